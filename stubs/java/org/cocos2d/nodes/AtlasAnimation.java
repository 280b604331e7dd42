// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.nodes;

import java.util.ArrayList;

import org.cocos2d.types.CCRect;

public class AtlasAnimation {
    private final float delay;
    private final ArrayList<AtlasSpriteFrame> frames = new ArrayList<>();

    /**
     * The name is dropped in this stub; cocos2d keeps it so the animation can be looked up by
     * name.
     */
    public AtlasAnimation(String name, float delay) {
        this.delay = delay;
    }

    public void addFrame(CCRect rect) {
        frames.add(new AtlasSpriteFrame(rect));
    }

    /** The frames in addFrame order; the game edits their rects in place. */
    public ArrayList<AtlasSpriteFrame> frames() {
        return frames;
    }

    /** Seconds per frame. */
    public float delay() {
        return delay;
    }
}
