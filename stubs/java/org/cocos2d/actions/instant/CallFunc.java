// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.Scheduler;
import org.cocos2d.actions.base.FiniteTimeAction;

/** Calls the target's public no-argument method by name when reached; a null target or empty name does nothing. */
public class CallFunc extends FiniteTimeAction {
    private final Object callee;
    private final String selector;

    private CallFunc(Object callee, String selector) {
        this.callee = callee;
        this.selector = selector;
    }

    public static CallFunc action(Object target, String selector) {
        return new CallFunc(target, selector);
    }

    @Override
    public void update(float t) {
        if (callee == null || selector == null || selector.isEmpty()) return;
        Scheduler.perform(callee, selector, new Class<?>[0]);
    }
}
