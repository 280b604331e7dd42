// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CocosNode;

public class MoveTo extends IntervalAction {
    protected float endX, endY;
    private float startX, startY;

    protected MoveTo(float d, float x, float y) {
        super(d);
        endX = x;
        endY = y;
    }

    public static MoveTo action(float d, float x, float y) {
        return new MoveTo(d, x, y);
    }

    @Override
    public void start(CocosNode target) {
        super.start(target);
        startX = target.getPositionX();
        startY = target.getPositionY();
    }

    @Override
    public void update(float t) {
        // Ends exactly on the end point; cocos2d's start + delta * t can miss it by float
        // rounding.
        target.setPosition(t == 1 ? endX : startX + (endX - startX) * t, t == 1 ? endY : startY + (endY - startY) * t);
    }
}
