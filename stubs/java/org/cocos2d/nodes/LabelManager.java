// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.nodes;

/** Held the engine's label textures; there are none here. */
public class LabelManager {
    private static final LabelManager instance = new LabelManager();

    public static LabelManager sharedLabelManager() {
        return instance;
    }

    public void removeAllLabels() {
    }
}
