// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CocosNode;

public class RotateBy extends IntervalAction {
    private final float angle;
    private float start;

    private RotateBy(float d, float angle) {
        super(d);
        this.angle = angle;
    }

    public static RotateBy action(float d, float angle) {
        return new RotateBy(d, angle);
    }

    @Override
    public void start(CocosNode target) {
        super.start(target);
        start = target.getRotation();
    }

    @Override
    public void update(float t) {
        target.setRotation(start + angle * t);
    }
}
