/*
 * Fills ten rows in a checkerboard of trickster coins, with even columns on even rows and odd
 * columns on odd rows. Each row also gets one real coin at the first slot where xcount has reached
 * realCoin. Returns the top row's y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class TricksterCoinField extends CollectablePattern {

	Random rand = Game.rand;
	
	boolean realCoinPlaced=false;
	Collectable col = null;
	int xcount = 0;
	int realCoin = 0;
	
	@Override
	public void initManagers() {
	}
	
	@Override
	public float generate(float startY) {

		// realCoin is 4 or 5, and each placed coin adds 2 to xcount. With 4 on an even row,
		// tricksters at x 0 and 2 raise xcount to 4, so the real coin lands at x 3.
		realCoin = rand.nextInt(2)+4;
		
		int coinV = GetActivity.m_bNormal ? 16 : 24;
		int coinH = GetActivity.m_bNormal ? 32 : 53;
		
		for (int y = 0; y < 10; y++) {
			xcount = 0;
			realCoinPlaced=false;
			for (int x = 0; x < 10; x++) {
				if (xcount >= realCoin && !realCoinPlaced) {
					col = gameLayer.coinMgr.getNextCollectable();
					col.sprite.setPosition(coinV*2*x +coinV, startY);
					xcount+=2;
					realCoinPlaced=true;
				} else if (y%2==0 && x%2==0){
					col = gameLayer.coinTricksterMgr.getNextCollectable();
					col.sprite.setPosition(coinV*2*x +coinV, startY);
					xcount+=2;
				} else if (y%2==1 && x%2==1) {
					col = gameLayer.coinTricksterMgr.getNextCollectable();
					col.sprite.setPosition(coinV*2*x+coinV, startY);
					xcount+=2;
				}
			}
			
			startY+=coinH;
		}
		// Undoing the last step makes the returned y that of the top row.
		startY-=coinH;
		
		finished = true;
		
		return startY;
		
	}

}
