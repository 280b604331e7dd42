package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

// alternating coin blocks..
public class CoinBlockJumping extends CollectablePattern {
	
	Random rand = Game.rand;
	
	final int intervalX = (GetActivity.m_bNormal)?35:52;
	final int intervalY = (GetActivity.m_bNormal)?35:58;
	final int intervalBigY = (GetActivity.m_bNormal)?200:333;
	final int starOffsetY = (GetActivity.m_bNormal)?80:120;
	final int coinLeft = (GetActivity.m_bNormal)?40:60;
	final int coinRight = (GetActivity.m_bNormal)?280:365;
	final float starLeft = (GetActivity.m_bNormal)?57.5f:86.5f;
	final float starRight = (GetActivity.m_bNormal)?262.5f:393.5f;
	
	@Override
	// x	 x
	// x x	 x x
	//		 x
	// x x	 x x
	// coin       starcol
	//   
	// x x	 x x
	// x x 	 x x
	public float generate(float startY){
		int x;
		int element = 5;
		int highestY = 0;
		int flip = rand.nextInt(2);

		for (int i = 0; i < element; i++)
		{
		    // Blocks grow right from x, so coinRight must leave room for intervalX.
		    x = (i % 2 == flip) ? coinLeft : coinRight;
		    for ( int i2 = 0; i2 < 2; i2++) // x axis
		    {
		        for ( int j2 = 0; j2 < 2; j2++) // y axis
		        {
		        	Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
		        	col.sprite.setPosition( ((x + intervalX * i2)), intervalBigY * i + startY + ( j2 * intervalY));
		        	// Ends at the top-right coin of the last block, startY + 4 intervalBigY +
		        	// intervalY.
		        	highestY = (int)col.sprite.getPositionY();
		        }
		    }        
		}
		
		// add a star
		Collectable star = gameLayer.getRandomStarCollectable();
		// flip 0 puts the last block on the left, and the star goes on the left side too.
		star.sprite.setPosition(   (flip == 0) ? starLeft : starRight, highestY -starOffsetY );
		
		finished = true;
		return highestY;
	}

}
