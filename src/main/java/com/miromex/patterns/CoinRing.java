/*
 * Draws two concentric circles of regular coins with a random star at their shared centre, which
 * sits radius above startY. Returns startY + 2 * radius, the top of the outer circle.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;

import org.cocos2d.types.CCPoint;

public class CoinRing extends CollectablePattern {
    final float radius = GetActivity.m_bNormal ? 150.0f : 225.0f;
    final int basePosition = GetActivity.m_bNormal ? 160 : 240;

    @Override
    public void initManagers() {
    }

    @Override
    public float generate(float startY) {
        // Placing the centre at radius + startY makes the circle span startY to startY + 2 *
        // radius.
        Ellipse circle = Ellipse.ellipseWithPosition(CCPoint.ccp(basePosition, radius + startY), radius);
        {
            // Angles run from 0 to 24 * 15 = 360 in steps of 15.
            final int segments = 25;
            for (int i = 0; i < segments; i++) {
                final float angle = i * 15;

                CCPoint pos = circle.getPositionOfAngle(angle);
                Collectable col = gameLayer.coinMgr.getNextCollectable();
                col.sprite.setPosition(pos.x, pos.y);
            }
        }

        // The inner circle shares the centre at half the radius, which is 75 when m_bNormal is
        // true.
        circle = Ellipse.ellipseWithPosition(CCPoint.ccp(basePosition, radius + startY), radius / 2.0f);
        {
            // Angles run from 0 to 12 * 30 = 360 in steps of 30.
            final int segments = 13;
            for (int i = 0; i < segments; i++) {
                final float angle = i * 30;

                CCPoint pos = circle.getPositionOfAngle(angle);
                Collectable col = gameLayer.coinMgr.getNextCollectable();
                col.sprite.setPosition(pos.x, pos.y);
            }
        }

        // The star goes at the shared centre of both circles.
        Collectable star = gameLayer.getRandomStarCollectable();
        star.sprite.setPosition(basePosition, radius + startY);

        finished = true;
        // This is 300 above startY when m_bNormal is true.
        return startY + radius * 2;
    }
}
