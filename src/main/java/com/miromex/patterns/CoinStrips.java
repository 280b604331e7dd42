/*
 * Places sixteen large coins in four vertical strips of four. The strips alternate between smallX
 * and bigX, and each strip is lifted stepY more than the one before. Returns the Y of the top
 * coin.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;

public class CoinStrips extends CollectablePattern {
    final int count = 16;
    final int smallX = GetActivity.m_bNormal ? 60 : 90;
    final int bigX = GetActivity.m_bNormal ? 260 : 390;
    final int intervalY = GetActivity.m_bNormal ? 50 : 75;
    final int stepY = GetActivity.m_bNormal ? 60 : 100;

    @Override
    public float generate(float startY) {
        int highestY = 0;

        for (int i = 0; i < count; i++) {
            int paddingY = 0;

            int coinX;

            // Coins 0 to 3 go at smallX with no lift, 4 to 7 at bigX with stepY, 8 to 11 at smallX
            // with 2 * stepY, and 12 to 15 at bigX with 3 * stepY.
            if (i < 4) {
                coinX = smallX;
            } else if (i < 8) {
                coinX = bigX;
                paddingY = stepY;
            } else if (i < 12) {
                coinX = smallX;
                paddingY = stepY * 2;
            } else {
                coinX = bigX;
                paddingY = stepY * 3;
            }

            Collectable coin = gameLayer.coinLargeMgr.getNextCollectable();
            // When m_bNormal is true the last coin sits 15 * 50 + 180 = 930 above startY.
            coin.sprite.setPosition(coinX, paddingY + startY + (intervalY * i));
            // Y grows with i, so the last coin written here is the highest; the int cast drops any
            // fraction.
            highestY = (int) coin.sprite.getPositionY();
        }

        finished = true;
        return highestY;
    }
}
