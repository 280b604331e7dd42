/*
 * Places one row of five large coins at startY, evenly spaced across fieldWidth, and returns
 * startY unchanged because the row has no height.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;

/**
 * Horizontal Line
 */
public class CoinLargeHorizontalLine extends CollectablePattern {
    final int fieldWidth = GetActivity.m_bNormal ? 320 : 480;

    @Override
    public float generate(float startY) {
        final int coinCount = 5;
        for (int i = 0; i < coinCount; i++) {
            Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
            // When m_bNormal is true, 320 / 6 = 53 by integer division, so the coins sit at X 53,
            // 106, 159, 212 and 265.
            final int interval = (fieldWidth / 6);
            col.sprite.setPosition((interval * i) + interval, startY);
        }

        finished = true;
        return startY;
    }
}
