// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.actions.interval;

public class DelayTime extends IntervalAction {
    private DelayTime(float d) {
        super(d);
    }

    public static DelayTime action(float d) {
        return new DelayTime(d);
    }
}
