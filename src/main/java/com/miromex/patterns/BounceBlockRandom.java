/*
 * Places seven bounce blocks stacked at a fixed step, each at a random x, and returns a Y just
 * past the top block.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BounceBlockRandom extends CollectablePattern {
    Random rand = Game.rand;

    @Override
    public float generate(float worldY) {
        float y = worldY;
        for (int i = 0; i < 7; i++) {
            Collectable bounce = gameLayer.bounceBlockMgr().getNextCollectable();
            // In the first set, x is 24 plus a draw from 0 to 271, so it lies between 24 and 295.
            bounce.sprite.setPosition((GetActivity.m_bNormal ? 24 : 36) + rand.nextInt(GetActivity.m_bNormal ? 272 : 408), y);
            y += GetActivity.m_bNormal ? 125 : 208;
        }
        finished = true;
        // In the first set, y ends 7 × 125 = 875 past the start and the top block sits at 750.
        // Subtracting 77 returns 798, which is 48 past that block.
        return y - (GetActivity.m_bNormal ? 77 : 128);
    }
}
