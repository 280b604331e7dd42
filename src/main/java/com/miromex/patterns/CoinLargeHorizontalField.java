/*
 * Fills a solid block of five rows by ten columns with large coins, moving up intervalY per row,
 * and returns the Y of the last row.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;

public class CoinLargeHorizontalField extends CollectablePattern {
    final int intervalX = GetActivity.m_bNormal ? 32 : 48;
    final int intervalY = GetActivity.m_bNormal ? 32 : 54;
    /**
     * Column x sits at basePosition + intervalX * x, which runs from 16 to 304 when m_bNormal is
     * true.
     */
    final int basePosition = GetActivity.m_bNormal ? 16 : 24;

    @Override
    public void initManagers() {
    }

    @Override
    public float generate(float startY) {
        for (int y = 0; y < 5; y++) {
            for (int x = 0; x < 10; x++) {
                Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
                col.sprite.setPosition(basePosition + (intervalX * x), startY);
            }

            startY += intervalY;
        }

        // Backs off the extra step, so the result is startY + 4 * intervalY, which is 128 when
        // m_bNormal is true.
        startY -= intervalY;

        finished = true;
        return startY;
    }
}
