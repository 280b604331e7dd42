/*
 * Places one random bad item near a random side wall, and a small or large coin (chosen by coin
 * flip) mirrored across the screen width at the same Y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BadItemSingle extends CollectablePattern
{
	Random rand = Game.rand;
	boolean flip = false;

	public float generate(float startY)
	{
		int range = 112;
		Collectable col = gameLayer.getRandomBadCollectable();
		if (col != null)
		{
			flip = rand.nextBoolean();
			// In normal mode nextInt(112) yields 0 to 111, so a left-side item lands at x 24 to
			// 135 and a right-side one at x 185 to 296.
			col.sprite.setPosition(flip ? (GetActivity.m_bNormal ? 24 : 36) + rand.nextInt(GetActivity.m_bNormal ? range : 168) : (GetActivity.m_bNormal ? 296 : 344) - rand.nextInt(GetActivity.m_bNormal ? range : 168), startY);

			Collectable col2;
			if (rand.nextBoolean())
			{
				col2 = gameLayer.coinMgr.getNextCollectable();
			} else
			{
				col2 = gameLayer.coinLargeMgr.getNextCollectable();
			}
			// Mirror example in normal mode: an item at x 40 puts the coin at 320 - 40 = 280.
			col2.sprite.setPosition((GetActivity.m_bNormal ? 320 : 480) - col.sprite.getPositionX(), startY);
			
			startY += gameLayer.collectableDistanceY;
		}
		
		// When no bad item was returned, nothing advanced startY, so the result ends one
		// collectableDistanceY below the input.
		startY -= gameLayer.collectableDistanceY;
		
		this.finished = true;
		
		return startY;
	}

}
