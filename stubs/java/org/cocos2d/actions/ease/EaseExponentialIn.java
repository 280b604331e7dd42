// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.IntervalAction;

public class EaseExponentialIn extends EaseAction {
    private EaseExponentialIn(IntervalAction other) {
        super(other);
    }

    public static EaseExponentialIn action(IntervalAction other) {
        return new EaseExponentialIn(other);
    }

    @Override
    float ease(float t) {
        return (float) Math.pow(2, 10 * (t - 1)) - 0.001f;
    }
}
