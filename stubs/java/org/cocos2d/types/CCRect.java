// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.types;

public class CCRect {
    public CCPoint origin;
    public CCSize size;

    private CCRect(float x, float y, float w, float h) {
        origin = CCPoint.ccp(x, y);
        size = new CCSize(w, h);
    }

    public static CCRect make(float x, float y, float w, float h) {
        return new CCRect(x, y, w, h);
    }

    public static boolean containsPoint(CCRect r, CCPoint p) {
        return p.x >= r.origin.x && p.x <= r.origin.x + r.size.width
            && p.y >= r.origin.y && p.y <= r.origin.y + r.size.height;
    }

    public void setValues(float x, float y, float w, float h) {
        origin.set(x, y);
        size.width = w;
        size.height = h;
    }
}
