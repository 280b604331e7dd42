package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;

/**
 * Lays out a tunnel of spike blocks with coins and stars.
 */
public class SpikeBlockTunnel extends CollectablePattern {

	@Override
	public float generate(float startY) {

		float highestY = 0;

		// Every x and y below has two values, one per layout picked by m_bNormal; the wide values
		// are about 1.5x the narrow ones.
		int xCenter = GetActivity.m_bNormal ? 160 : 240;
		
		int xFiveCoinLeft = GetActivity.m_bNormal ? 110 : 165;
		int xFiveCoinRight = GetActivity.m_bNormal ? 210 : 315;

		float x1Spike = GetActivity.m_bNormal ? 35f : 52.5f;
		float x2Spike = GetActivity.m_bNormal ? 285f : 427.5f;
		float x3Spike = GetActivity.m_bNormal ? 135f : 202.5f;
		float x4Spike = GetActivity.m_bNormal ? 185f : 277.5f;
		float xEdgeSpikeL = GetActivity.m_bNormal ? 90f : 135f;
		float xEdgeSpikeR = GetActivity.m_bNormal ? 230f : 345f;
		

		int yFourCoinOffset = GetActivity.m_bNormal ? 250 : 416;
		int yThreeCoinOffset = GetActivity.m_bNormal ? 100 : 165;
		int ySpikeRowOffset = GetActivity.m_bNormal ? 50 : 83;

		Collectable col;

		//Place two coins at the left and right of the field
		col = gameLayer.coinLargeMgr.getNextCollectable();
		col.sprite.setPosition(xFiveCoinLeft, startY);
		col = gameLayer.coinLargeMgr.getNextCollectable();
		col.sprite.setPosition(xFiveCoinRight, startY);
		startY += yThreeCoinOffset;


		//Place four coins above the previous coins
		for (int i = 0; i < 4; i++) {
			col = gameLayer.coinLargeMgr.getNextCollectable();
			col.sprite.setPosition(xCenter, startY + i * yThreeCoinOffset);
		}
		// 250 exceeds the three 100 steps spanned by the column, so the spikes start 100 above the
		// top coin on the narrow layout.
		startY += yFourCoinOffset;


		//Place a spike block at each side
		col = gameLayer.spikeBlockMgr().getNextCollectable();
		col.sprite.setPosition(x1Spike, startY);
		col = gameLayer.spikeBlockMgr().getNextCollectable();
		col.sprite.setPosition(x2Spike, startY);

		startY += ySpikeRowOffset;

		//Place spikes up the sides of the columns
		for (int i = 0; i < 3; i++) {
			col = gameLayer.spikeBlockMgr().getNextCollectable();
			col.sprite.setPosition(xEdgeSpikeL, startY + i * ySpikeRowOffset);
			col = gameLayer.spikeBlockMgr().getNextCollectable();
			col.sprite.setPosition(xEdgeSpikeR, startY + i * ySpikeRowOffset);
			// Holds the y of the top edge spike, read back once the loop ends.
			highestY = col.sprite.getPositionY();
		}

		//Place stars at each side of the tunnel
		col = gameLayer.getRandomStarCollectable();
		// Stars share y with the two outer spike blocks below them.
		col.sprite.setPosition(x1Spike, startY);
		col = gameLayer.getRandomStarCollectable();
		col.sprite.setPosition(x2Spike, startY);
		// Restart from the top of the tunnel walls rather than from the bottom of the side rows.
		startY = highestY;
		startY += yFourCoinOffset;


		//Place four rows of traps and coins
		for (int i = 0; i < 4; i++) {
			col = gameLayer.coinLargeMgr.getNextCollectable();
			col.sprite.setPosition(x1Spike, startY + i * ySpikeRowOffset);
			col = gameLayer.coinLargeMgr.getNextCollectable();
			col.sprite.setPosition(x2Spike, startY + i * ySpikeRowOffset);
			
			col = gameLayer.spikeBlockMgr().getNextCollectable();
			col.sprite.setPosition(x3Spike, startY + i * ySpikeRowOffset);
			col = gameLayer.spikeBlockMgr().getNextCollectable();
			col.sprite.setPosition(x4Spike, startY + i * ySpikeRowOffset);
			// Returned value is the top trap row, startY + 3 * ySpikeRowOffset.
			highestY = col.sprite.getPositionY();
		}


		finished = true;
		return highestY;

	}

}
