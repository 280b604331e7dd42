/*
 * Draws two diagonal runs of nine pieces climbing from a randomly chosen screen edge toward the
 * other. Both runs start from the same edge. The second run begins intervalBigY above the first
 * run's last piece. It returns the last piece's y, truncated to int.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class CoinWrapAround extends CollectablePattern {
	Random rand = Game.rand;

	@Override
	public float generate(float startY) {		
		int highestY = 0;
		
		int flip = rand.nextInt(2);
		float startLeft = (GetActivity.m_bNormal) ? 17.5f : 25.0f;
		float startRight = (GetActivity.m_bNormal) ? 302.5f : 455.0f;
		float startX = (flip == 0) ? startLeft : startRight;
		int intervalX = (GetActivity.m_bNormal) ? 35 : 52;
		int intervalY = (GetActivity.m_bNormal) ? 35 : 58;
		int intervalBigY = (GetActivity.m_bNormal) ? 100 : 165;
		
		for (int i = 0; i < 2; i++) {
			Collectable col = null;
			
			for (int x = 0; x < 9; x++) {
				// Only the final slot of the second run is not a coin; a coin flip picks a star or
				// a powerup for it.
				if (i == 1 && x == 8) {
					if (rand.nextBoolean())
						col = gameLayer.getRandomStarCollectable();
					else
						col = gameLayer.getRandomPowerupCollectable();
				} else {
					col = gameLayer.coinLargeMgr.getNextCollectable();
				}
				if (flip == 0) {
					col.sprite.setPosition(x * intervalX + startX, x * intervalY + startY);
				} else {
					// From the right edge x shrinks with each piece: in the normal case the ninth
					// lands at 302.5 - 8*35 = 22.5.
					col.sprite.setPosition(startX - (x * intervalX), x * intervalY + startY);
				}
				
				highestY = (int)col.sprite.getPositionY();
			}
			
			if (col != null)
				startY = (float) (col.sprite.getPositionY() + intervalBigY);
		}

		finished = true;
		
		return highestY;
	}

}
