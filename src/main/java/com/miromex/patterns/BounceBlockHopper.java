/*
 * Builds a climbing route in a fixed order. Three large coins on one side lead to bounce blocks
 * zigzagging between the middle columns and out to a wall. Two low rows follow, each pairing a
 * coin and a block with a spike just above, with a single wall block between them. A power-up and
 * a final coin finish it. The fields coin, bounce and spike are reused as scratch references and
 * hold pieces from any pool, not only their namesake. A random flip mirrors every X, and the final
 * coin's Y is returned, 1055 above the input in normal mode.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BounceBlockHopper extends CollectablePattern
{
	Random rand = Game.rand;
	
	float intervalSmall = 18;
	float interval = 165;
	float interval2 = 200;
	
	boolean flip = false;
	
	Collectable coin = null;
	Collectable bounce = null;
	Collectable spike = null;
	
	public float generate(float startY)
	{
		flip = rand.nextBoolean();

		intervalSmall = GetActivity.m_bNormal ? 18 : 27;
		interval = GetActivity.m_bNormal ? 100 : 165;
		interval2 = GetActivity.m_bNormal ? 125 : 200;
		
		int centerX = GetActivity.m_bNormal ? 160 : 240;
		
		int startX = GetActivity.m_bNormal ? 22 : 33;
		int endX = GetActivity.m_bNormal ? 298 : 447;
		
		int midStartX = GetActivity.m_bNormal ? 120 : 180;
		int midEndX = GetActivity.m_bNormal ? 200 : 300;
		
		int lowStartX = GetActivity.m_bNormal ? 110 : 170;
		int lowEndX = GetActivity.m_bNormal ? 210 : 310;
		
		int coinStartX = GetActivity.m_bNormal ? 32 : 45;
		int coinEndX = GetActivity.m_bNormal ? 288 : 435;
		
		int spikeStartX = GetActivity.m_bNormal ? 66 : 99;
		int spikeEndX = GetActivity.m_bNormal ? 254 : 377;
		
		// Three coins one interval apart; startY ends three intervals higher.
		for (int i = 0; i < 3; i++)
		{
			coin = gameLayer.coinLargeMgr.getNextCollectable();
			coin.sprite.setPosition(flip ? coinStartX : coinEndX, startY);
			startY += interval;
		}
		
		// Blocks alternate between the two middle columns, then jump to a wall, each interval2
		// higher.
		bounce = gameLayer.bounceBlockMgr().getNextCollectable();
		bounce.sprite.setPosition(flip ? midStartX : midEndX, startY);
		startY += interval2;
		
		bounce = gameLayer.bounceBlockMgr().getNextCollectable();
		bounce.sprite.setPosition(flip ? midEndX : midStartX, startY);
		startY += interval2;
		
		bounce = gameLayer.bounceBlockMgr().getNextCollectable();
		bounce.sprite.setPosition(flip ? endX : startX, startY);
		startY += interval2;
		
		// The bounce reference holds a coin here; this row pairs a coin and a block at the low
		// columns on either side of centre.
		bounce = gameLayer.coinLargeMgr.getNextCollectable();
		bounce.sprite.setPosition(flip ? lowEndX : lowStartX, startY);
		
		spike = gameLayer.spikeBlockMgr().getNextCollectable();
		// The spike sits intervalSmall above the row at centre, between the coin and the block.
		spike.sprite.setPosition(centerX, startY+intervalSmall);
		
		bounce = gameLayer.bounceBlockMgr().getNextCollectable();
		bounce.sprite.setPosition(flip ? lowStartX : lowEndX, startY);
		
		startY += interval;
		
		// A single block on the wall opposite the earlier wall block.
		coin = gameLayer.bounceBlockMgr().getNextCollectable();
		coin.sprite.setPosition(flip ? startX : endX, startY);
		
		startY += interval;
		
		// The second low row swaps the coin and block sides from the first row. It adds a spike at
		// the spike column on the block's side and a wall block on that same side.
		bounce = gameLayer.coinLargeMgr.getNextCollectable();
		bounce.sprite.setPosition(flip ? lowStartX : lowEndX, startY);
		
		spike = gameLayer.spikeBlockMgr().getNextCollectable();
		spike.sprite.setPosition(centerX, startY+intervalSmall);
		
		bounce = gameLayer.bounceBlockMgr().getNextCollectable();
		bounce.sprite.setPosition(flip ? lowEndX : lowStartX, startY);
		
		spike = gameLayer.spikeBlockMgr().getNextCollectable();
		spike.sprite.setPosition(flip ? spikeEndX : spikeStartX, startY+intervalSmall);
		
		bounce = gameLayer.bounceBlockMgr().getNextCollectable();
		bounce.sprite.setPosition(flip ? endX : startX, startY);
		
		// A shorter 0.8-interval step, 80 in normal mode, before the power-up on the same wall as
		// the last block.
		startY += interval * 0.8f;
		
		coin = gameLayer.getRandomPowerupCollectable();
		coin.sprite.setPosition(flip ? endX : startX, startY);
		
		startY += interval;
		
		coin = gameLayer.coinLargeMgr.getNextCollectable();
		coin.sprite.setPosition(flip ? coinStartX : coinEndX, startY);
		
		this.finished = true;
		
		return startY;
	}

}
