/*
 * Places two columns of five regular coins mirrored about basePosition, one collectableDistanceY
 * per row, capped by a pair of random stars. Returns the Y of the star row.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

/**
 * Vertical Columns
 */
public class CoinVerticalColumns extends CollectablePattern {
    Random rand = Game.rand;

    final int padding = GetActivity.m_bNormal ? 16 : 24;
    final int fieldWidth = GetActivity.m_bNormal ? 300 : 450;
    final int basePosition = GetActivity.m_bNormal ? 160 : 240;

    @Override
    public float generate(float startY) {
        final int coinCount = 5;
        // Halving nextInt's 0 to 299 and truncating gives 0 to 149 when m_bNormal is true.
        int x = (int) ((rand.nextInt(fieldWidth) * 0.5f));

        // The clamp keeps the columns at least 2 * padding apart.
        if (x < padding)
            x = padding;

        for (int i = 0; i < coinCount; i++) {
            Collectable col = gameLayer.coinMgr.getNextCollectable();
            col.sprite.setPosition(basePosition + x, startY);

            Collectable col2 = gameLayer.coinMgr.getNextCollectable();
            col2.sprite.setPosition(basePosition - x, startY);

            // After the loop startY is five steps above its start, which is where the stars go.
            startY += gameLayer.collectableDistanceY;
        }

        // Each star goes one step above its column's top coin, at the same X.
        Collectable col = gameLayer.getRandomStarCollectable();
        col.sprite.setPosition(basePosition + x, startY);

        Collectable col2 = gameLayer.getRandomStarCollectable();
        col2.sprite.setPosition(basePosition - x, startY);

        finished = true;
        return startY;
    }
}
