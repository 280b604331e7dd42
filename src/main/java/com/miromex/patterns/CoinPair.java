/*
 * Places two regular coins at startY, mirrored about basePosition at one random distance, and
 * returns startY unchanged.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

/**
 * Pair of Coins at Different Positions
 */
public class CoinPair extends CollectablePattern {
    Random rand = Game.rand;

    final int padding = GetActivity.m_bNormal ? 16 : 24;
    final int fieldWidth = GetActivity.m_bNormal ? 300 : 450;
    final int basePosition = GetActivity.m_bNormal ? 160 : 240;

    @Override
    public float generate(float startY) {
        // Integer division halves nextInt's 0 to 299, giving 0 to 149 when m_bNormal is true.
        int x = rand.nextInt(fieldWidth) / 2;

        // The clamp keeps the two coins at least 2 * padding apart, which is 32 when m_bNormal is
        // true, so they never share a position.
        if (x < padding)
            x = padding;

        Collectable col = gameLayer.coinMgr.getNextCollectable();
        col.sprite.setPosition(basePosition + x, startY);

        Collectable col2 = gameLayer.coinMgr.getNextCollectable();
        // Subtracting the same x mirrors the first coin across basePosition.
        col2.sprite.setPosition(basePosition - x, startY);

        finished = true;
        return startY;
    }
}
