/*
 * Lays ten rows of large coins with coins in the five odd columns only, forming vertical stripes
 * that rise from startY.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;

public class CoinVerticalStripes extends CollectablePattern {

	final int intervalX =
		GetActivity.m_bNormal ? 32 : 48;
	final int intervalY =
		GetActivity.m_bNormal ? 32 : 54;
	
	@Override
	public float generate(float startY) {
		for (int y = 0; y < 10; y++) {
			for (int x = 0; x < 10; x++) {
				if (x % 2 == 1) {
					Collectable col = this.gameLayer.coinLargeMgr.getNextCollectable();
					col.sprite.setPosition(intervalX * x, startY);
				}
			}
			startY += intervalY;
		}
		
		// Undoes the loop's final step so the returned y is the top row itself.
		startY -= intervalY;

		finished = true;
		return startY;
	}

}
