/*
 * Places a vertical column of five coins at one random x, each a fixed step above the last, then a
 * star one step above the top coin. It returns the star's y so the next pattern can start from
 * there.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Coin;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class CoinVerticalLine extends CollectablePattern {
	Random rand = Game.rand;
	
	final int fieldWidth =
		GetActivity.m_bNormal ? 280 : 420; 
	final int basePosition =
		GetActivity.m_bNormal ? 160 : 240;
		 
	@Override
	public float generate(float startY) {
		int coinCount = 5;
		
		// nextInt(fieldWidth) gives 0 to 279, and subtracting 140 centres it, so in the normal
		// case x falls between 20 and 299 around 160.
		int x = basePosition + (rand.nextInt(fieldWidth) - fieldWidth / 2);
				
		for (int i = 0; i < coinCount; i++) {
			Coin col = (Coin)gameLayer.coinMgr.getNextCollectable();
			col.sprite.setPosition(x, startY);
			
			startY += gameLayer.collectableDistanceY;
		}
		
		Collectable col = gameLayer.getRandomStarCollectable();
		col.sprite.setPosition(x, startY);
		
		finished = true;
		
		return startY;
	}

}
