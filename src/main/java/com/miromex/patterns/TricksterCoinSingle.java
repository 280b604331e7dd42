/*
 * Places one trickster coin and one real coin, large or small with equal chance, each at its own
 * random x around the field centre on the same row. Returns startY.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class TricksterCoinSingle extends CollectablePattern {
	
	Random rand = Game.rand;
	
	Collectable col = null;
	Collectable col2 = null;
	int offset = 0;
	
	@Override
	public float generate(float startY) {
		
		int fieldWidth = GetActivity.m_bNormal ? 300 : 450;
		int basePosition = GetActivity.m_bNormal ? 160 : 240;
		
		// In the normal set, offset runs from -150 to 149, giving x from 10 to 309.
		offset = rand.nextInt(fieldWidth)-(int)(fieldWidth*0.5f);
		
		col = gameLayer.coinTricksterMgr.getNextCollectable();
		col.sprite.setPosition(offset + basePosition,startY);
		
		offset = rand.nextInt(fieldWidth)-(int)(fieldWidth*0.5f);
		col2 = rand.nextBoolean() ? gameLayer.coinLargeMgr.getNextCollectable() : gameLayer.coinMgr.getNextCollectable();
		col2.sprite.setPosition(offset + basePosition,startY);
		
		finished = true;
		
		return startY;
		
	}
	

}
