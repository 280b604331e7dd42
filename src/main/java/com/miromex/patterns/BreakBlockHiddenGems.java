/*
 * Lays out a fixed column of large coins with three pairs of breakable blocks tucked between the
 * coin rows, and returns the Y of the topmost coin. GetActivity.m_bNormal chooses one of two
 * coordinate sets. Each object is drawn from a manager on the inherited gameLayer, and only its
 * sprite position is set here.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BreakBlockHiddenGems extends CollectablePattern {

	Random rand = Game.rand;
	float highestY = 0;
	float interval = 90;

	// for each element, increasing in 2s foreach
	// b will represent a breakable block
	@Override
	// x, xx, xx, b b,
	// b b, b b, b b
	public float generate(float startY) {
		highestY = startY;
		
		// Coin rows are 2*interval apart, so the nine rows span 16*interval: 960 above startY when
		// m_bNormal is set, and 1440 otherwise.
		interval = (GetActivity.m_bNormal) ? 60 : 90;
		
		int centerX = (GetActivity.m_bNormal) ? 160 : 240;
		
		int leftX = (GetActivity.m_bNormal) ? 35 : 50;
		int rightX = (GetActivity.m_bNormal) ? 285 : 425;
		
		int breakLeftX = (GetActivity.m_bNormal) ? 97 : 150;
		int breakRightX = (GetActivity.m_bNormal) ? 222 : 333;
		
		// Rows 0-2 and 5-6 get one centre coin, and rows 3-4 and 7-8 get a left and a right coin,
		// giving 13 coins in all.
		for (int i = 0; i < 9; i++) {

			if (i < 3) {
				// 1 coin up the middle
				Collectable coin = gameLayer.coinLargeMgr.getNextCollectable();
				coin.sprite.setPosition(centerX, startY + i * (2 * interval));
			} else if (i < 5) {
				// one coin on each side
				Collectable coin = gameLayer.coinLargeMgr.getNextCollectable();
				coin.sprite.setPosition(leftX, startY + i * (2 * interval));
				Collectable coin2 = gameLayer.coinLargeMgr.getNextCollectable();
				coin2.sprite.setPosition(rightX, startY + i * (2 * interval));
			} else if (i < 7) {
				// 1 coin up the middle
				Collectable coin = gameLayer.coinLargeMgr.getNextCollectable();
				coin.sprite.setPosition(centerX, startY + i * (2 * interval));
			} else {
				// one coin on each side
				Collectable coin = gameLayer.coinLargeMgr.getNextCollectable();
				coin.sprite.setPosition(leftX, startY + i * (2 * interval));
				Collectable coin2 = gameLayer.coinLargeMgr.getNextCollectable();
				coin2.sprite.setPosition(rightX, startY + i * (2 * interval));
				
				// Only the last two rows update highestY, so it ends as startY + 16*interval.
				highestY = coin.sprite.getPositionY();
			}

			// Block pairs sit one interval above rows 2, 4 and 6, midway to the next coin row; for
			// i = 2 and interval 60 that is startY + 300.
			if (i == 2) {
				Collectable col = gameLayer.breakBlockMgr().getNextCollectable();
				col.sprite.setPosition(breakLeftX, interval + startY + i * (2 * interval));
				Collectable col2 = gameLayer.breakBlockMgr().getNextCollectable();
				col2.sprite.setPosition(breakRightX, interval + startY + i * (2 * interval));
			}
			if (i == 4) {
				Collectable col = gameLayer.breakBlockMgr().getNextCollectable();
				col.sprite.setPosition(breakLeftX, interval + startY + i * (2 * interval));
				Collectable col2 = gameLayer.breakBlockMgr().getNextCollectable();
				col2.sprite.setPosition(breakRightX, interval + startY + i * (2 * interval));
			}
			if (i == 6) {
				Collectable col = gameLayer.breakBlockMgr().getNextCollectable();
				col.sprite.setPosition(breakLeftX, interval + startY + i * (2 * interval));
				Collectable col2 = gameLayer.breakBlockMgr().getNextCollectable();
				col2.sprite.setPosition(breakRightX, interval + startY + i * (2 * interval));
			}

		}

		finished = true;
		return highestY;
	}

}
