package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class CoinPlatCoins extends CollectablePattern {
    Random rand = Game.rand;

    /**
     * Five rows of four large coins, 333 apart, all on one side; a star goes under the top row. The narrow
     * field takes two thirds of each X.
     */
    @Override
    public float generate(float startY) {
        final int count = 5;
        final float interval = 333f;
        int highestY = 0;
        boolean flip = rand.nextBoolean();

        for (int i = 0; i < count; i++) {
            int startX;
            if(flip)
                startX = GetActivity.m_bNormal ? 20 : 30;
            else
                startX = GetActivity.m_bNormal ? 195 : 292;

            for(int j = 0; j < 4; j++) {
                Collectable coin = gameLayer.coinLargeMgr.getNextCollectable();
                coin.sprite.setPosition((j * (GetActivity.m_bNormal ? 35 : 53)) + startX, (i * interval) + startY);
                // Ends as the top row's Y since rows rise with i.
                highestY = (int) coin.sprite.getPositionY();
            }
        }

        Collectable star = gameLayer.getRandomStarCollectable();
        // The star goes 133 below the top row, roughly midway to the row below.
        star.sprite.setPosition((flip) ? (GetActivity.m_bNormal ? 70 : 105) : (GetActivity.m_bNormal ? 250 : 375),  highestY - 133);

        finished = true;
        return highestY;
    }
}
