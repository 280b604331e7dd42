/*
 * Builds an opening centre coin column, then three small platforms of paired bounce blocks
 * alternating between a wall and the centre. The middle platform has break blocks and spike blocks
 * fanned out beside it. A coin and a star finish the pattern above the top platform. A random flip
 * mirrors the X positions, and the star's Y is returned, read back from its sprite.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BounceBlockMiniPlatforms extends CollectablePattern
{
	Random rand = Game.rand;
	
	float intervalY = 333;
	float highestY = 0;
	
	boolean flip = false;
	
	Collectable coin = null;
	Collectable bounce = null;
	Collectable brk = null;
	Collectable spike = null;
	
	public float generate(float startY)
	{
		highestY = 0;
		flip = rand.nextBoolean();
		
		intervalY = GetActivity.m_bNormal ? 200 : 333;

		int intervalSpacing = GetActivity.m_bNormal ? 100 : 150;
		int intervalMultiplier = GetActivity.m_bNormal ? 44 : 66;
		int intervalBig = GetActivity.m_bNormal ? 225 : 360;
		int intervalBig2 = GetActivity.m_bNormal ? 237 : 375;
		int intervalBig3 = GetActivity.m_bNormal ? 185 : 300;
		int intervalBig4 = GetActivity.m_bNormal ? 175 : 285;
		int intervalBig5 = GetActivity.m_bNormal ? 150 : 225;
		
		int centerX = GetActivity.m_bNormal ? 160 : 240;
		
		int startX = GetActivity.m_bNormal ? 22 : 33;
		int endX = GetActivity.m_bNormal ? 298 : 447;
		
		int coinStartX = GetActivity.m_bNormal ? 32 : 48;
		int coinEndX = GetActivity.m_bNormal ? 288 : 435;
		
		for (int i = 0; i < 3; i++)
		{
			coin = gameLayer.coinLargeMgr.getNextCollectable();
			coin.sprite.setPosition(centerX, startY);
			startY += intervalSpacing;
		}
		
		// Undoes the last step so startY is the top coin's Y; every later row is an offset from
		// it.
		startY -= intervalSpacing;
		
		for (int i = 0; i < 2; i++)
		{
			bounce = gameLayer.bounceBlockMgr().getNextCollectable();
			// The second block of each wall pair is placed intervalMultiplier beyond the wall x,
			// for example 22 - 44 = -22 in normal mode when flipped.
			bounce.sprite.setPosition(flip ? startX - (i * intervalMultiplier) : endX + (i * intervalMultiplier), startY + intervalSpacing);
		}
		
		highestY = bounce.sprite.position_.y;

		coin = gameLayer.coinLargeMgr.getNextCollectable();
		coin.sprite.setPosition(flip ? endX : startX, startY + intervalY);
		
		for (int i = 0; i < 2; i++)
		{
			bounce = gameLayer.bounceBlockMgr().getNextCollectable();
			// The middle platform's two blocks extend from centre away from the side the break and
			// spike rows fan toward.
			bounce.sprite.setPosition(flip ? centerX + (i * intervalMultiplier) : centerX - (i * intervalMultiplier), startY + intervalY + intervalBig);
		}
		
		for (int i = 1; i < 4; i++)
		{
			brk = gameLayer.breakBlockMgr().getNextCollectable();
			// Break blocks sit 1 to 3 steps from centre, 12 above the middle platform in normal
			// mode (237 - 225), and the spikes sit 40 below it (225 - 185).
			brk.sprite.setPosition(flip ? centerX - (i * intervalMultiplier) : centerX + (i * intervalMultiplier), startY + intervalY + intervalBig2);
		}
		
		for (int i = 1; i < 4; i++)
		{
			spike = gameLayer.spikeBlockMgr().getNextCollectable();
			spike.sprite.setPosition(flip ? centerX - (i * intervalMultiplier) : centerX + (i * intervalMultiplier), startY + intervalY + intervalBig3);
		}
		
		highestY = bounce.sprite.position_.y;
		
		for (int i = 0; i < 2; i++)
		{
			bounce = gameLayer.bounceBlockMgr().getNextCollectable();
			bounce.sprite.setPosition(flip ? startX - (i * intervalMultiplier) : endX + (i * intervalMultiplier), startY + (2 * intervalY) + intervalBig4);
		}

		// Only this last highestY feeds the pieces above; the top platform is startY + 2*intervalY
		// + intervalBig4, which is 575 above startY in normal mode.
		highestY = bounce.sprite.position_.y;
		
		coin = gameLayer.coinLargeMgr.getNextCollectable();
		// In normal mode the coin lands 150 and the star 225 above the top platform, so the star
		// is the highest piece and its Y is returned.
		coin.sprite.setPosition(flip ? coinEndX : coinStartX, highestY + intervalBig5);
		
		coin = gameLayer.getRandomStarCollectable();
		coin.sprite.setPosition(flip ? coinEndX : coinStartX, highestY + intervalBig);
		
		this.finished = true;
		
		return coin.sprite.position_.y;
	}

}
