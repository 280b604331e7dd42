// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.CocosNode;

/** Runs an inner action on an eased time curve that starts at 0 and ends exactly at 1. */
abstract class EaseAction extends IntervalAction {
    private IntervalAction other;

    EaseAction(IntervalAction other) {
        super(other.getDuration());
        this.other = other;
    }

    abstract float ease(float t);

    @Override
    public float getDuration() {
        return other.getDuration();
    }

    @Override
    public void start(CocosNode target) {
        super.start(target);
        duration = other.getDuration();
        other.start(target);
    }

    @Override
    public void update(float t) {
        other.update(t <= 0 ? 0 : t >= 1 ? 1 : ease(t));
    }

    @Override
    public void stop() {
        other.stop();
        super.stop();
    }

    @Override
    public IntervalAction copy() {
        EaseAction c = (EaseAction) super.copy();
        c.other = other.copy();
        return c;
    }
}
