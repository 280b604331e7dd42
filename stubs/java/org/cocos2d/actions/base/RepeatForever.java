// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.CocosNode;

/** Restarts its action each time it ends; never done. */
public class RepeatForever extends Action {
    private final IntervalAction other;

    private RepeatForever(IntervalAction other) {
        this.other = other;
    }

    public static RepeatForever action(IntervalAction other) {
        return new RepeatForever(other);
    }

    @Override
    public void start(CocosNode target) {
        super.start(target);
        other.start(target);
    }

    @Override
    public void step(float dt) {
        if (paused) return;
        int run = runs;
        other.step(dt);
        if (run == runs && other.isDone()) other.start(target);
    }

    @Override
    public void stop() {
        other.stop();
        super.stop();
    }

    @Override
    public boolean isDone() {
        return false;
    }
}
