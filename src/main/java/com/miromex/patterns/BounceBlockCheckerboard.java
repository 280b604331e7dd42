/*
 * Builds three centred large coins, then six rows of paired bounce blocks that alternate between
 * wall and inner columns, with a centre block on two rows, and ends with a centred star whose Y is
 * returned.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BounceBlockCheckerboard extends CollectablePattern
{
    Random rand = Game.rand;
	
    float interval = 225;
	
	public float generate(float startY)
	{
		interval = GetActivity.m_bNormal ? 150 : 225;
		
		// make three large coins
		
		for (int i = 0; i < 3; i++)
		{
			Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
			col.sprite.setPosition(GetActivity.m_bNormal ? 160 : 240, startY);
			
			// Coins sit 0.33 intervals apart, about 49.5 in normal mode.
			startY += interval * 0.33;
		}
		
		startY += interval * 0.5;
		
		for (int i = 0; i < 6; i++)
		{
			Collectable bb = gameLayer.bounceBlockMgr().getNextCollectable();
			// Odd rows put the pair at the walls and even rows at the inner columns, which gives
			// the staggered checkerboard.
			bb.sprite.setPosition(i%2 == 1 ? (GetActivity.m_bNormal ? 22 : 33) : GetActivity.m_bNormal ? 80 : 120, startY);
			
			bb = gameLayer.bounceBlockMgr().getNextCollectable();
			bb.sprite.setPosition(i%2 == 1 ? (GetActivity.m_bNormal ? 298 : 447) : GetActivity.m_bNormal ? 240 : 360, startY);
			
			// A centre block is added only on rows 1 and 5.
			if (i == 1 || i == 5)
			{
				bb = gameLayer.bounceBlockMgr().getNextCollectable();
				bb.sprite.setPosition(GetActivity.m_bNormal ? 160 : 240, startY);
			}
			
			startY += interval;
		}
		
		// Steps back half an interval so the star sits midway between the last row and where a
		// seventh row would be.
		startY = (float) (startY - (interval * 0.5));
		
		Collectable col = gameLayer.getRandomStarCollectable();
		col.sprite.setPosition(GetActivity.m_bNormal ? 160 : 240, startY);
		
		this.finished = true;
		
		return startY;
	}
}
