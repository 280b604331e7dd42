// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CocosNode;

/** An action with a duration; update(t) gets the progress 0..1 and gets exactly 1 at the end. */
public class FiniteTimeAction extends Action {
    protected float duration;
    protected float elapsed;

    @Override
    public void start(CocosNode target) {
        super.start(target);
        elapsed = 0;
    }

    @Override
    public void step(float dt) {
        if (paused) return;
        elapsed += dt;
        update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
    }

    public void update(float t) {
    }

    @Override
    public boolean isDone() {
        return elapsed >= duration;
    }

    public float getDuration() {
        return duration;
    }
}
