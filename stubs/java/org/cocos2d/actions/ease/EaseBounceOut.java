// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.IntervalAction;

public class EaseBounceOut extends EaseAction {
    private EaseBounceOut(IntervalAction other) {
        super(other);
    }

    public static EaseBounceOut action(IntervalAction other) {
        return new EaseBounceOut(other);
    }

    @Override
    float ease(float t) {
        if (t < 1 / 2.75f) return 7.5625f * t * t;
        if (t < 2 / 2.75f) {
            t -= 1.5f / 2.75f;
            return 7.5625f * t * t + 0.75f;
        }
        if (t < 2.5f / 2.75f) {
            t -= 2.25f / 2.75f;
            return 7.5625f * t * t + 0.9375f;
        }
        t -= 2.625f / 2.75f;
        return 7.5625f * t * t + 0.984375f;
    }
}
