/*
 * Fills a band of the given height above startY with one coin per collectableDistanceY. Each coin
 * gets a random X and is drawn at random from coinLargeMoveMgr or coinMoveMgr. Returns the Y of
 * the last coin placed.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

/**
 * Moving Coin Field
 */
public class CoinMoveField extends CollectablePattern {
    Random rand = Game.rand;

    final int fieldWidth = GetActivity.m_bNormal ? 300 : 450;
    final int basePosition = GetActivity.m_bNormal ? 160 : 240;
    final int height = GetActivity.m_bNormal ? 1440 : 2400;

    @Override
    public void initManagers() {
    }

    @Override
    public float generate(float startY) {
        // Keeps the starting Y, because startY itself advances inside the loop.
        float origHighestY = startY;

        // Coins go at startY, startY + d, and so on while they stay below startY + height;
        // collectableDistanceY must be positive for the loop to end.
        while (startY < height + origHighestY) {
            // When m_bNormal is true the offset spans -150 to 149, so X spans 10 to 309.
            int offset = rand.nextInt(fieldWidth) - (fieldWidth / 2);
            Collectable col;
            if (rand.nextBoolean()) {
                col = gameLayer.coinLargeMoveMgr.getNextCollectable();
            } else {
                col = gameLayer.coinMoveMgr.getNextCollectable();
            }
            col.sprite.setPosition(basePosition + offset, startY);
            startY += gameLayer.collectableDistanceY;
        }

        // Removes the step added after the last coin so the return value is that coin's Y.
        startY -= gameLayer.collectableDistanceY;

        finished = true;
        return startY;
    }
}
