// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.IntervalAction;

public class EaseElasticOut extends EaseAction {
    private EaseElasticOut(IntervalAction other) {
        super(other);
    }

    public static EaseElasticOut action(IntervalAction other) {
        return new EaseElasticOut(other);
    }

    @Override
    float ease(float t) {
        // Period fixed at 0.3, cocos2d's default; no form here takes another period.
        float period = 0.3f;
        return (float) (Math.pow(2, -10 * t) * Math.sin((t - period / 4) * Math.PI * 2 / period) + 1);
    }
}
