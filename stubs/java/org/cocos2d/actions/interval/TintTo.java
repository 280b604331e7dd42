// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.actions.interval;

/** Only times the tint: colours are never drawn or read here. */
public class TintTo extends IntervalAction {
    private TintTo(float d) {
        super(d);
    }

    /**
     * r, g and b are ignored here, unlike cocos2d, which tints the node toward them.
     */
    public static TintTo action(float d, int r, int g, int b) {
        return new TintTo(d);
    }
}
