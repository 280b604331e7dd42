/*
 * Builds three stacked rows, each a two-point Bezier curve across the whole field width with ten
 * large coins spaced along it. One random flip sets the bend direction for all three rows. The six
 * point fields are set again for each row before use. The returned y is one small interval past
 * the last row.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

import org.cocos2d.types.CCPoint;

public class CoinWave extends CollectablePattern {
	CCPoint newPos;
	Collectable tempCoin;
	Random rand = Game.rand;
	
	final int fieldWidth =
		GetActivity.m_bNormal ? 320 : 480;
	final int littleX =
		GetActivity.m_bNormal ? 100 : 150;
	final int bigX =
		GetActivity.m_bNormal ? 220 : 330;
	final int intervalY =
		GetActivity.m_bNormal ? 100 : 165;
	final int intervalSmallY =
		GetActivity.m_bNormal ? 50 : 83;
	
	CCPoint point1 = CCPoint.zero();
	CCPoint point2 = CCPoint.zero();
	CCPoint point3 = CCPoint.zero();
	CCPoint point4 = CCPoint.zero();
	CCPoint point5 = CCPoint.zero();
	CCPoint point6 = CCPoint.zero();
	
	@Override
	public float generate(float startY) {
		int flip = rand.nextInt(2);
		// Rows sit one small interval apart starting one interval up, so in the normal case they
		// are at startY+50, +100 and +150, and startY+200 is returned.
		float y = startY + intervalSmallY;
		
		for (int j = 0; j < 3; j++) {
			BezierCurve curve = BezierCurve.bezierCurve();
			
			// Both anchors lie on this row's y, at x=0 and x=fieldWidth. The points at littleX and
			// bigX are pushed intervalY in opposite vertical directions, and flip decides which
			// way each goes.
			point1.set(0, y); point2.set(0, 0); point3.set(littleX, (flip == 0) ? y + intervalY : y - intervalY);
			curve.addPoint(BezierPoint.bezierPointWithPosition(point1, point2, point3));
			point4.set(fieldWidth, y); point5.set(bigX, (flip == 0) ? y - intervalY : y + intervalY); point6.set(0, 0);
			curve.addPoint(BezierPoint.bezierPointWithPosition(point4, point5, point6));
			
			for (int i = 0; i < 10; i++) {
				// i/9 runs from 0 to 1 inclusive, so the first and last coins land exactly on the
				// curve ends.
				float perc = i / 9.0f;
	
				tempCoin = this.gameLayer.coinLargeMgr.getNextCollectable();
	
				newPos = curve.getPositionAtPercentage(perc);
				tempCoin.sprite.setPosition(newPos.x, newPos.y);
			}
			
			y += intervalSmallY;
		}
		
		finished = true;		
		
		return y;
	}

}
