package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

// gets very tricky!
// a winding coin trail
public class CoinFalseTrail extends CollectablePattern {
	
	Random rand = Game.rand;
	
	final int intervalX = (GetActivity.m_bNormal)?47:70;
	final int intervalY = (GetActivity.m_bNormal)?80:120;
	final int powerupOffsetY = (GetActivity.m_bNormal)?440:660;
	final int coinLeft = (GetActivity.m_bNormal)?40:60;
	final int coinRight = (GetActivity.m_bNormal)?280:420;
	
	@Override
	//coin x
	//    x	c
	//     x
	//    x	c
	//   x
	//  x		  c
	//   x
	//    x    c
	//     x
	//    x	  c
	//   x 
	//  x		 c st
	public float generate(float startY ){
		int x;
		boolean flip = rand.nextBoolean();
		
		
		for (int i = 0; i < 12; i++)
		{
			x = flip ? coinLeft:coinRight;
		    Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
		    
		    if( i < 6){
		    	if(flip){
		    		col.sprite.setPosition( x + (intervalX * i),startY + (intervalY * i));
		    	} else {
		    		col.sprite.setPosition( x - (intervalX * i),startY + (intervalY * i));
		    	}
		    } else {
		    	if(flip){
		    		// For i from 6 to 11, 11 - i runs 5 down to 0, so coins 5 and 6 share X and
		    		// coin 11 returns to the wall.
		    		col.sprite.setPosition( x + ((11-i) * intervalX),startY + (intervalY * i));
		    	} else {
		    		col.sprite.setPosition( x - ((11-i) * intervalX),startY + (intervalY * i));
		    	}
		    }
		    
		}

		// add a powerup
		Collectable col = gameLayer.getRandomPowerupCollectable();
		// Set from the original startY before it is moved forward, at the starting wall.
		col.sprite.setPosition( (flip)?coinLeft:coinRight, startY + powerupOffsetY);
		
		// Returns the last coin's row, startY + 11 intervalY, which lies above the powerup.
		startY += (11 * intervalY); 
		
		finished = true;
		return startY;
	}

}
