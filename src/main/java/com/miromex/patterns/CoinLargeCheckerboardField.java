/*
 * Places a checkerboard of large coins on a 10 by 10 grid, 50 coins in all, rising intervalY per
 * row, and returns the Y of the last row.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;

public class CoinLargeCheckerboardField extends CollectablePattern {
    final int intervalX = GetActivity.m_bNormal ? 32 : 48;
    final int intervalY = GetActivity.m_bNormal ? 32 : 54;
    final int basePosition = GetActivity.m_bNormal ? 16 : 24;

    @Override
    public void initManagers() {
    }

    @Override
    public float generate(float startY) {
        for (int y = 0; y < 10; y++) {
            for (int x = 0; x < 10; x++) {
                // A coin goes where x and y have the same parity, so each row holds five coins
                // shifted one column from the rows beside it.
                if (y % 2 == 0 && x % 2 == 0) {
                    Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
                    col.sprite.setPosition(basePosition + (intervalX * x), startY);
                } else if (y % 2 == 1 && x % 2 == 1) {
                    Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
                    col.sprite.setPosition(basePosition + (intervalX * x), startY);
                }
            }

            startY += intervalY;
        }

        // Backs off the extra step added after the last row, so the result is startY + 9 *
        // intervalY, which is 288 when m_bNormal is true.
        startY -= intervalY;

        finished = true;
        return startY;
    }
}
