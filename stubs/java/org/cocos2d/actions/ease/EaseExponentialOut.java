// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.IntervalAction;

public class EaseExponentialOut extends EaseAction {
    private EaseExponentialOut(IntervalAction other) {
        super(other);
    }

    public static EaseExponentialOut action(IntervalAction other) {
        return new EaseExponentialOut(other);
    }

    @Override
    float ease(float t) {
        return (float) -Math.pow(2, -10 * t) + 1;
    }
}
