/*
 * Builds a zigzag climb: four large coins along a Bezier curve that swings to one side, then two
 * stages, each a five-block row of bounce blocks with two breakable blocks above it and a
 * three-coin trail up a side wall. It returns the top coin's Y. A random flip mirrors every X
 * choice, and the m_bNormal flag picks the coordinate set. Each stage is anchored on highestY as
 * the step before left it, so the order of the blocks matters.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

import org.cocos2d.types.CCPoint;

public class BreakBlockMario extends CollectablePattern {

	Random rand = Game.rand;
	float highestY = 0;
	boolean flip = false;
	float intervalY = 100;

	@Override
	public float generate(float startY) {
		highestY = 0;
		
		intervalY = (GetActivity.m_bNormal) ? 60 : 100;
		
		int startX = (GetActivity.m_bNormal) ? 160 : 240;
		int leftX = (GetActivity.m_bNormal) ? 35 : 52;
		int rightX = (GetActivity.m_bNormal) ? 285 : 427;
		int curveX = (GetActivity.m_bNormal) ? 250 : 375;
		int curveFlipX = (GetActivity.m_bNormal) ? 70 : 105;
		int intervalX = (GetActivity.m_bNormal) ? 47 : 70;
		
		// When flip is true the curve goes to leftX and the first bounce row starts from rightX;
		// when false, both are mirrored.
		flip = rand.nextBoolean();

		BezierCurve bezier = BezierCurve.bezierCurve();
		bezier.addPoint(BezierPoint.bezierPointWithPosition(CCPoint.ccp(startX, startY),
				CCPoint.ccp(flip?(float)curveFlipX:(float)curveX, startY),
				CCPoint.ccp(flip?(float)curveFlipX:(float)curveX, startY)));
		// The curve ends 5*intervalY above startY at a side wall, with its control point
		// 3*intervalY up the same wall.
		bezier.addPoint(BezierPoint.bezierPointWithPosition(CCPoint.ccp(flip?leftX:rightX, (float) (startY + 2.5*(intervalY * 2))),
				CCPoint.ccp(flip?leftX:rightX, (float) (startY + 1.5*(intervalY * 2))),
				CCPoint.ccp(flip?leftX:rightX, (float) (startY + 1.5*(intervalY * 2)))));

		
		for (int i = 0; i < 4; i++) {
			// Samples the curve at 0, 1/3, 2/3 and 1; highestY keeps the largest coin Y, and stays
			// 0 if every coin lies below zero.
			float point = (float)i/3;
			Collectable c1 = gameLayer.coinLargeMgr.getNextCollectable();
			c1.sprite.setPosition(bezier.getPositionAtPercentage(point));
			if(highestY < c1.sprite.getPositionY()){
				highestY = c1.sprite.getPositionY();
			}
		}
		
		// special bounce block
		float coinY = highestY;
		// With intervalY 60 and coinY 300, the first bounce row is at 360 and its break blocks at
		// 510. The side coins are at 420, 540 and 660, the second bounce row at 660 and its break
		// blocks at 810. The last coins are at 720, 840 and 960, and 960 is returned.
		for (int i = 0; i < 5; i++) {
			if(flip){
				Collectable col = gameLayer.bounceBlockMgr().getNextCollectable();
				col.sprite.setPosition(rightX - i * (intervalX), coinY + intervalY);
				highestY = col.sprite.getPositionY();
			} else {
				Collectable col = gameLayer.bounceBlockMgr().getNextCollectable();
				col.sprite.setPosition(leftX + i * (intervalX), coinY + intervalY);
				highestY = col.sprite.getPositionY();
			}
		}

		for (int i = 0; i < 2; i++) {
			if(flip){
				Collectable col = gameLayer.breakBlockMgr().getNextCollectable();
				col.sprite.setPosition((GetActivity.m_bNormal?191.0f:286.5f) - i * (intervalX), (float) (intervalY + coinY + intervalY * 2.5));
			} else {
				Collectable col = gameLayer.breakBlockMgr().getNextCollectable();
				col.sprite.setPosition((GetActivity.m_bNormal?129.0f:193.5f) + i * (intervalX), (float) (intervalY + coinY + intervalY * 2.5));
			}
		}
		
		
		//---- side coin trail
		float coinY2 = highestY;
		// This trail does not move highestY, so the second bounce row is still placed from coinY2.
		for (int i = 0; i < 3; i++) {
			Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
			if(flip){
				col.sprite.setPosition(rightX, coinY2 + intervalY + i * (intervalY * 2));
			} else {
				col.sprite.setPosition(leftX, coinY2 + intervalY + i * (intervalY * 2));
			}
		}
		
		for (int i = 0; i < 5; i++) {
			if(flip){
				Collectable col = gameLayer.bounceBlockMgr().getNextCollectable();
				col.sprite.setPosition(leftX + i * (intervalX), coinY2 + intervalY + (intervalY * 4));
				highestY = col.sprite.getPositionY();
			} else {
				Collectable col = gameLayer.bounceBlockMgr().getNextCollectable();
				col.sprite.setPosition(rightX - i * (intervalX), coinY2 + intervalY + (intervalY * 4));
				highestY = col.sprite.getPositionY();
			}
		}

		for (int i = 0; i < 2; i++) {
			if(flip){
				Collectable col = gameLayer.breakBlockMgr().getNextCollectable();
				col.sprite.setPosition((GetActivity.m_bNormal?129.0f:193.5f) + i * (intervalX), (float) (coinY2 + intervalY + (intervalY * 6.5)));
			} else {
				Collectable col = gameLayer.breakBlockMgr().getNextCollectable();
				col.sprite.setPosition((GetActivity.m_bNormal?191.0f:286.5f) - i * (intervalX), (float) (coinY2 + intervalY + (intervalY * 6.5)));
			}
		}
		
		
		//---- side coin trail
		float coinY3 = highestY;
		for (int i = 0; i < 3; i++) {
			Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
			if(flip){
				col.sprite.setPosition(leftX, coinY3 + intervalY + i * (intervalY * 2));
				highestY = col.sprite.getPositionY();
			} else {
				col.sprite.setPosition(rightX, coinY3 + intervalY + i * (intervalY * 2));
				highestY = col.sprite.getPositionY();
			}
		}

		finished = true;
		return highestY;
	}

}
