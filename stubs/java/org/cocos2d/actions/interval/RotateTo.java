// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CocosNode;

/** Turns the short way round to the angle. */
public class RotateTo extends IntervalAction {
    private final float angle;
    private float start, diff;

    private RotateTo(float d, float angle) {
        super(d);
        this.angle = angle;
    }

    public static RotateTo action(float d, float angle) {
        return new RotateTo(d, angle);
    }

    @Override
    public void start(CocosNode target) {
        super.start(target);
        start = target.getRotation() % 360;
        diff = (angle - start) % 360;
        if (diff > 180) diff -= 360;
        if (diff < -180) diff += 360;
    }

    @Override
    public void update(float t) {
        target.setRotation(start + diff * t);
    }
}
