// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.actions.interval;

import java.util.ArrayList;
import java.util.Arrays;

import org.cocos2d.actions.base.FiniteTimeAction;
import org.cocos2d.nodes.CocosNode;

/** Runs its actions one after the other; they are kept flat, in argument order. */
public class Sequence extends IntervalAction {
    public ArrayList<FiniteTimeAction> actions;
    private int current;
    private boolean currentStarted;
    private float begin;

    private Sequence(FiniteTimeAction... actions) {
        super(0);
        this.actions = new ArrayList<>(Arrays.asList(actions));
        duration = getDuration();
    }

    public static Sequence actions(FiniteTimeAction... actions) {
        return new Sequence(actions);
    }

    @Override
    public float getDuration() {
        float d = 0;
        for (FiniteTimeAction a : actions) d += a.getDuration();
        return d;
    }

    @Override
    public void start(CocosNode target) {
        super.start(target);
        duration = getDuration();
        current = 0;
        currentStarted = false;
        begin = 0;
    }

    @Override
    public void update(float t) {
        int run = runs;
        float time = t * duration;
        while (current < actions.size()) {
            FiniteTimeAction a = actions.get(current);
            if (!currentStarted) {
                currentStarted = true;
                a.start(target);
            }
            float local = time - begin;
            if (t < 1 && local < a.getDuration()) {
                a.update(local / a.getDuration());
                return;
            }
            a.update(1);
            // A callback may have stopped or restarted this sequence: its run is then over.
            if (run != runs) return;
            a.stop();
            begin += a.getDuration();
            current++;
            currentStarted = false;
        }
    }

    @Override
    public void stop() {
        if (currentStarted && current < actions.size()) actions.get(current).stop();
        currentStarted = false;
        super.stop();
    }

    @Override
    public IntervalAction copy() {
        Sequence c = (Sequence) super.copy();
        c.actions = new ArrayList<>();
        for (FiniteTimeAction a : actions) c.actions.add(a instanceof IntervalAction ? ((IntervalAction) a).copy() : a);
        return c;
    }
}
