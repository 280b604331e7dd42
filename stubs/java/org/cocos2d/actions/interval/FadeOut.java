// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.actions.interval;

/** Only times the fade: opacity is never drawn or read here. */
public class FadeOut extends IntervalAction {
    private FadeOut(float d) {
        super(d);
    }

    /**
     * cocos2d's FadeOut lowers opacity from 255 to 0.
     */
    public static FadeOut action(float d) {
        return new FadeOut(d);
    }
}
