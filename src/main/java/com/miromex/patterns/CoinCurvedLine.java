/*
 * Places five small coins in a curve that bends in from one randomly chosen side, with a random
 * star where the curve would continue, and returns the star's Y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class CoinCurvedLine extends CollectablePattern{
	
	Random rand = Game.rand;
	final float intervalX = (GetActivity.m_bNormal)?12.5f:20;
	final int coinLeft = (GetActivity.m_bNormal)?80:120;
	final int coinRight = (GetActivity.m_bNormal)?240:360;
	
	@Override
	//                              /star
	//							  x
	//							x 
	//						  x
	//                    x
	// coin         x
	//					x
	public float generate(float startY){
		
		
		float x = rand.nextBoolean()?coinLeft:coinRight;
		int dirX;
		
		if( x == coinLeft){
			dirX = 1;
		} else {
			dirX = -1;
		}
		
		for (int i = 0; i < 5; i++)
		{
		    Collectable col = gameLayer.coinMgr.getNextCollectable();
		    col.sprite.setPosition( x, startY);
		    // The step grows by intervalX with each coin. With m_bNormal set and starting from the
		    // left, the X values are 80, 92.5, 117.5, 155 and 205, and the star is at 267.5.
		    x += (dirX * (intervalX * (i+1)));
		    
		    startY += gameLayer.collectableDistanceY;
		}
		
		// add a star
		Collectable col2 = gameLayer.getRandomStarCollectable();
		col2.sprite.setPosition( x, startY);
		
		finished = true;
		return startY;
	}
}
