// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.menus;

import org.cocos2d.actions.Scheduler;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.types.CCRect;

/** A menu entry: activate() calls the target's public no-argument selector when enabled. */
public class MenuItem extends CocosNode {
    protected boolean isEnabled_ = true;
    private final Object target;
    private final String selector;

    protected MenuItem(Object target, String selector) {
        this.target = target;
        this.selector = selector;
        setAnchorPoint(0.5f, 0.5f);
    }

    /** A null target or empty selector does nothing. */
    public void activate() {
        if (!isEnabled_ || target == null || selector == null || selector.isEmpty()) return;
        Scheduler.perform(target, selector, new Class<?>[0]);
    }

    public void selected() {
    }

    public void unselected() {
    }

    public void setIsEnabled(boolean enabled) {
        isEnabled_ = enabled;
    }

    /** The scaled bounds in the menu's space. */
    public CCRect rect() {
        return CCRect.make(getPositionX() - getAnchorPointX() * scaleX_, getPositionY() - getAnchorPointY() * scaleY_,
                getWidth() * scaleX_, getHeight() * scaleY_);
    }
}
