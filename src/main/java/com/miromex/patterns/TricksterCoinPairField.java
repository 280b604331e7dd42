/*
 * Fills a band totalHeight tall with rows spaced gameLayer.collectableDistanceY apart. Each row
 * holds a real coin, large or small, at a random x and a trickster coin mirrored about the field
 * centre. Returns the last row's y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class TricksterCoinPairField extends CollectablePattern {
	
	Random rand = Game.rand;
	
	float origHighestY=0;
	Collectable col = null;
	Collectable col2 = null;
	int offset = 0;
	
	@Override
	public float generate(float startY) {
		
		origHighestY = startY;
		
		int fieldWidth = GetActivity.m_bNormal ? 300 : 450;
		int basePosition = GetActivity.m_bNormal ? 160 : 240;
		int totalHeight = GetActivity.m_bNormal ? 960 : 1600;
		
			for (;startY < origHighestY + totalHeight;startY+=gameLayer.collectableDistanceY) {
				offset = rand.nextInt(fieldWidth)-(int)(fieldWidth*0.5f);
				col = rand.nextBoolean() ? gameLayer.coinLargeMgr.getNextCollectable() : gameLayer.coinMgr.getNextCollectable();
				col.sprite.setPosition(offset + basePosition, startY);
				col2 = gameLayer.coinTricksterMgr.getNextCollectable();
				// The mirror is 2 * basePosition - x, so in the normal set a real coin at 100 puts
				// the trickster at 220.
				col2.sprite.setPosition((basePosition*2)-col.sprite.getPositionX(),startY);
			}
			// The loop exits after advancing past the last placed row, so this step brings startY
			// back to it.
			startY-=gameLayer.collectableDistanceY;
		
		
		finished = true;
		
		return startY;
		
	}

}
