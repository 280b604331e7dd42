/*
 * Places five large coins on a diagonal, each one collectableDistanceY above the last. A random
 * pick decides whether the line runs left to right or right to left. Returns the Y of the last
 * coin.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

/**
 * Diagonal Line in both Directions
 */
public class CoinLargeDiagonalLine extends CollectablePattern {
    Random rand = Game.rand;

    final int fieldWidth = GetActivity.m_bNormal ? 320 : 480;

    @Override
    public float generate(float startY) {
        int coinCount = 5;
        // A result of 1 runs i from 0 to 4 so X grows as Y rises; otherwise i runs from 4 down to
        // 0 so X shrinks.
        if (rand.nextInt(2) == 1) {
            for (int i = 0; i < coinCount; i++) {
                Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
                // Integer division gives 320 / 6 = 53 when m_bNormal is true, so X is 53, 106,
                // 159, 212 and 265: five coins in six equal gaps.
                final int interval = (fieldWidth / 6);
                col.sprite.setPosition((interval * i) + interval, startY);
                startY += gameLayer.collectableDistanceY;
            }
        } else {
            for (int i = coinCount - 1; i >= 0; i--) {
                Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
                final int interval = (fieldWidth / 6);
                col.sprite.setPosition((interval * i) + interval, startY);
                startY += gameLayer.collectableDistanceY;
            }
        }

        // Removes the step added after the last coin so the returned Y is that coin's own Y.
        startY -= gameLayer.collectableDistanceY;
        finished = true;
        return startY;
    }
}
