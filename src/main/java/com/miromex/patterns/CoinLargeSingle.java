/*
 * Places one large coin at startY with a random horizontal offset around basePosition, and returns
 * startY unchanged.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

/**
 * Coin Large Single Pattern
 */
public class CoinLargeSingle extends CollectablePattern {
    Random rand = Game.rand;
    final int fieldWidth = GetActivity.m_bNormal ? 280 : 420;
    final int basePosition = GetActivity.m_bNormal ? 160 : 240;

    @Override
    public float generate(float startY) {
        // nextInt gives 0 to fieldWidth - 1, so the offset spans -140 to 139 and X spans 20 to 299
        // when m_bNormal is true.
        int offset = rand.nextInt(fieldWidth) - (fieldWidth / 2);

        Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
        col.sprite.setPosition(basePosition + offset, startY);

        finished = true;
        return startY;
    }
}
