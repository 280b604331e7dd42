/*
 * Builds a gate sequence with several stages. It starts with a pair and a column of large coins,
 * then places two bounce blocks climbing toward one wall and a five-block shelf from the other
 * wall. It ends with a wall column of six coins and one power-up opposite the fourth coin. A
 * random flip mirrors the layout, and spacing scales with m_bNormal. It returns the Y of the last
 * coin rather than the advanced startY.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BounceBlockBoardingGate extends CollectablePattern
{
	Random rand = Game.rand;
	
	float highestY = 0;
	float intervalY = 225;
	
	boolean flip = rand.nextBoolean();
	
	public float generate(float startY)
	{
		highestY = 0;
		intervalY = GetActivity.m_bNormal ? 150 : 225;
		
		flip = rand.nextBoolean();
		
		int startX = GetActivity.m_bNormal ? 22 : 33;
		int endX = GetActivity.m_bNormal ? 298 : 447;
		int dist = GetActivity.m_bNormal ? 50 : 75;
		
		for (int i = 0; i < 2; i++)
		{
			Collectable coin = gameLayer.coinLargeMgr.getNextCollectable();
			// Two coins side by side at the same Y, dist apart.
			coin.sprite.setPosition(flip ? (GetActivity.m_bNormal ? 160 : 240) + i*dist : (GetActivity.m_bNormal ? 110 : 165) + i*dist, startY);
		}
		
		startY += intervalY * 0.5;
		
		for (int i = 0; i < 3; i++)
		{
			Collectable coin = gameLayer.coinLargeMgr.getNextCollectable();
			coin.sprite.setPosition(flip ? (GetActivity.m_bNormal ? 185 : 277) : (GetActivity.m_bNormal ? 135 : 202), startY);
			startY += intervalY * 0.5;
		}
		
		Collectable block = gameLayer.bounceBlockMgr().getNextCollectable();
		block.sprite.setPosition(flip ? (GetActivity.m_bNormal ? 70 : 105) : GetActivity.m_bNormal ? 250 : 375, startY);
		startY += intervalY;
		
		block = gameLayer.bounceBlockMgr().getNextCollectable();
		block.sprite.setPosition(flip ? startX : endX, startY);
		startY += intervalY;
		
		dist = GetActivity.m_bNormal ? 44 : 66;
		
		// In normal mode the five shelf blocks 44 apart span 298 down to 122 when flipped, or 22
		// up to 198 otherwise.
		for (int i = 0; i < 5; i++)
		{
			block = gameLayer.bounceBlockMgr().getNextCollectable();
			block.sprite.setPosition(flip ? endX - i*dist : startX + i*dist, startY);
		}
		
		startY += intervalY * 0.75;
		
		for (int i = 0; i < 6; i++)
		{
			Collectable coin = gameLayer.coinLargeMgr.getNextCollectable();
			// The coin column rises in half-interval steps from startY without advancing it; in
			// normal mode the coins reach 0 to 375 above it.
			coin.sprite.setPosition(flip ? endX : startX, (float) (startY + (i * (intervalY * 0.5))));
			
			if (i == 3)
			{
				Collectable powerup = gameLayer.getRandomPowerupCollectable();
				powerup.sprite.setPosition(flip ? startX : endX, (float) (startY + (i * (intervalY * 0.5))));
			}
			
			highestY = coin.sprite.getPositionY();
		}
		
		startY += intervalY * 0.5;
		
		this.finished = true;
		
		// The returned top coin's Y is 2.5 intervals above the column's base.
		return highestY;
	}

}
