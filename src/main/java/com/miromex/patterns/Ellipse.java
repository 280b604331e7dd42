/*
 * Gives points on an axis-aligned ellipse from its centre and two radii, by an angle in degrees or
 * in radians.
 */
package com.miromex.patterns;

import org.cocos2d.types.CCPoint;

public class Ellipse {
	public CCPoint position; // aka center
	
	public float radiusX;
	public float radiusY;
	
	public static Ellipse ellipseWithPosition(CCPoint position, float radius) {
		Ellipse ellipse = new Ellipse();
		ellipse.initWithPosition(position, radius, radius);
		return ellipse;
	}
	
	static Ellipse ellipseWithPosition(CCPoint position, float rX, float rY) {
		Ellipse ellipse = new Ellipse();
		ellipse.initWithPosition(position, rX, rY);
		return ellipse;
	}
	
	public CCPoint getPositionOfAngle(float angle) {
		// Converts degrees to radians, so 90 becomes pi/2.
		return getPositionOfRadian(angle / 360.0f * (float)Math.PI * 2);
	}
	
	public CCPoint getPositionOfRadian(float radian) {
		// Angle 0 gives the point with the lowest y, centre.y - radiusY, and angles grow toward
		// +x: pi/2 gives (centre.x + radiusX, centre.y).
		return CCPoint.ccp(radiusX * (float)Math.sin(radian) + position.x, -(radiusY * (float)Math.cos(radian)) + position.y);
	}
	
	public void initWithPosition(CCPoint position, float rX, float rY) {
		this.position = position;
		radiusX = rX;
		radiusY = rY;
	}
	
	public void setRadius(float radius) {
		radiusX = radius;
		radiusY = radius;
	}
	
	/**
	 * Returns radiusX only, so for unequal radii it reports the horizontal one.
	 */
	public float radius() {
		return radiusX;
	}
}
