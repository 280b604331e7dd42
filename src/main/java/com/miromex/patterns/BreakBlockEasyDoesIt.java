/*
 * Builds three five-block rows, switching edges each time. The first two rows are two spikes, two
 * break blocks and a spike, each with two break blocks placed 50 higher; the third row is all
 * spikes. Columns of large coins lead up between the rows. A random flip mirrors everything. Each
 * coin column ends with a step back so the next row is placed relative to the last coin. The
 * returned Y is the top row's height.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BreakBlockEasyDoesIt extends CollectablePattern {
    Random rand = Game.rand;
    boolean flip = false;
    float intervalY = 90;

    @Override
    public float generate(float worldY) {
        flip = rand.nextBoolean();
        intervalY = GetActivity.m_bNormal ? 60 : 90;
        int leftEdgeX = GetActivity.m_bNormal ? 25 : 37;
        int rightEdgeX = GetActivity.m_bNormal ? 295 : 442;
        int coinLeftX = GetActivity.m_bNormal ? 45 : 67;
        int coinRightX = GetActivity.m_bNormal ? 275 : 412;
        int breakRow2LeftX = GetActivity.m_bNormal ? 119 : 180;
        int breakRow2RightX = GetActivity.m_bNormal ? 201 : 301;
        int spacer = GetActivity.m_bNormal ? 47 : 70;

        for (int i = 0; i < 3; i++) {
            Collectable coin = gameLayer.coinLargeMgr.getNextCollectable();
            coin.sprite.setPosition(flip ? coinLeftX : coinRightX, worldY);
            worldY += intervalY * 2;
        }

        // In the first set, the three coins sit 0, 120 and 240 past the start and worldY reaches
        // 360. Stepping back 60 puts the first row at 300.
        worldY -= intervalY;

        // x moves inward from an edge by spacer. From 25 in the first set, the five blocks sit at
        // 25, 72, 119, 166 and 213.
        for (int i = 0; i < 5; i++) {
            if (i < 2) {
                Collectable spike = gameLayer.spikeBlockMgr().getNextCollectable();
                spike.sprite.setPosition(flip ? rightEdgeX - (i * spacer) : (i * spacer) + leftEdgeX, worldY);
            } else if (i < 4) {
                Collectable brk = gameLayer.breakBlockMgr().getNextCollectable();
                brk.sprite.setPosition(flip ? rightEdgeX - (i * spacer) : (i * spacer) + leftEdgeX, worldY);
            } else {
                Collectable spike = gameLayer.spikeBlockMgr().getNextCollectable();
                spike.sprite.setPosition(flip ? rightEdgeX - (i * spacer) : (i * spacer) + leftEdgeX, worldY);
            }
        }

        worldY += GetActivity.m_bNormal ? 50 : 75;
        // In the first set these land at 119 and 166, the same x as the row's break blocks at i 2
        // and 3. Mirrored, 201 and 154 equal 295 − 2 × 47 and 295 − 3 × 47.
        for (int i = 0; i < 2; i++) {
            Collectable brk = gameLayer.breakBlockMgr().getNextCollectable();
            brk.sprite.setPosition(flip ? breakRow2RightX - (i * spacer) : (i * spacer) + breakRow2LeftX, worldY);
        }

        // This coin column is on the edge opposite the first one. It starts at the height of the
        // break pair, 350 past the start in the first set.
        for (int i = 0; i < 2; i++) {
            Collectable coin = gameLayer.coinLargeMgr.getNextCollectable();
            coin.sprite.setPosition(flip ? coinRightX : coinLeftX, worldY);
            // In the first set, each coin moves Y up by 4 × 60 = 240, so the coins sit at 350 and
            // 590.
            worldY += intervalY * 4;
        }

        // worldY reaches 830; taking back 180 places the second row at 650, 60 past the last coin.
        worldY -= intervalY * 3;

        for (int i = 0; i < 5; i++) {
            if (i < 2) {
                Collectable spike = gameLayer.spikeBlockMgr().getNextCollectable();
                spike.sprite.setPosition(flip ? (i * spacer) + leftEdgeX : rightEdgeX - (i * spacer), worldY);
            } else if (i < 4) {
                Collectable brk = gameLayer.breakBlockMgr().getNextCollectable();
                brk.sprite.setPosition(flip ? (i * spacer) + leftEdgeX : rightEdgeX - (i * spacer), worldY);
            } else {
                Collectable spike = gameLayer.spikeBlockMgr().getNextCollectable();
                spike.sprite.setPosition(flip ? (i * spacer) + leftEdgeX : rightEdgeX - (i * spacer), worldY);
            }
        }

        worldY += GetActivity.m_bNormal ? 50 : 75;
        for (int i = 0; i < 2; i++) {
            Collectable brk = gameLayer.breakBlockMgr().getNextCollectable();
            brk.sprite.setPosition(flip ? (i * spacer) + breakRow2LeftX : breakRow2RightX - (i * spacer), worldY);
        }

        // In the first set, the coins start at the break pair's 700 and sit at 700, 820 and 940.
        for (int i = 0; i < 3; i++) {
            Collectable coin = gameLayer.coinLargeMgr.getNextCollectable();
            coin.sprite.setPosition(flip ? coinLeftX : coinRightX, worldY);
            worldY += intervalY * 2;
        }

        // worldY stands at 1060; taking back 120 puts the all-spike row at 940, the same Y as the
        // last coin. That Y is returned.
        worldY -= intervalY * 2;

        for (int i = 0; i < 5; i++) {
            Collectable spike = gameLayer.spikeBlockMgr().getNextCollectable();
            spike.sprite.setPosition(flip ? rightEdgeX - (i * spacer) : (i * spacer) + leftEdgeX, worldY);
        }

        finished = true;
        return worldY;
    }
}
