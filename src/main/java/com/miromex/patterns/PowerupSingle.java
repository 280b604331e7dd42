/*
 * Places one random powerup at startY, at a random x around the screen centre, and returns startY.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class PowerupSingle extends CollectablePattern {

	Random rand  =Game.rand;
	
	final int fieldWidth = GetActivity.m_bNormal ? 280 : 420;
	final int basePosition = GetActivity.m_bNormal ? 160 : 240;
	
	@Override
	public float generate(float startY){
		
		Collectable col = gameLayer.getRandomPowerupCollectable();
		
		//null protection
		if(col != null){
			// Offset spans -fieldWidth/2 to fieldWidth/2-1; on normal screens that is -140..139,
			// so x runs 20..299.
			int x = rand.nextInt(fieldWidth) - fieldWidth / 2;
			
			col.sprite.setPosition(basePosition + x, startY);
			
			startY += gameLayer.collectableDistanceY;
		}
		
		// Cancels the earlier addition, so a placed powerup returns the same startY; when col is
		// null, the result is one collectableDistanceY lower.
		startY -= gameLayer.collectableDistanceY;

		//pattern complete
		this.finished = true;

		return startY;
	}
}
