/*
 * Places two flights of five large coins climbing diagonally. A random pick decides whether they
 * step right from coinLeft or left from coinRight. The second flight starts intervalBigY above the
 * first one's top. Returns the Y of the last coin.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class CoinStairSteps extends CollectablePattern {
    Random rand = Game.rand;

    final float coinLeft = GetActivity.m_bNormal ? 17.5f : 40.0f;
    final float coinRight = GetActivity.m_bNormal ? 302.5f : 440.0f;
    final int intervalX = GetActivity.m_bNormal ? 70 : 105;
    final int intervalY = GetActivity.m_bNormal ? 140 : 230;
    final int intervalBigY = GetActivity.m_bNormal ? 100 : 165;

    @Override
    public float generate(float startY) {
        int highestY = 0;
        int coinCount = 5;
        float startX;
        boolean flip = rand.nextBoolean();

        // Both flights use this startX, so the second repeats the first's horizontal path at a
        // higher Y.
        if (flip) {
            startX = coinLeft;
        } else {
            startX = coinRight;
        }

        for (int i = 0; i < 2; i++) {
            Collectable col = null;
            for (int x = 0; x < coinCount; x++) {
                col = gameLayer.coinLargeMgr.getNextCollectable();
                // Each step moves intervalX across and intervalY up; when m_bNormal is true X runs
                // 17.5 to 297.5, or 302.5 down to 22.5.
                if (flip)
                    col.sprite.setPosition((intervalX * x) + startX, (intervalY * x) + startY);
                else
                    col.sprite.setPosition(startX - (intervalX * x), (intervalY * x) + startY);
                // The int cast drops any fraction of the coin's Y.
                highestY = (int) col.sprite.getPositionY();
            }

            // When m_bNormal is true, the first flight tops out at startY + 560, so the second
            // flight starts at startY + 660.
            if (col != null)
                startY = col.sprite.getPositionY() + intervalBigY;
        }

        finished = true;
        return highestY;
    }
}
