// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.types.CCPoint;

/** A trail behind a moving node; only its fields are kept. */
public class MotionStreak extends CocosNode {
    public float mWidth;
    public CCPoint mLastLocation;

    /**
     * Empty here, whereas the engine's streak adds the node's new position to its trail.
     */
    public void update(float dt) {
    }
}
