/*
 * Holds an ordered list of cubic Bezier anchor points and evaluates positions along the joined
 * curve. Each pair of neighbouring points forms one segment, using the first point's handleOut and
 * the second point's handleIn. The whole-curve lookup maps a 0 to 1 fraction to a segment index
 * and a local fraction, then hands both to the two-point evaluation.
 */
package com.miromex.patterns;

import java.util.Vector;

import org.cocos2d.types.CCPoint;

/**
 * Widget's Bezier Curve object
 *
 */
public class BezierCurve
{
	
	/**
	 * Points of the curve
	 */
	Vector<BezierPoint> points = new Vector<BezierPoint>();
	
	static BezierCurve bezierCurve()
	{
		return new BezierCurve();
	}
	
	protected BezierCurve()
	{
	}
	
	public void addPoint(BezierPoint point)
	{
		points.add(point);
	}
	
	/**
	 * Gets the position along the whole curve
	 * @param percentage
	 * @return CCPoint
	 */
	public CCPoint getPositionAtPercentage(float percentage)
	{
		// Scales the fraction to segment units. With four points and 0.5, perc is 1.5, and the
		// loop leaves perc 0.5 at firstPoint 1. At exactly 1.0 the loop stops with perc 1 on the
		// last segment instead of moving past it. The curve needs at least two points, or the
		// second get throws.
		float perc = (points.size()-1) * percentage;
		
		
		int firstPoint = 0;
		
		while(perc > 1)
		{
			perc -= 1;
			firstPoint++;
		}
		
		BezierPoint pointA = points.get(firstPoint);
		BezierPoint pointB = points.get(firstPoint+1);
		
		return getPositionAtPercentage( perc , pointA, pointB);
	}
	
	/**
	 * Get location between two points
	 * @param percentage
	 * @param pointA
	 * @param pointB
	 * @return CCPoint
	 */
	public CCPoint getPositionAtPercentage(float percentage, BezierPoint pointA, BezierPoint pointB)
	{
		// Cubic Bernstein weights (1-t)^3, 3t(1-t)^2, 3t^2(1-t) and t^3 apply to start, handleOut,
		// handleIn and end, so handles act as absolute positions; t 0 gives pointA.position and t
		// 1 gives pointB.position.
		float inverse_percentage = 1-percentage;
		
		float x = pointA.position.x*inverse_percentage*inverse_percentage*inverse_percentage;
		x +=  pointA.handleOut.x*3*percentage*inverse_percentage*inverse_percentage;
		x +=  pointB.handleIn.x*3*percentage*percentage*inverse_percentage;
		x +=  pointB.position.x*percentage*percentage*percentage;
		
		float y = pointA.position.y*inverse_percentage*inverse_percentage*inverse_percentage;
		y +=  pointA.handleOut.y*3*percentage*inverse_percentage*inverse_percentage;
		y +=  pointB.handleIn.y*3*percentage*percentage*inverse_percentage;
		y +=  pointB.position.y*percentage*percentage*percentage;
		
		return	CCPoint.ccp(x, y);
	}

}
