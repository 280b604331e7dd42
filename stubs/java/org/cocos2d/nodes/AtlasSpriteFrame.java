// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.types.CCRect;

/** One frame of an AtlasAnimation: its rect in the atlas, which the game may replace. */
public class AtlasSpriteFrame {
    public CCRect rect;

    AtlasSpriteFrame(CCRect rect) {
        this.rect = rect;
    }
}
