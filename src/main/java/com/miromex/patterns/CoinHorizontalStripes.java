/*
 * Walks a 10-row grid and fills only the odd rows with ten large coins each, giving five stripes,
 * then returns the Y of the last row.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;

public class CoinHorizontalStripes extends CollectablePattern {
    final int intervalX = GetActivity.m_bNormal ? 32 : 48;
    final int intervalY = GetActivity.m_bNormal ? 32 : 54;
    final int basePosition = GetActivity.m_bNormal ? 16 : 24;

    @Override
    public float generate(float startY) {
        for (int y = 0; y < 10; y++) {
            for (int x = 0; x < 10; x++) {
                // Only rows 1, 3, 5, 7 and 9 get coins, so each stripe is separated by one empty
                // row of height intervalY.
                if (y % 2 == 1) {
                    Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
                    col.sprite.setPosition(basePosition + (intervalX * x), startY);
                }
            }

            startY += intervalY;
        }

        // Undoes the loop's final step so the result is row 9's Y, which is startY + 288 when
        // m_bNormal is true.
        startY -= intervalY;

        finished = true;
        return startY;
    }
}
