package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class CoinWrongSideOfTheTracks extends CollectablePattern {
	Random rand = Game.rand;

	@Override
	public float generate(float startY) {
		// which line should be affected?
		int side = rand.nextInt(2);
		
		int coinLeft = (GetActivity.m_bNormal) ? 40 : 60;
		int coinRight = (GetActivity.m_bNormal) ? 280 : 420;
		
		int coinLeftCenter = (GetActivity.m_bNormal) ? 60 : 90;
		int coinRightCenter = (GetActivity.m_bNormal) ? 260 : 390;
		
		int intervalY = (GetActivity.m_bNormal) ? 80 : 133;
		int bigY = (GetActivity.m_bNormal) ? 360 : 600;
		
		// spawn coins on the accordant line
		for (int i = 0; i < 10; i++) {
			// side picks one outer line for all ten coins.
			int coinX = (side == 0) ? coinLeft : coinRight;
			
			Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
			
			col.sprite.setPosition(coinX, startY + i * intervalY);
		}
		
		// spawn powerup on the center line of the opposite side
		Collectable col = gameLayer.getRandomPowerupCollectable();
		if (col != null) {
			// The powerup goes on the opposite side's center line, bigY above startY, beyond the
			// top coin at 9 * intervalY.
			col.sprite.setPosition((side == 1) ? coinLeftCenter : coinRightCenter, startY + bigY);
		}
		
		// return the new next Y position
		startY += intervalY * 9;

		finished = true;
		
		return startY;
	}

}
