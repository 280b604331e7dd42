/*
 * Lays out a coin cluster, then two single bounce blocks on opposite sides. Next comes a
 * three-block row with a break block in the middle, beside a column of spikes. Above that sit a
 * pair of edge blocks, a centre block, a star and a final coin, whose Y is returned. A random flip
 * mirrors the coins, the single blocks and the spike column. The later rows always use the same x
 * positions. Vertical steps come from intervalY, which is 150 or 250.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BounceBlockSteppingStones extends CollectablePattern {
    Random rand = Game.rand;
    float intervalY = 250;
    Collectable col = null;

    @Override
    public float generate(float worldY) {
        boolean flip = rand.nextBoolean();

        intervalY = GetActivity.m_bNormal ? 150 : 250;
        int worldWidth = GetActivity.m_bNormal ? 320 : 480;
        int middleX = GetActivity.m_bNormal ? worldWidth / 2 : worldWidth / 2;
        int leftX = GetActivity.m_bNormal ? 22 : 33;
        int rightX = GetActivity.m_bNormal ? 298 : 447;
        int stepsX = GetActivity.m_bNormal ? 60 : 90;
        int stepsStartX = GetActivity.m_bNormal ? 100 : 150;

        // The first coin row has three coins spaced intervalY × 0.33 apart (49.5 in the first
        // set). Each of the next two rows keeps only the middle coin, so a column rises from the
        // centre of the bottom row.
        for (int j = 0; j < 3; j++) {
            for (int i = 0; i < 3; i++) {
                if (i == 1 || j == 0) {
                    Collectable coin = gameLayer.coinLargeMgr.getNextCollectable();
                    coin.sprite.setPosition((float) (flip ? middleX + (i * (intervalY * 0.33)) : stepsX + (i * (intervalY * 0.33))), worldY);
                }
            }
            worldY += intervalY * 0.33;
        }

        worldY += intervalY * 0.33;
        Collectable bounce = gameLayer.bounceBlockMgr().getNextCollectable();
        // The two bounce blocks cross the screen. With flip true, the first sits at 110 and the
        // second at leftX; otherwise they sit at 210 and rightX.
        bounce.sprite.setPosition(flip ? GetActivity.m_bNormal ? 110 : 165 : GetActivity.m_bNormal ? 210 : 315, worldY);

        worldY += intervalY;
        Collectable bounce2 = gameLayer.bounceBlockMgr().getNextCollectable();
        bounce2.sprite.setPosition(flip ? leftX : rightX, worldY);

        worldY += intervalY;
        for (int i = 0; i < 3; i++) {
            if (i == 1) {
                col = gameLayer.breakBlockMgr().getNextCollectable();
                // The break block sits 14 above the Y of the bounce blocks beside it.
                col.sprite.setPosition(stepsStartX + (i * stepsX), worldY + 14);
            }
            else {
                col = gameLayer.bounceBlockMgr().getNextCollectable();
                col.sprite.setPosition(stepsStartX + (i * stepsX), worldY);
            }
        }

        for (int i = 0; i < 3; i++) {
            col = gameLayer.spikeBlockMgr().getNextCollectable();
            // Three spikes stack 50 apart, starting 14 above the row. They sit on the edge
            // opposite the single block placed just before.
            col.sprite.setPosition(flip ? rightX : leftX, worldY + 14 + (i * 50));
        }

        worldY += intervalY;
        Collectable bounce3 = gameLayer.bounceBlockMgr().getNextCollectable();
        bounce3.sprite.setPosition(leftX, worldY);
        Collectable bounce4 = gameLayer.bounceBlockMgr().getNextCollectable();
        bounce4.sprite.setPosition(rightX, worldY);

        worldY += intervalY;
        Collectable bounce5 = gameLayer.bounceBlockMgr().getNextCollectable();
        bounce5.sprite.setPosition(middleX, worldY);

        // The star sits two thirds of a step past the centre block, and the final coin a full step
        // past the star.
        worldY += intervalY * 0.66;
        Collectable star = gameLayer.getRandomStarCollectable();
        star.sprite.setPosition(middleX, worldY);
        worldY += intervalY;
        Collectable coin = gameLayer.coinLargeMgr.getNextCollectable();
        coin.sprite.setPosition(middleX, worldY);

        finished = true;
        return worldY;
    }
}
