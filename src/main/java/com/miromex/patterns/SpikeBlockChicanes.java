/*
 * Builds two stacked sections, each with a curve of large coins followed by two arrow-shaped spike
 * clusters on opposite walls. A single coin toss mirrors the whole pattern. The second section
 * starts at the top coin of the first, and the returned height comes from the curve coins only.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

import org.cocos2d.types.CCPoint;

public class SpikeBlockChicanes extends CollectablePattern {
	
	Random rand  = Game.rand;
	
	static final int coinCount = 10;

	@Override
	public float generate(float startY){
		
		float highestY = 0;
		
		int flip = rand.nextInt(2);
		
		float basePosition = GetActivity.m_bNormal ? 160 : 240;
		float intervalX = GetActivity.m_bNormal ? 50 : 75;
		float intervalY = GetActivity.m_bNormal ? 50 : 83;
		float intervalBigY = GetActivity.m_bNormal ? 320 : 533;
        float intervalReallyBigY = GetActivity.m_bNormal ? 540 : 900;
        float spikeLeft = GetActivity.m_bNormal ? 295 : 442;
        float spikeRight = GetActivity.m_bNormal ? 25 : 37.5f;
		float curveLeft = GetActivity.m_bNormal ? 540 : 810;
		float curveRight = GetActivity.m_bNormal ? -220 : -330;
		float coinLeft = GetActivity.m_bNormal ? 250 : 375;
		float coinRight = GetActivity.m_bNormal ? 70 : 105;

		int i = 0;

		Collectable coin = null;
		Collectable spike = null;
		Collectable obj = null;

		// A lone large coin marks the entry at startY, on the side chosen by flip.
		coin = gameLayer.coinLargeMgr.getNextCollectable();
		coin.sprite.setPosition(flip != 0 ? coinLeft : coinRight, startY);
		
		for(i = 0; i < 2; i++){

			BezierCurve curve = BezierCurve.bezierCurve();
			// Both curve points sit at basePosition x, the second 6*basePosition above startY (960
			// on normal screens), with control handles that flip swaps between curveLeft and
			// curveRight.
			curve.addPoint(BezierPoint.bezierPointWithPosition(CCPoint.ccp(basePosition, startY),CCPoint.ccp(0, 0), CCPoint.ccp(flip == 0 ? curveRight : curveLeft, startY + intervalBigY)));
	        curve.addPoint(BezierPoint.bezierPointWithPosition(CCPoint.ccp(basePosition, 6 * basePosition + startY),CCPoint.ccp(flip == 0 ? curveLeft : curveRight, 2 * intervalBigY + startY), CCPoint.ccp(0,0)));
			
			for(int j = 0; j < coinCount; j++){
				//the second curve leaves out its last coin
				if(j == coinCount - 1 && i == 1){
					continue;
				}
				
				// Spreads coins evenly along the curve: j=0 gives 0.0 and j=9 gives 1.0 with
				// coinCount 10.
				float perc = j / (float) (coinCount - 1);
				
				// The second curve opens with a random star instead of a coin.
				if(j == 0 && i == 1){
		            obj = gameLayer.getRandomStarCollectable();
				} else {
					obj = gameLayer.coinLargeMgr.getNextCollectable();
				}
				 
	             CCPoint npos = curve.getPositionAtPercentage(perc);
	            
	             obj.sprite.setPosition(npos.x, npos.y);
	             
	             // Only curve objects update highestY; spikes placed below never raise it.
	             if(highestY < obj.sprite.getPositionY()){
	            	 highestY = obj.sprite.getPositionY();
	             }
			}

            startY += 2 * intervalY;
            
           
            spike = gameLayer.spikeBlockMgr().getNextCollectable();
        	// Extra wall spike at 2*intervalY. Together with the loop, the wall column gets spikes
        	// at 0, 2 and 4 intervals, the next column at 1 and 3, and the tip at 2. On normal
        	// screens those columns sit at x 295, 245 and 195.
        	spike.sprite.setPosition(flip == 0 ? spikeLeft : spikeRight, startY + 2 * intervalY);
            
            for(int k = 0; k < 3; k++){
        
            	spike = gameLayer.spikeBlockMgr().getNextCollectable();
            	// Rising half of the arrow: each k steps one intervalX away from the wall and one
            	// intervalY up.
            	spike.sprite.setPosition(flip == 0 ? spikeLeft - intervalX * k : spikeRight + intervalX * k, startY + k * intervalY);
            	
            	if(k < 2){
                	spike = gameLayer.spikeBlockMgr().getNextCollectable();
                	// Mirrored half: the same x columns, counting down from 4*intervalY, so k=0
                	// and k=1 fill rows 4 and 3.
                	spike.sprite.setPosition(flip == 0 ? spikeLeft - intervalX * k : spikeRight + intervalX * k, startY + 4 * intervalY - k * intervalY);
            	}
                
            }

            // Second cluster, on the opposite wall, placed intervalReallyBigY higher (540 on
            // normal screens).
            startY += intervalReallyBigY;
            
            spike = gameLayer.spikeBlockMgr().getNextCollectable();
            spike.sprite.setPosition(flip == 0 ? spikeRight : spikeLeft, startY + 2 * intervalY);
    
            for(int k = 0; k < 3; k++){
        
            	spike = gameLayer.spikeBlockMgr().getNextCollectable();
            	spike.sprite.setPosition(flip == 0 ? spikeRight + intervalX * k : spikeLeft - intervalX * k, startY + k * intervalY);
            	
            	if(k < 2){
                	spike = gameLayer.spikeBlockMgr().getNextCollectable();
                	spike.sprite.setPosition(flip == 0 ? spikeRight + intervalX * k : spikeLeft - intervalX * k, startY + 4 * intervalY - k * intervalY);
            	}
                
            }
            // The next section's curve starts from the top coin of this one.
            startY = highestY;
		}
		
		//pattern complete
		this.finished = true;
		// The y of the highest curve object, not of the spikes.
		return highestY;
		
	}
}
