/*
 * Places nine large coins up alternating side walls and three rows of paired breakable blocks in
 * the middle, and returns the top coin's Y; a random flip picks which wall comes first.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BreakBlockWindowShopping extends CollectablePattern {

	Random rand = Game.rand;
	boolean flip = false;
	float highestY = 0;
	float interval = 160;
	
	// for each element, increasing in 2s foreach
	// b will represent a breakable block
	@Override
	// b b,x x,b b,
	// d d,x x,b b
	// d d,x x,
	public float generate(float startY) {
		flip = rand.nextBoolean();
		
		highestY = startY;
		
		interval = (GetActivity.m_bNormal)?120:160;
		
		int leftX = (GetActivity.m_bNormal)?60:90;
		int rightX = (GetActivity.m_bNormal)?260:390;
		
		
		// Coins are one interval apart in groups of 3, 2, 2 and 2 per side, so the top one is at
		// startY + 8*interval.
		for (int i = 0; i < 9; i++) {

			Collectable col = gameLayer.coinLargeMgr.getNextCollectable();

			if (i < 3) {
				col.sprite.setPosition(flip?leftX:rightX,  i * (interval) + startY);
			} else if (i < 5) {
				col.sprite.setPosition(flip?rightX:leftX,  i * (interval) + startY);
			} else if (i < 7) {
				col.sprite.setPosition(flip?leftX:rightX, i * (interval) + startY);
			} else {
				col.sprite.setPosition(flip?rightX:leftX, i * (interval) + startY);
			}
			
			highestY = col.sprite.getPositionY();

		}
		
		// Block rows start 2.5*interval up and are 2*interval apart: 300, 540 and 780 above startY
		// when m_bNormal is set.
		double shopStartY = startY + interval*2.5;
		
		// two break blocks per row
		for (int i = 0; i < 3; i++) {
			for (int j = 0; j < 2; j++) {
				Collectable col = gameLayer.breakBlockMgr().getNextCollectable();
				col.sprite.setPosition(((GetActivity.m_bNormal)?137:200) + j * ((GetActivity.m_bNormal)?45:67), (float) (shopStartY + i*(interval*2)));
			}
			
		}		
		
		finished = true;
		return highestY;
	}

}
