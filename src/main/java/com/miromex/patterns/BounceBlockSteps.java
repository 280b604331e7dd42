/*
 * Places a pair of coins, then two more on the same side. Three diagonal runs of four blocks
 * follow, alternating direction, then a closing coin whose Y is returned. The upper two blocks of
 * each run get spikes. The first two runs end in a raised break block, and the last run gets a
 * fireball near its top. Each run starts from the Y of the previous run's last block, so the runs
 * chain upward. A random flip mirrors the whole layout.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BounceBlockSteps extends CollectablePattern {
    Random rand = Game.rand;
    float intervalX = 69;
    float intervalY = 70;

    @Override
    public float generate(float worldY) {
        boolean flip = rand.nextBoolean();
        Collectable col = null;

        intervalX = GetActivity.m_bNormal ? 46 : 69;
        intervalY = GetActivity.m_bNormal ? 42 : 70;
        int leftX = GetActivity.m_bNormal ? 22 : 33;
        int rightX = GetActivity.m_bNormal ? 298 : 447;
        int spikeY = GetActivity.m_bNormal ? 14 : 20;
        int bounceY = GetActivity.m_bNormal ? 30 : 45;
        int bounceY2 = GetActivity.m_bNormal ? 118 : 180;
        Collectable coin = gameLayer.coinLargeMgr.getNextCollectable();
        // The first coin shares worldY with the first coin of the loop below, giving a
        // side-by-side pair at the start.
        coin.sprite.setPosition(!flip ? (GetActivity.m_bNormal ? 200 : 300) : (GetActivity.m_bNormal ? 120 : 180), worldY);
        for (int j = 0; j < 3; j++) {
            coin = gameLayer.coinLargeMgr.getNextCollectable();
            coin.sprite.setPosition(!flip ? (GetActivity.m_bNormal ? 254 : 381) : (GetActivity.m_bNormal ? 66 : 99), worldY);
            worldY += GetActivity.m_bNormal ? 75 : 125;
        }

        for (int j = 0; j < 3; j++) {
            // i starts at 3, so a run begins mid-screen. In the first set, leftX + 3 × 46 = 160,
            // and the run reaches 22 + 6 × 46 = 298. Mirrored, it goes from 160 down to 22. Each
            // block climbs 42 in Y.
            for (int i = 3; i < 7; i++) {
                // Add special block
                boolean brk = false;
                // The top block of runs 0 and 1 is a break block, and its Y is raised by spikeY.
                if (j < 2 && i == 6) {
                    col = gameLayer.breakBlockMgr().getNextCollectable();
                    brk = true;
                } else {
                    col = gameLayer.bounceBlockMgr().getNextCollectable();
                }
                // Add spikes above the upper blocks
                Collectable spike = null;
                // Spikes go with blocks i 5 and 6, at the same x and bounceY (30 in the first set)
                // below the block's Y.
                if (i > 4) {
                    spike = gameLayer.spikeBlockMgr().getNextCollectable();
                    // Run 1 goes the other way from runs 0 and 2, so consecutive runs zig-zag.
                    // flip swaps which direction comes first.
                    if (!flip) spike.sprite.setPosition(j % 2 == 1 ? leftX + (i * intervalX) : rightX - (i * intervalX), (i - 3) * intervalY + worldY - bounceY);
                    else spike.sprite.setPosition(j % 2 == 1 ? rightX - (i * intervalX) : leftX + (i * intervalX), (i - 3) * intervalY + worldY - bounceY);
                }
                if (j == 2 && i == 6) {
                    // Only the top block of the last run gets a fireball, bounceY2 below its Y.
                    Collectable fireball = gameLayer.fireballSuperMgr().getNextCollectable();
                    if (!flip) fireball.sprite.setPosition(j % 2 == 1 ? leftX + (i * intervalX) : rightX - (i * intervalX), (i - 3) * intervalY + worldY - bounceY2);
                    else fireball.sprite.setPosition(j % 2 == 1 ? rightX - (i * intervalX) : leftX + (i * intervalX), (i - 3) * intervalY + worldY - bounceY2);
                }
                if (!flip) {
                    if (brk)
                        col.sprite.setPosition(j % 2 == 1 ? leftX + (i * intervalX) : rightX - (i * intervalX), (i - 3) * intervalY + worldY + spikeY);
                    else
                        col.sprite.setPosition(j % 2 == 1 ? leftX + (i * intervalX) : rightX - (i * intervalX), (i - 3) * intervalY + worldY);
                } else {
                    if (brk)
                        col.sprite.setPosition(j % 2 == 1 ? rightX - (i * intervalX) : leftX + (i * intervalX), (i - 3) * intervalY + worldY + spikeY);
                    else
                        col.sprite.setPosition(j % 2 == 1 ? rightX - (i * intervalX) : leftX + (i * intervalX), (i - 3) * intervalY + worldY);
                }
            }

            // col here is always the i = 6 block, so the next run starts 120 (or 200) past the
            // current run's top.
            worldY = col.sprite.getPositionY() + (GetActivity.m_bNormal ? 120 : 200);
        }

        worldY += (GetActivity.m_bNormal ? 100 : 165);
        coin = gameLayer.coinLargeMgr.getNextCollectable();
        // The closing coin goes on leftX when flip is false and on rightX otherwise.
        coin.sprite.setPosition(!flip ? leftX : rightX, worldY);

        finished = true;
        return worldY;
    }
}
