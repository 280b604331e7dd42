/*
 * Draws an upward arrow of large coins: a ten-coin shaft, a V-shaped head flaring down from the
 * top coin, and a random star just above the tip. It returns the star's Y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;

public class CoinArrow extends CollectablePattern {
	
	final float basePosition = (GetActivity.m_bNormal)?160f:240f;
	final int intervalX = (GetActivity.m_bNormal)?32:42;
	final int intervalY = (GetActivity.m_bNormal)?32:58;
	
	@Override
	// x
	//- - x -
	public float generate( float startY ){
		for (int i = 0; i < 10; i++)
		{
		    Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
		    col.sprite.setPosition(basePosition, startY);
		    // After the loop, startY is one step above the last shaft coin (320 with intervalY 32
		    // from 0), so the head offsets subtract from it.
		    startY += intervalY;
		}
		
		// arrow head, then a star at the tip
		Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
		col.sprite.setPosition(basePosition + intervalX, startY - intervalY);
		col = gameLayer.coinLargeMgr.getNextCollectable();
		col.sprite.setPosition(basePosition - intervalX, startY - intervalY);
		col = gameLayer.coinLargeMgr.getNextCollectable();
		col.sprite.setPosition(basePosition - (intervalX * 2), startY - (intervalY * 2));
		col = gameLayer.coinLargeMgr.getNextCollectable();
		col.sprite.setPosition(basePosition - (intervalX * 3), startY - (intervalY * 3));
		col = gameLayer.coinLargeMgr.getNextCollectable();
		col.sprite.setPosition(basePosition + (intervalX * 2), startY - (intervalY * 2));
		col = gameLayer.coinLargeMgr.getNextCollectable();
		col.sprite.setPosition(basePosition + (intervalX * 3), startY - (intervalY * 3));
		// The star reuses that advanced startY, so the star and the return value sit one intervalY
		// above the shaft.
		col = gameLayer.getRandomStarCollectable();
		col.sprite.setPosition(basePosition, startY);
		
		finished = true;
		return startY;
	}

}
