// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.IntervalAction;

public class EaseExponentialInOut extends EaseAction {
    private EaseExponentialInOut(IntervalAction other) {
        super(other);
    }

    public static EaseExponentialInOut action(IntervalAction other) {
        return new EaseExponentialInOut(other);
    }

    @Override
    float ease(float t) {
        t *= 2;
        if (t < 1) return (float) (0.5 * Math.pow(2, 10 * (t - 1)));
        return (float) (0.5 * (-Math.pow(2, -10 * (t - 1)) + 2));
    }
}
