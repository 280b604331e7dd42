// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.FiniteTimeAction;

public class IntervalAction extends FiniteTimeAction {
    protected IntervalAction(float duration) {
        this.duration = duration;
    }

    /** An independent copy of the same class, not running. */
    public IntervalAction copy() {
        try {
            IntervalAction c = (IntervalAction) clone();
            c.target = null;
            return c;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
