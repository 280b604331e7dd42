/*
 * Builds a climb upward from worldY. Three large coins go up one side. Then come three four-block
 * rows, and each row starts from the side opposite the one before it. A last coin closes the
 * pattern, and its Y is returned so the next pattern can start there. A random flip picks the
 * first side. The m_bNormal flag picks one of two coordinate sets, the second about 1.5 times the
 * first. Each piece is taken from a manager on gameLayer and placed by setting its sprite
 * position. finished is set once placement ends.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BounceBlockPlatforms extends CollectablePattern {
    Random rand = Game.rand;
    boolean flip = false;
    /**
     * count sets both the number of lead-in coins and the number of platform rows.
     */
    final int count = 3;
    Collectable coin = null;
    Collectable bounce = null;
    Collectable brk = null;
    Collectable spike = null;

    @Override
    public float generate(float worldY) {
        flip = rand.nextBoolean();
        int levelSpacing = GetActivity.m_bNormal ? 150 : 250; // Vertical spacing between platform rows
        int leftX = GetActivity.m_bNormal ? 22 : 33;
        int rightX = GetActivity.m_bNormal ? 298 : 448;
        int platformSpacing = GetActivity.m_bNormal ? 44 : 66;

        // Coins leading up to the platforms
        for (int i = 0; i < count; i++) {
            coin = gameLayer.coinLargeMgr.getNextCollectable();
            coin.sprite.setPosition(!flip ? (GetActivity.m_bNormal ? 60 : 90) : (GetActivity.m_bNormal ? 260 : 390), worldY);
            worldY += GetActivity.m_bNormal ? 100 : 165;
        }

        // Three platform rows, alternating sides
        for (int i = 0; i < count; i++) {
            // flip is toggled before each row is placed, so row 0 starts on the side opposite the
            // coins. With flip false and the first set, the coins sit at x 60 and row 0 starts
            // from rightX. It then steps left by 44: 298, 254, 210, 166.
            flip = !flip;
            if (i == 0) {
                for (int j = 0; j < 4; j++) {
                    if (j < 3) {
                        bounce = gameLayer.bounceBlockMgr().getNextCollectable();
                        bounce.sprite.setPosition(!flip ? leftX + (j * platformSpacing) : rightX - (j * platformSpacing), worldY);
                    } else {
                        spike = gameLayer.spikeBlockMgr().getNextCollectable();
                        // Spike blocks sit 18 above the row's bounce-block Y, and the break blocks
                        // in the next row sit 13 above it.
                        spike.sprite.setPosition(!flip ? leftX + (j * platformSpacing) : rightX - (j * platformSpacing), worldY + 18);
                    }
                }
            } else if (i == 1) {
                for (int j = 0; j < 4; j++) {
                    if (j < 2) {
                        brk = gameLayer.breakBlockMgr().getNextCollectable();
                        brk.sprite.setPosition(!flip ? leftX + (j * platformSpacing) : rightX - (j * platformSpacing), worldY + 13);
                    } else {
                        bounce = gameLayer.bounceBlockMgr().getNextCollectable();
                        bounce.sprite.setPosition(!flip ? leftX + (j * platformSpacing) : rightX - (j * platformSpacing), worldY);
                    }
                }
            } else if (i == 2) {
                for (int j = 0; j < 4; j++) {
                    if (j == 2) {
                        spike = gameLayer.spikeBlockMgr().getNextCollectable();
                        spike.sprite.setPosition(!flip ? leftX + (j * platformSpacing) : rightX - (j * platformSpacing), worldY + 18);
                    } else {
                        bounce = gameLayer.bounceBlockMgr().getNextCollectable();
                        bounce.sprite.setPosition(!flip ? leftX + (j * platformSpacing) : rightX - (j * platformSpacing), worldY);
                    }
                }
            }
            // Each row moves Y up by levelSpacing, so the closing coin lands one full spacing past
            // the top row.
            worldY += levelSpacing;
        }
        // After three toggles, flip is the opposite of its starting value. The closing coin
        // therefore sits on the other side from the lead-in coins.
        coin = gameLayer.coinLargeMgr.getNextCollectable();
        coin.sprite.setPosition(!flip ? (GetActivity.m_bNormal ? 60 : 90) : (GetActivity.m_bNormal ? 260 : 390), worldY);

        finished = true;
        return worldY;
    }
}
