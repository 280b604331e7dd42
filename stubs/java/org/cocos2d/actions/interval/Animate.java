// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.types.CCRect;

/**
 * Shows the animation's frames on an AtlasSprite by setting its texture rect to the current
 * frame's rect (read live). The one- and two-argument forms loop; the three-argument form with
 * repeat false ends after frames x delay.
 */
public class Animate extends IntervalAction {
    private final AtlasAnimation animation;
    private final boolean restoreOriginalFrame, repeat;
    private CCRect original;

    private Animate(AtlasAnimation animation, boolean restoreOriginalFrame, boolean repeat) {
        super(animation.frames().size() * animation.delay());
        this.animation = animation;
        this.restoreOriginalFrame = restoreOriginalFrame;
        this.repeat = repeat;
    }

    /**
     * This form loops and is never done; cocos2d's Animate plays its frames once and then ends.
     */
    public static Animate action(AtlasAnimation animation) {
        return new Animate(animation, true, true);
    }

    public static Animate action(AtlasAnimation animation, boolean restoreOriginalFrame) {
        return new Animate(animation, restoreOriginalFrame, true);
    }

    public static Animate action(AtlasAnimation animation, boolean restoreOriginalFrame, boolean repeat) {
        return new Animate(animation, restoreOriginalFrame, repeat);
    }

    public AtlasAnimation getFrames() {
        return animation;
    }

    @Override
    public void start(CocosNode target) {
        super.start(target);
        duration = getDuration();
        original = target instanceof AtlasSprite ? ((AtlasSprite) target).getTextureRect() : null;
    }

    @Override
    public float getDuration() {
        return animation.frames().size() * animation.delay();
    }

    @Override
    public void step(float dt) {
        if (!repeat) {
            super.step(dt);
            return;
        }
        if (paused || duration <= 0) return;
        elapsed = (elapsed + dt) % duration;
        update(elapsed / duration);
    }

    @Override
    public void update(float t) {
        int n = animation.frames().size();
        if (n == 0 || !(target instanceof AtlasSprite)) return;
        ((AtlasSprite) target).setTextureRect(animation.frames().get(Math.min(n - 1, (int) (t * n))).rect);
    }

    @Override
    public void stop() {
        if (restoreOriginalFrame && original != null && target instanceof AtlasSprite) ((AtlasSprite) target).setTextureRect(original);
        super.stop();
    }

    @Override
    public boolean isDone() {
        return !repeat && super.isDone();
    }
}
