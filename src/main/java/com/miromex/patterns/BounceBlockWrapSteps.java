/*
 * Lays out three coins, then a four-block staircase with a spike at the third step and a break
 * block on top. Two seven-block diagonals follow, each topped by a raised break block and
 * containing one spike. A star goes beside the second diagonal, and a closing coin is placed whose
 * Y is returned. Each section starts spaceY past the last block of the section before it. A random
 * flip decides whether steps climb rightward from leftX or leftward from rightX.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

@SuppressWarnings("FieldMayBeFinal")
public class BounceBlockWrapSteps extends CollectablePattern {
    Random rand = Game.rand;
    int highestY = 0;
    boolean flip = false;
    int startX = 0;
    float intervalX = 70;
    float intervalY = 70;

    @Override
    public float generate(float worldY) {
        flip = rand.nextBoolean();

        intervalX = GetActivity.m_bNormal ? 46 : 70;
        intervalY = GetActivity.m_bNormal ? 42 : 70;
        int leftX = GetActivity.m_bNormal ? 22 : 33;
        int rightX = GetActivity.m_bNormal ? 298 : 447;
        int starOffsetY = GetActivity.m_bNormal ? 45 : 75;
        int coinLeftX = GetActivity.m_bNormal ? 66 : 99;
        int coinRightX = GetActivity.m_bNormal ? 254 : 381;
        int spaceY = GetActivity.m_bNormal ? 50 : 83;
        int spikeY = GetActivity.m_bNormal ? 14 : 20;

        // Setup startX for intervalX spacing
        startX = !flip ? leftX : rightX;

        // 3 coins leading up to the blocks
        for (int i = 0; i < 3; i++) {
            Collectable coin = gameLayer.coinLargeMgr.getNextCollectable();
            coin.sprite.setPosition(!flip ? coinLeftX : coinRightX, worldY);
            // In the first set, coins rise by twice intervalY, which is 84 each.
            worldY += intervalY * 2;
        }

        Collectable col = null;
        // 1) Staircase pattern
        for (int i = 3; i < 7; i++) {
            gameLayer.bounceBlockMgr().getNextCollectable();
            if (i == 5) {
                col = gameLayer.spikeBlockMgr().getNextCollectable();
            } else if (i == 6) {
                col = gameLayer.breakBlockMgr().getNextCollectable();
            } else {
                col = gameLayer.bounceBlockMgr().getNextCollectable();
            }
            // In the first set with flip false, the staircase x runs 160, 206, 252, 298 while Y
            // climbs 42 per step.
            if (!flip) col.sprite.setPosition(startX + (i * intervalX), (i - 3) * intervalY + worldY);
            else col.sprite.setPosition(startX - (i * intervalX), (i - 3) * intervalY + worldY);
        }

        // Continue above the last placed block
        worldY = col.sprite.getPositionY() + spaceY;

        for (int j = 0; j < 2; j++) {
            for (int i = 0; i < 7; i++) {
                // Add special block
                int diff = 0;

                // diff raises break and spike blocks by spikeY. The spike sits at i 0 in the first
                // diagonal and at i 1 in the second.
                if (i == 6) {
                    col = gameLayer.breakBlockMgr().getNextCollectable();
                    diff += spikeY;
                } else if (j == 0 && i == 0) {
                    col = gameLayer.spikeBlockMgr().getNextCollectable();
                    diff += spikeY;
                } else if (j == 1 && i == 1) {
                    col = gameLayer.spikeBlockMgr().getNextCollectable();
                    diff += spikeY;
                } else {
                    col = gameLayer.bounceBlockMgr().getNextCollectable();
                }

                // In the first set, x goes from 22 to 22 + 6 × 46 = 298, spanning exactly leftX to
                // rightX.
                if (!flip) col.sprite.setPosition(startX + (i * intervalX), i * intervalY + worldY + diff);
                else col.sprite.setPosition(startX - (i * intervalX), i * intervalY + worldY + diff);

                if (i == 4 && j == 1) {
                    Collectable star = gameLayer.getRandomStarCollectable();
                    // The star's Y is 45 + 4 × 46.2 = 229.8 past worldY in the first set, compared
                    // with 168 for the block at i 4.
                    if (!flip) star.sprite.setPosition(startX + (i * intervalX), (float) (starOffsetY + worldY + (i * (intervalY * 1.1))));
                    else star.sprite.setPosition(startX - (i * intervalX), (float) (starOffsetY + worldY + (i * (intervalY * 1.1))));
                }
                highestY = (int) col.sprite.getPositionY();
            }

            // The last block is the raised break block, so the next diagonal starts past its
            // raised Y.
            worldY = col.sprite.getPositionY() + spaceY;
        }

        worldY += GetActivity.m_bNormal ? 100 : 165;
        Collectable coin = gameLayer.coinLargeMgr.getNextCollectable();
        // The closing coin sits on the side the steps climb toward.
        coin.sprite.setPosition(!flip ? rightX : leftX, worldY);

        finished = true;
        return worldY;
    }
}
