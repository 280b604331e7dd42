/*
 * Places five large coins that alternate between the two walls, each intervalY higher than the
 * last, plus a random star one row below the top, and returns the top coin's Y as an int.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

// coins to alternate left and right..
public class CoinAlternating extends CollectablePattern {
	
	Random rand = Game.rand;
	int highestY = 0;
	int flip = 0;
	
	final int coinLeft = (GetActivity.m_bNormal)?40:60;
	final int coinRight = (GetActivity.m_bNormal)?280:420;
	final int intervalY = (GetActivity.m_bNormal)?200:333;

	@Override
	// c x c x c 
	public float generate(float startY){
		highestY = 0;
		flip = rand.nextInt(2);
		
		for (int i = 0; i < 5; i++)
		{
		    // flip 0 puts the even rows on the left; the star then sits on the left wall in row 3,
		    // opposite that row's coin.
		    int x = (i % 2 == flip) ? coinLeft : coinRight;
		    Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
		    col.sprite.setPosition( x, startY + (intervalY * i));
		    highestY = (int)col.sprite.getPositionY();
		}

		// add a star
		Collectable star = gameLayer.getRandomStarCollectable();
		star.sprite.setPosition(   (flip == 0) ? coinLeft : coinRight, highestY - intervalY );
		
		
		finished = true;
		return highestY;
	}

}
