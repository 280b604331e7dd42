// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.actions.interval;

/** Toggles visibility the given number of times and leaves the node visible. */
public class Blink extends IntervalAction {
    private final int times;

    private Blink(float d, int times) {
        super(d);
        this.times = times;
    }

    public static Blink action(float d, int times) {
        return new Blink(d, times);
    }

    @Override
    public void update(float t) {
        float slice = 1f / times;
        target.setVisible(t == 1 || t % slice > slice / 2);
    }
}
