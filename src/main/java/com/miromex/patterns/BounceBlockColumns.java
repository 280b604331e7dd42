/*
 * Builds two winding columns of bounce blocks, each leaving a wall, bending toward the middle and
 * back. They follow a centre coin column with a power-up beside its top. The fields coin and coin2
 * hold the current pieces during generate and are cleared at the end. A flip chosen per call
 * mirrors which wall each column starts on. It returns the Y of a closing row holding a coin and a
 * star.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BounceBlockColumns extends CollectablePattern
{
	Random rand = Game.rand;
	
	float highestY = 0;
	float intervalX = 69;
	float intervalY = 75;
	
	boolean flip = false;
	
	Collectable coin = null;
	Collectable coin2 = null;
	
	public float generate(float startY)
	{
		flip = rand.nextBoolean();
		
		intervalX = GetActivity.m_bNormal ? 46 : 69;
		intervalY = GetActivity.m_bNormal ? 45 : 75;
		
		int dist = GetActivity.m_bNormal ? 50 : 83;
		
		int startX = GetActivity.m_bNormal ? 22 : 33;
		int endX = GetActivity.m_bNormal ? 298 : 447;
		
		for (int i = 0; i < 6; i++)
		{
			// Index 4 is skipped, so five coins are placed; at index 5 a side power-up is placed
			// too.
			if (i != 4)
			{
				coin = gameLayer.coinLargeMgr.getNextCollectable();
				coin.sprite.setPosition(GetActivity.m_bNormal ? 160 : 240, i * dist + startY);
			}
			
			if (i == 5)
			{
				coin = gameLayer.getRandomPowerupCollectable();
				coin.sprite.setPosition(flip ? (GetActivity.m_bNormal ? 34 : 67) : GetActivity.m_bNormal ? 286 : 429, i * dist + startY);
			}	
		}
		
		// Blocks start one coin step above startY, so they overlap the coin column in height.
		startY += dist;
		
		for (int i = 0; i < 14; i++)
		{
			coin = gameLayer.bounceBlockMgr().getNextCollectable();
			
			coin2 = null;
			
			// The second column has ten blocks; from i 10 on, coin2 stays null and none of its
			// branches run, since they cover only 0 to 9.
			if (i < 10)
			{
				coin2 = gameLayer.bounceBlockMgr().getNextCollectable();	
			}
			
			// First column
			
			if (i == 0 || i == 12 || i == 13)
			{
				// The first column sits at the wall on rows 0, 12 and 13, one interval in on rows
				// 1, 10 and 11, and two intervals in on rows 2 to 9.
				coin.sprite.setPosition(flip ? startX : endX, i * intervalY + startY);
			}
			if (i == 1 || i == 10 || i == 11)
			{
				coin.sprite.setPosition(flip ? startX + (intervalX) : endX - (intervalX), i * intervalY + startY);
			}
			if (i > 1 && i < 10)
			{
				coin.sprite.setPosition(flip ? startX + (intervalX * 2) : endX - (intervalX * 2), i * intervalY + startY);
			}						
			
			// Second column
			
			if (i == 0 || i == 8 || i == 9)
			{
				// The second column has the same shape on the opposite wall over rows 0 to 9: wall
				// at 0, 8 and 9, one in at 1, 6 and 7, two in at 2 to 5.
				coin2.sprite.setPosition(flip ? endX : startX, i * intervalY + startY);
			}
			if (i == 1 || i == 6 || i == 7)
			{
				coin2.sprite.setPosition(flip ? endX - (intervalX) : startX + (intervalX), i * intervalY + startY);
			}
			if (i > 1 && i < 6)
			{
				coin2.sprite.setPosition(flip ? endX - (intervalX * 2) : startX + (intervalX * 2), i * intervalY + startY);
			}
			
			// Records the first column's Y each pass, ending at row 13, thirteen intervals above
			// the block start.
			highestY = coin.sprite.getPositionY();
		}
		
		// The closing row sits one interval above the last block, 14 intervals above the block
		// start, which is 630 in normal mode.
		highestY += intervalY;
		
		coin = gameLayer.coinLargeMgr.getNextCollectable();
		coin.sprite.setPosition(flip ? startX : endX, highestY);
		
		coin = gameLayer.getRandomStarCollectable();
		coin.sprite.setPosition(flip ? endX - intervalX : startX + intervalX, highestY);
		
		coin = null;
		coin2 = null;
		
		this.finished = true;
		
		return highestY;
	}

}
