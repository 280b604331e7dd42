// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.types;

public class CCPoint {
    public float x, y;

    private CCPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public static CCPoint ccp(float x, float y) {
        return new CCPoint(x, y);
    }

    public static CCPoint make(float x, float y) {
        return new CCPoint(x, y);
    }

    /** A new point each call: callers keep it as scratch. */
    public static CCPoint zero() {
        return new CCPoint(0, 0);
    }

    public static float ccpLength(CCPoint p) {
        return (float) Math.sqrt(ccpLengthSQ(p));
    }

    public static float ccpLengthSQ(CCPoint p) {
        return ccpDot(p, p);
    }

    public static float ccpDot(CCPoint a, CCPoint b) {
        return a.x * b.x + a.y * b.y;
    }

    public static CCPoint ccpSub(CCPoint a, CCPoint b) {
        return new CCPoint(a.x - b.x, a.y - b.y);
    }

    public void set(CCPoint p) {
        x = p.x;
        y = p.y;
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void setZero() {
        x = y = 0;
    }

    public void add(CCPoint p) {
        x += p.x;
        y += p.y;
    }

    public void add(float dx, float dy) {
        x += dx;
        y += dy;
    }

    public void sub(CCPoint p) {
        x -= p.x;
        y -= p.y;
    }

    public void mult(float s) {
        x *= s;
        y *= s;
    }

    /** Normalises in place; a zero point stays zero. */
    public void norm() {
        float l = ccpLength(this);
        if (l != 0) mult(1 / l);
    }
}
