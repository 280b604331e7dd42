/*
 * Holds one Bezier anchor: its position plus the incoming and outgoing control handles that
 * BezierCurve reads as absolute points.
 */
package com.miromex.patterns;

import org.cocos2d.types.CCPoint;

/**
 * Widget's BezierPoint object
 *
 */
public class BezierPoint
{
	/**
	 * Position of point
	 */
	public CCPoint position;
	
	/**
	 * Handle In
	 */
	public CCPoint handleIn;
	
	/**
	 * Handle Out
	 */
	public CCPoint handleOut;
	
	/**
	 * Builds a point and stores the three given CCPoint references directly as its fields.
	 */
	static BezierPoint bezierPointWithPosition(CCPoint pos,CCPoint handleInPos, CCPoint handleOutPos)
	{
		BezierPoint n_point = new BezierPoint();
		n_point.initWithPosition(pos, handleInPos, handleOutPos);
		return n_point;
	}
	
	protected void initWithPosition(CCPoint pos, CCPoint handleInPos, CCPoint handleOutPos)
	{
		position = pos;
		handleIn = handleInPos;
		handleOut = handleOutPos;
	}

}
