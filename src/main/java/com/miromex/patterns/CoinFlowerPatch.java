/*
 * Places five small flowers in a zigzag up the screen, each intervalY above the last. Every flower
 * has a centre coin, chosen at random as 2x or 5x, ringed by eight large coins. Flowers alternate
 * between coinLeft and coinRight. The returned top is computed from the counts and sizes rather
 * than read from sprite positions.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

import org.cocos2d.types.CCPoint;

/**
 * Flower Pattern
 */
public class CoinFlowerPatch extends CollectablePattern {
    Random rand = Game.rand;

    final int intervalX = GetActivity.m_bNormal ? 32 : 48;
    final int intervalY = GetActivity.m_bNormal ? 200 : 300;
    final float radius = GetActivity.m_bNormal ? 40.0f : 60.0f;
    final int coinLeft = GetActivity.m_bNormal ? 80 : 120;
    final int coinRight = GetActivity.m_bNormal ? 240 : 360;

    @Override
    public void initManagers() {
    }

    @Override
    public float generate(float startY) {
        final int count = 5;

        for (int i = 0; i < count; i++) {
            // Even i goes to the left and odd i to the right, giving left, right, left, right,
            // left.
            int coinX = (i % 2 == 0) ? coinLeft : coinRight;
            Collectable centerCoin;
            if (rand.nextInt(2) == 0) {
                centerCoin = gameLayer.coin2xMgr.getNextCollectable();
            } else {
                centerCoin = gameLayer.coin5xMgr.getNextCollectable();
            }

            // Adding radius lifts each centre so the first ring's bottom sits at startY; when
            // m_bNormal is true the first centre is at startY + 40.
            centerCoin.sprite.setPosition(coinX, radius + startY + (intervalY * i));

            Ellipse e = Ellipse.ellipseWithPosition(CCPoint.ccp(centerCoin.sprite.getPositionX(),
                    centerCoin.sprite.getPositionY()), radius);

            // Eight angles from 0 to 315 in steps of 45 close the ring around the centre coin.
            for (int j = 0; j < 8; j++) {
                float angle = 45.0f * j;

                CCPoint pos = e.getPositionOfAngle(angle);
                Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
                col.sprite.setPosition(pos.x, pos.y);
            }
        }

        // This is 2 * radius + 4 * intervalY, which is 80 + 800 = 880 above startY when m_bNormal
        // is true: the top of the last ring.
        float highestY = startY + ((radius * 2) + (intervalY * (count - 1)));

        finished = true;
        return highestY;
    }
}
