// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CocosNode;

/** Scales through setScaleX/setScaleY and ends exactly on the end scale. */
public class ScaleTo extends IntervalAction {
    private final float endScale;
    private float startX, startY;

    private ScaleTo(float d, float s) {
        super(d);
        endScale = s;
    }

    public static ScaleTo action(float d, float s) {
        return new ScaleTo(d, s);
    }

    @Override
    public void start(CocosNode target) {
        super.start(target);
        startX = target.getScaleX();
        startY = target.getScaleY();
    }

    @Override
    public void update(float t) {
        target.setScaleX(t == 1 ? endScale : startX + (endScale - startX) * t);
        target.setScaleY(t == 1 ? endScale : startY + (endScale - startY) * t);
    }
}
