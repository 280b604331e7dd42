/*
 * Builds a mining shaft: a five-coin trail, then a column of spike blocks with a random star and
 * four breakable blocks in the lane between them, then two coins above. A random flip mirrors the
 * layout, and m_bNormal picks the coordinate set. highestY carries the top of the block column
 * into the final coins, whose Y is returned.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BreakBlockMining extends CollectablePattern {

	Random rand = Game.rand;
	float highestY = 0;
	boolean flip = false;

	@Override
	// d d	b b <-
	// d d c b b
	// d  c	b b
	// c !  b b 
	// c !  b b
	// c !  b b
	public float generate(float startY) {
		highestY = 0;
		
		flip = Game.rand.nextBoolean();

		//starting coordinate for coin trail
		int startX = (GetActivity.m_bNormal) ? 160 : 240;
		int offsetY = (GetActivity.m_bNormal) ? 320 : 533;
		
		int intervalY = (GetActivity.m_bNormal) ? 50 : 78;
		int intervalX = (GetActivity.m_bNormal) ? 47 : 75;
		
		int starLeftX = (GetActivity.m_bNormal) ? 101 : 150;
		int starRightX = (GetActivity.m_bNormal) ? 219 : 328;
		
		
		int coinLeftX = (GetActivity.m_bNormal) ? 35 : 52;
		int coinRightX = (GetActivity.m_bNormal) ? 285 : 427;
		
		// create a trail
		for (int i = 0; i < 5; i++) {
			Collectable c = gameLayer.coinLargeMgr.getNextCollectable();
			if (i < 3) {
				// The trail steps 200 up for each coin in either mode. The first three coins also
				// step sideways by intervalX, the last two sit at a fixed side X, and highestY
				// ends at startY + 800.
				c.sprite.setPosition(flip?(float) (startX+(i * intervalX)):startX - (i * intervalX), startY+(i*200));
			} else {
				c.sprite.setPosition(flip?(float)(GetActivity.m_bNormal?260:390):(GetActivity.m_bNormal?60:90), startY+(i*200));
				highestY = c.sprite.position_.y;
			}
		}

	
		for (int i = 0; i < 6; i++) {
			if(i == 0){
				Collectable spike1 = gameLayer.spikeBlockMgr().getNextCollectable();
				// Row 0 places one spike on each side of the X used by the star and the blocks.
				spike1.sprite.setPosition(flip?(GetActivity.m_bNormal?79:120):(GetActivity.m_bNormal?241:360), offsetY + startY);
				Collectable spike2 = gameLayer.spikeBlockMgr().getNextCollectable();
				spike2.sprite.setPosition(flip?(GetActivity.m_bNormal?123:185):(GetActivity.m_bNormal?197:298), offsetY + startY);
			}
			
			if(i > 0){
				// spikes on both sides
				Collectable spike1 = gameLayer.spikeBlockMgr().getNextCollectable();
				spike1.sprite.setPosition(flip?coinLeftX:coinRightX, offsetY + startY + (i * intervalY));
				Collectable spike2 = gameLayer.spikeBlockMgr().getNextCollectable();
				spike2.sprite.setPosition(flip?(GetActivity.m_bNormal?167:250):(GetActivity.m_bNormal?153:230), offsetY + startY + (i * intervalY));
			}
			
			// The star takes row 1 and breakable blocks fill rows 2-5, each between the two spike
			// columns.
			if( i == 1){
				Collectable col = gameLayer.getRandomStarCollectable();
				col.sprite.setPosition(flip?starLeftX:starRightX, offsetY + startY + (i * (intervalY)));
			}
			
			if(i > 1){
				Collectable col = gameLayer.breakBlockMgr().getNextCollectable();
				col.sprite.setPosition(flip?starLeftX:starRightX, offsetY + startY + (i * (intervalY)));
				highestY = col.sprite.position_.y;
			}
		}
		// highestY now holds the top block's Y, offsetY + startY + 5*intervalY. For example, that
		// is 570 above startY when m_bNormal is set, so the two final coins land at 770.
		float coinTrailY = highestY;
		
		for (int i = 0; i < 2; i++) {
			
			if(flip){
				Collectable c2 = gameLayer.coinLargeMgr.getNextCollectable();
				c2.sprite.setPosition(coinLeftX + (i * intervalX), coinTrailY + (GetActivity.m_bNormal?200:333));
				highestY = c2.sprite.position_.y;
			} else {
				Collectable c2 = gameLayer.coinLargeMgr.getNextCollectable();
				c2.sprite.setPosition(coinRightX - (i * intervalX), coinTrailY + (GetActivity.m_bNormal?200:333));
				highestY = c2.sprite.position_.y;
			}
			
			
		}

		finished = true;
		return highestY;
	}

}
