/*
 * Places one random enemy near the left or right side with a coin at its mirror position, then
 * returns a y for the next pattern. If no enemy comes back, nothing is placed and the returned y
 * is below startY.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class EnemySingle extends CollectablePattern {
	Random rand = Game.rand;

	@Override
	public float generate(float startY) {
		int fieldWidth = (GetActivity.m_bNormal) ? 320 : 480;
		int sideLeft = (GetActivity.m_bNormal) ? 42 : 63; 
		int sideRight = (GetActivity.m_bNormal) ? 235 : 352;
		int offset = (GetActivity.m_bNormal) ? 75 : 112;
		
		Collectable col = gameLayer.getRandomEnemy();
		
		if (col != null) {
			boolean flip = rand.nextBoolean();
					
			// In the normal case, nextInt(75) gives 0 to 74, so the left side spans x 42 to 116
			// and the right side spans 161 to 235.
			col.sprite.setPosition(flip ? sideLeft + rand.nextInt(offset) : sideRight - rand.nextInt(offset), startY);
			
			// coin mirrored to the enemy's position
			Collectable coin = rand.nextBoolean() ? gameLayer.coinMgr.getNextCollectable() : this.gameLayer.coinLargeMgr.getNextCollectable();
			coin.sprite.setPosition(fieldWidth - col.sprite.getPositionX(), startY);
			
			startY += gameLayer.collectableDistanceY * 1.25f;
		}
		
		// With an enemy, the net step is 1.25 - 0.75 = 0.5 collectableDistanceY above startY;
		// without one it is 0.75 below.
		startY -= gameLayer.collectableDistanceY * 0.75f;
		
		finished = true;
		
		return startY;
	}

}
