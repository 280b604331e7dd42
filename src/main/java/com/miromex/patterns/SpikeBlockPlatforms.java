/*
 * Lays out a climbing section: two large coins and a two-coin column on a randomly chosen side,
 * then three rows of three spike blocks, each topped by a coin (or once by a star), with the rows
 * alternating between the edges. Returns the y of the topmost coin.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class SpikeBlockPlatforms extends CollectablePattern {
	
	Random rand = Game.rand;
	
	@Override
	public float generate(float startY) {
		
		float highestY = 0;
		
		// Each value has a normal set and a larger set chosen by GetActivity.m_bNormal; x values
		// scale by 1.5 and y values by about 1.65.
		int leftStart = GetActivity.m_bNormal ? 60 : 90;
		int rightStart = GetActivity.m_bNormal ? 260 : 390;
		float xFourCoinLeft = GetActivity.m_bNormal ? 25 : 37.5f;
		float xFourCoinRight = GetActivity.m_bNormal ? 295 : 442.5f;
		int yFourCoinOffset = GetActivity.m_bNormal ? 100 : 165;
		float ySpikeCoinOffset = GetActivity.m_bNormal ? 50 : 83.3f;
		float xOffset = GetActivity.m_bNormal ? 50 : 75f;
		
		// A flip of 1 puts the opening coins on the left and the first spike row at the right
		// edge; a flip of 0 mirrors both.
		int flip = rand.nextInt(2);
		Collectable col;

		//Place two coins at the left or right of the field
		for (int i = 0; i < 2; i++) {
			col = gameLayer.coinLargeMgr.getNextCollectable();
			col.sprite.setPosition(flip==1?leftStart + i*xOffset*2:rightStart - i*xOffset*2, startY);
		}
		// Traced in the normal set from startY 0: the pair sits at 0, the column at 100 and 200,
		// and startY is 300 when the spikes begin.
		startY += yFourCoinOffset;
		
		//Place two coins above the previous coins
		for (int i = 0; i < 2; i++) {
			col = gameLayer.coinLargeMgr.getNextCollectable();
			col.sprite.setPosition(flip==1?leftStart:rightStart, startY);
			startY += yFourCoinOffset;
		}
		
		//Place trap spikes and coins
		for (int i = 0; i < 3; i++) {
			col = gameLayer.spikeBlockMgr().getNextCollectable();
			col.sprite.setPosition(flip==0?xFourCoinLeft + i*xOffset:xFourCoinRight - i*xOffset, startY);
			// Only the edge block gets a random star above it.
			if (i > 0) {
				col = gameLayer.coinLargeMgr.getNextCollectable();
				col.sprite.setPosition(flip==0?xFourCoinLeft + i*xOffset:xFourCoinRight - i*xOffset, startY + ySpikeCoinOffset);
			} else {
				col = gameLayer.getRandomStarCollectable();
				col.sprite.setPosition(flip==0?xFourCoinLeft + i*xOffset:xFourCoinRight - i*xOffset, startY + ySpikeCoinOffset);
			}
		}
		
		
		//Place final level rows of spikes and coins
		for (int i = 0; i < 3; i++) {
			col = gameLayer.spikeBlockMgr().getNextCollectable();
			// The later rows sit 5 and 9 offsets above the first row, with coins one offset
			// higher. This middle row starts from the opposite edge.
			col.sprite.setPosition(flip==0?xFourCoinRight - i*xOffset:xFourCoinLeft + i*xOffset, startY + ySpikeCoinOffset*5);
			col = gameLayer.coinLargeMgr.getNextCollectable();
			col.sprite.setPosition(flip==0?xFourCoinRight - i*xOffset:xFourCoinLeft + i*xOffset, startY + ySpikeCoinOffset*6);
		}
		for (int i = 0; i < 3; i++) {
			col = gameLayer.spikeBlockMgr().getNextCollectable();
			col.sprite.setPosition(flip==0?xFourCoinLeft + i*xOffset:xFourCoinRight - i*xOffset, startY + ySpikeCoinOffset*9);
			col = gameLayer.coinLargeMgr.getNextCollectable();
			col.sprite.setPosition(flip==0?xFourCoinLeft + i*xOffset:xFourCoinRight - i*xOffset, startY + ySpikeCoinOffset*10);
			// highestY keeps the last coin's y, which is 300 + 10 * 50 = 800 in the normal trace.
			highestY = col.sprite.getPositionY();
		}
		
		finished = true;
		
		return highestY;
		
	}
	
}
