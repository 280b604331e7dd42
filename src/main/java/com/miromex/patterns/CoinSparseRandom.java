/*
 * Stacks ten coins intervalY apart at random X, each chosen at random as regular or large. A
 * random star goes one interval above the last coin. Returns the star's Y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class CoinSparseRandom extends CollectablePattern {
    Random rand = Game.rand;
    
    final int coinLeft = GetActivity.m_bNormal ? 20 : 30;
    final int coinRight = GetActivity.m_bNormal ? 280 : 420;
    final int intervalY = GetActivity.m_bNormal ? 200 : 333;

    @Override
    public float generate(float startY) {
        final int coinCount = 10;
        for (int i = 0; i < coinCount; i++) {
            Collectable col;

            if (rand.nextBoolean()) {
                col = gameLayer.coinMgr.getNextCollectable();
            } else {
                col = gameLayer.coinLargeMgr.getNextCollectable();
            }

            // nextInt(coinRight) + coinLeft gives X from 20 to 299 when m_bNormal is true.
            col.sprite.setPosition(rand.nextInt(coinRight) + coinLeft, startY);
            // After the loop startY is 10 * intervalY above its start; with no back-off, that is
            // exactly where the star goes.
            startY += intervalY;
        }

        Collectable star = gameLayer.getRandomStarCollectable();
        // The star uses the same X range as the coins.
        star.sprite.setPosition(rand.nextInt(coinRight) + coinLeft, startY);

        finished = true;
        return startY;
    }
}
