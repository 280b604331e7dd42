/*
 * Lays out a cup of large coins on one side and centre, then a spike wall with inner blocks on the
 * opposite side 500 units higher. One coin toss mirrors the whole layout. The return value is the
 * y of the top coin row.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class SpikeBlockCup extends CollectablePattern {
	
	Random rand = Game.rand;
	
	@Override
	public float generate(float startY){
		
		float highestY = 0;
		
		int flip = rand.nextInt(2);
		
		float basePosition = GetActivity.m_bNormal ? 160 : 240;
		float intervalX = GetActivity.m_bNormal ? 60 : 90;
		float intervalY = GetActivity.m_bNormal ? 50 : 83;
		float coinLeft = GetActivity.m_bNormal ? 60 : 90;
		float coinRight = GetActivity.m_bNormal ? 260 : 390;
		float spikeLeft = GetActivity.m_bNormal ? 22 : 33;
		float spikeRight = GetActivity.m_bNormal ? 298 : 447;
		
		int i = 0;
		
		Collectable coin = null;
		Collectable coin2 = null;
		Collectable spike = null;
		Collectable spike2 = null;
		Collectable spike3 = null;
		Collectable break1 = null;
		Collectable star = null;
		
		// Eight coin rows spaced 2*intervalY apart, which is 100 on normal screens and 166
		// otherwise.
		for(i = 0; i < 8; i++){
			
			// Coins 0 to 5 go on one side, and coins 6 and 7 move out to the wall x on that same
			// side, clear of the spike column. Coin 7 sets highestY.
			if(i < 6){
				coin = gameLayer.coinLargeMgr.getNextCollectable();
		        coin.sprite.setPosition(flip == 0 ? coinLeft : coinRight, startY + (i * intervalY * 2));
			} else {
				coin = gameLayer.coinLargeMgr.getNextCollectable();
		        coin.sprite.setPosition(flip == 0 ? spikeLeft : spikeRight, startY + (i * intervalY * 2));
		        highestY = coin.sprite.getPositionY();
			}
			
	        // Row 0 spans the width, with coins at the chosen side, the centre and the opposite
	        // side.
	        if(i == 0){
				coin = gameLayer.coinLargeMgr.getNextCollectable();
		        coin.sprite.setPosition(basePosition, startY + (i * intervalY * 2));
		        
				coin2 = gameLayer.coinLargeMgr.getNextCollectable();
		        coin2.sprite.setPosition(flip == 0 ? coinRight : coinLeft, startY + (i * intervalY * 2));
	        } else if( i > 0 && i < 3){
				coin = gameLayer.coinLargeMgr.getNextCollectable();
		        coin.sprite.setPosition(basePosition, startY + (i * intervalY * 2));
	        }
		}

		// A fixed offset that is not scaled by screen type; on normal screens the first spike row
		// is 500 above startY.
		startY += 500;
        // Six spike rows on the side opposite the coins, one intervalY apart. Row 1 adds a spike
        // one column in. Row 2 adds one two columns in, with a star between. Rows 3 to 5 keep the
        // two-columns-in spike and put a break block between.
        for(i = 0; i < 6; i++){
        
        	spike = gameLayer.spikeBlockMgr().getNextCollectable();
        	spike.sprite.setPosition(flip == 0 ? spikeRight : spikeLeft, startY + (i * intervalY));
        	
        	if(i == 1){
            	spike2 = gameLayer.spikeBlockMgr().getNextCollectable();
            	spike2.sprite.setPosition(flip == 0 ? spikeRight - intervalX : spikeLeft + intervalX, startY + (i * intervalY));
        	}
        	
        	if(i == 2){
            	spike3 = gameLayer.spikeBlockMgr().getNextCollectable();
            	spike3.sprite.setPosition(flip == 0 ? spikeRight - (intervalX * 2) : spikeLeft + (intervalX * 2), startY + (i * intervalY));
            	
               	star = gameLayer.getRandomStarCollectable();
            	star.sprite.setPosition(flip == 0 ? spikeRight - intervalX : spikeLeft + intervalX, startY + (i * intervalY));
        	}
        	
        	if(i > 2){
            	spike3 = gameLayer.spikeBlockMgr().getNextCollectable();
            	spike3.sprite.setPosition(flip == 0 ? spikeRight - (intervalX * 2) : spikeLeft + (intervalX * 2), startY + (i * intervalY));
            	
               	break1 = gameLayer.breakBlockMgr().getNextCollectable();
            	break1.sprite.setPosition(flip == 0 ? spikeRight - intervalX : spikeLeft + intervalX, startY + (i * intervalY));
        	}
        }
        
		//pattern complete
		this.finished = true;
		// Coin row 7, which is startY+700 on normal screens, while the last spike row sits at
		// startY+750.
		return highestY;
		
	}
}
