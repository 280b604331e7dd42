/*
 * Lays out a large-coin curve and then a flower of coins above it, returning the highest Y reached
 * by the flower. A two-point Bezier curve rises from startY by intervalBigY, and a random flip
 * chooses which side its control points swing to first. Twenty large coins are spaced along the
 * curve by percentage. Above the curve sit a 2x2 block of 5x coins, an inner ring of large coins
 * and an outer ring of regular coins around the block's centre. Every coin is taken from a manager
 * on gameLayer, and the pattern marks itself finished once all coins are placed.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

import org.cocos2d.types.CCPoint;

/**
 * Flower Pattern
 */
public class CoinFlowerLarge extends CollectablePattern {
    Random rand = Game.rand;

    /**
     * Each spacing field below takes its first value when GetActivity.m_bNormal is true and its
     * second value otherwise.
     */
    final int interval = GetActivity.m_bNormal ? 35 : 60;
    final int intervalSmall = GetActivity.m_bNormal ? 50 : 75;
    final int intervalY = GetActivity.m_bNormal ? 320 : 480;
    final int intervalBigY = GetActivity.m_bNormal ? 960 : 1600;
    final int radius = GetActivity.m_bNormal ? 60 : 100;
    final int basePosition = GetActivity.m_bNormal ? 160 : 240;
    final int curveLeft = GetActivity.m_bNormal ? -160 : -240;
    final int curveRight = GetActivity.m_bNormal ? 480 : 800;
    final float blockLeftX = GetActivity.m_bNormal ? 142.5f : 210.0f;
    final float blockHalfSpacing = GetActivity.m_bNormal ? 17.5f : 30.0f;

    @Override
    public float generate(float startY) {
        // With flip 0 the curve bends toward curveLeft first and then curveRight; with flip 1 the
        // order is mirrored.
        int flip = rand.nextInt(2);
        int coinCount = 20;

        BezierCurve curve = BezierCurve.bezierCurve();
        // The start sits at basePosition, startY; its other two points share one position
        // intervalY higher, pushed out to the flip side.
        curve.addPoint(BezierPoint.bezierPointWithPosition(CCPoint.ccp(basePosition, startY),
                CCPoint.ccp(flip == 0 ? curveLeft : curveRight, intervalY + startY),
                CCPoint.ccp(flip == 0 ? curveLeft : curveRight, intervalY + startY)));

        // The end point is intervalBigY above the start, and its other two points sit on the
        // opposite side at twice intervalY.
        curve.addPoint(BezierPoint.bezierPointWithPosition(CCPoint.ccp(basePosition, intervalBigY + startY),
                CCPoint.ccp(flip == 0 ? curveRight : curveLeft, intervalY * 2 + startY),
                CCPoint.ccp(flip == 0 ? curveRight : curveLeft, intervalY * 2 + startY)));

        for (int i = 0; i < coinCount; i++) {
            // perc never reaches 1, because the last of the 20 coins uses 19 / 20 = 0.95.
            float perc = ((float) i) / ((float) coinCount);
            Collectable coin = gameLayer.coinLargeMgr.getNextCollectable();
            CCPoint nPos = curve.getPositionAtPercentage(perc);
            coin.sprite.setPosition(nPos.x, nPos.y);
        }

        // The block starts intervalSmall above the curve's end point, which is 960 + 50 = 1010
        // above startY when m_bNormal is true.
        float blockStartY = startY + (intervalBigY + intervalSmall);
        float highestY = 0;

        // The last coin placed is at x = 1, y = 1, so highestY ends as the top row's Y,
        // blockStartY + interval.
        for (int x = 0; x < 2; x++) {
            for (int y = 0; y < 2; y++) {
                Collectable coin = gameLayer.coin5xMgr.getNextCollectable();
                coin.sprite.setPosition(blockLeftX + (interval * x), (interval * y) + blockStartY);
                highestY = coin.sprite.getPositionY();
            }
        }

        // The centre sits blockHalfSpacing below the top row, halfway between the two rows when
        // normal (35 / 2 = 17.5).
        Ellipse circle = Ellipse.ellipseWithPosition(CCPoint.ccp(basePosition, highestY - blockHalfSpacing), interval);
        // The ellipse was built with interval as its size; these lines set the inner ring to
        // radius, which is 60 when m_bNormal is true.
        circle.radiusX = radius;
        circle.radiusY = radius;

        int segments = 8;

        // Starting at 1 places seven coins at 45 to 315 and leaves the 0 slot empty.
        for (int i = 1; i < segments; i++) {
            float angle = i * 45;
            CCPoint pos = circle.getPositionOfAngle(angle);
            Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
            col.sprite.setPosition(pos.x, pos.y);

            // highestY keeps the topmost ring coin, so the return value covers the rings as well
            // as the block.
            if (highestY < col.sprite.getPositionY()) {
                highestY = col.sprite.getPositionY();
            }
        }

        // The outer ring uses radius + intervalSmall, which is 60 + 50 = 110 when m_bNormal is
        // true, with regular coins at the same seven angles.
        circle.radiusX = radius + intervalSmall;
        circle.radiusY = radius + intervalSmall;

        for (int i = 1; i < segments; i++) {
            float angle = i * 45;

            CCPoint pos = circle.getPositionOfAngle(angle);
            Collectable col = gameLayer.coinMgr.getNextCollectable();

            col.sprite.setPosition(pos.x, pos.y);

            if (highestY < col.sprite.getPositionY()) {
                highestY = col.sprite.getPositionY();
            }
        }

        finished = true;
        return highestY;
    }
}
