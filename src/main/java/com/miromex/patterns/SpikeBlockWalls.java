/*
 * Builds a corridor of spike walls at both screen edges with coins between them. Three coin pairs
 * and a centre coin lead in, seven spike rows line each edge, four coin pairs climb inside the
 * walls, and two stars, a centre coin and two more pairs lead out. Returns the y of the topmost
 * pair.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;

public class SpikeBlockWalls extends CollectablePattern {

	@Override
	public float generate(float startY) {

		float highestY = 0;

		int xCenter = GetActivity.m_bNormal ? 160 : 240;
		
		int xFiveCoinLeft = GetActivity.m_bNormal ? 110 : 165;
		int xFiveCoinRight = GetActivity.m_bNormal ? 210 : 315;
		
		float x1Coin = GetActivity.m_bNormal ? 65f : 97.5f;
		float x2Coin = GetActivity.m_bNormal ? 255f : 382.5f;
		
		float x1Spike = GetActivity.m_bNormal ? 25f : 37.5f;
		float x2Spike = GetActivity.m_bNormal ? 295f : 442.5f;
		int yThreeCoinOffset = GetActivity.m_bNormal ? 92 : 153;
		int ySpikeRowOffset = GetActivity.m_bNormal ? 46 : 76;
		int ySpikeCoinOffset = GetActivity.m_bNormal ? 20 : 33;

		Collectable col;

		//Place three rows of coin pairs at the left and right of the field
		for (int i = 0; i < 3; i++) {
			col = gameLayer.coinLargeMgr.getNextCollectable();
			col.sprite.setPosition(xFiveCoinLeft, startY);
			col = gameLayer.coinLargeMgr.getNextCollectable();
			col.sprite.setPosition(xFiveCoinRight, startY);
			startY += yThreeCoinOffset;
		}

		// Stepping back by ySpikeCoinOffset pulls the centre coin closer to the last pair. In the
		// normal set from startY 0, the pairs sit at 0, 92 and 184 and the centre coin at 256.
		startY -= ySpikeCoinOffset;
		//Place one coin above the previous coins
		col = gameLayer.coinLargeMgr.getNextCollectable();
		col.sprite.setPosition(xCenter, startY);

		// The walls start one coin step above the centre coin, at 348 in the normal trace.
		startY += yThreeCoinOffset;


		//Place spike walls on both sides
		for (int i = 0; i < 7; i++) {
			// Seven rows span six ySpikeRowOffset steps, running from 348 to 624 in the normal
			// trace.
			col = gameLayer.spikeBlockMgr().getNextCollectable();
			col.sprite.setPosition(x1Spike, startY + i * ySpikeRowOffset);
			col = gameLayer.spikeBlockMgr().getNextCollectable();
			col.sprite.setPosition(x2Spike, startY + i * ySpikeRowOffset);
		}

		//Place coins surrounding the spike trap
		for (int i = 0; i < 4; i++) {
			// In the normal set, three coin steps equal six wall steps (276), so the pairs at 348,
			// 440, 532 and 624 match the wall's span.
			col = gameLayer.coinLargeMgr.getNextCollectable();
			col.sprite.setPosition(x1Coin, startY + i * yThreeCoinOffset);
			col = gameLayer.coinLargeMgr.getNextCollectable();
			col.sprite.setPosition(x2Coin, startY + i * yThreeCoinOffset);
		}

		//Place coins leading to the next pattern
		startY += ySpikeRowOffset * 6 + ySpikeCoinOffset * 2;
		// The exit row sits two ySpikeCoinOffset steps above the top block: 348 + 276 + 40 = 664
		// normal.
		col = gameLayer.getRandomStarCollectable();
		col.sprite.setPosition(x1Spike, startY);
		col = gameLayer.getRandomStarCollectable();
		col.sprite.setPosition(x2Spike, startY);
		
		col = gameLayer.coinLargeMgr.getNextCollectable();
		col.sprite.setPosition(xCenter, startY);
		startY += yThreeCoinOffset;

		for (int i = 0; i < 2; i++) {
			col = gameLayer.coinLargeMgr.getNextCollectable();
			col.sprite.setPosition(xFiveCoinLeft, startY);
			col = gameLayer.coinLargeMgr.getNextCollectable();
			col.sprite.setPosition(xFiveCoinRight, startY);
			// highestY ends as the last pair's y, 848 in the normal trace. The final startY
			// increment is not returned.
			highestY = col.sprite.getPositionY();
			startY += yThreeCoinOffset;
		}

		finished = true;

		return highestY;

	}

}
