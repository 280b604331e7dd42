/*
 * Fills ten rows of five large coins in columns 0 to 4 of a ten-column grid, moving up intervalY
 * per row, and returns the Y of the last row.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;

public class CoinLargeVerticalLeftField extends CollectablePattern {
    final int intervalX = GetActivity.m_bNormal ? 32 : 48;
    final int intervalY = GetActivity.m_bNormal ? 32 : 54;
    final int basePosition = GetActivity.m_bNormal ? 16 : 24;

    @Override
    public float generate(float startY) {
        for (int y = 0; y < 10; y++) {
            for (int x = 0; x < 5; x++) {
                Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
                // When m_bNormal is true the five columns sit at X 16, 48, 80, 112 and 144.
                col.sprite.setPosition(basePosition + (intervalX * x), startY);
            }

            startY += intervalY;
        }

        // Backs off the extra step, so the result is startY + 9 * intervalY, which is 288 when
        // m_bNormal is true.
        startY -= intervalY;

        finished = true;
        return startY;
    }
}
