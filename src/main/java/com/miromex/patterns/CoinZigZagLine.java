/*
 * Places five coins that alternate between x+altX and x-altX while climbing, then a star one step
 * higher, and returns the star's y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class CoinZigZagLine extends CollectablePattern {
	Random rand = Game.rand;
	
	@Override
	public float generate(float startY) {
		int coinCount = 5;
		
		int offset = 0;
		int x = 0;
		int r = 0;
		
		int fieldWidth = (GetActivity.m_bNormal ? 300 : 450);		
		int basePosition = (GetActivity.m_bNormal ? 160 : 240);
		
		// needs to make sure r is > 0 because rand.nextInt doesn't like to be called with 0
		while (r == 0) {
			offset = rand.nextInt(fieldWidth) - fieldWidth / 2;
			x = basePosition + offset;
			// r is the gap from x to the nearer field edge. With width 300, offset 40 gives x 200
			// and r 110; only offset -150 yields r 0 and a retry.
			r = fieldWidth / 2 - Math.abs(offset);
		}
		
		// altX stays below r, so every coin keeps inside the field: x=200, r=110 keeps coins
		// between 91 and 309. An offset of 0 gives a straight line.
		int altX = (offset == 0) ? 0 : rand.nextInt(r);
		altX *= (rand.nextInt(2) == 1) ? -1 : 1;
				
		for (int i = 0; i < coinCount; i++) {
			Collectable col = gameLayer.coinMgr.getNextCollectable();
			
			col.sprite.setPosition(x + altX, startY);
			altX = -altX;
			
			startY += gameLayer.collectableDistanceY;
		}
		
		Collectable col = gameLayer.getRandomStarCollectable();
		// The loop's last sign flip puts the star on the side opposite the fifth coin, continuing
		// the zigzag.
		col.sprite.setPosition(x + altX, startY);
		
		finished = true;
		
		return startY;
	}

}
