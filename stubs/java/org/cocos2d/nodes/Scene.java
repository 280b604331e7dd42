// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.types.CCSize;

/** The root of a screen. The Director calls the running scene's tick(dt) once a frame. */
public class Scene extends CocosNode {
    public Scene() {
        CCSize s = Director.sharedDirector().winSize();
        setRelativeAnchorPoint(false);
        setAnchorPoint(0.5f, 0.5f);
        setContentSize(s.width, s.height);
    }

    public void tick(float dt) {
    }
}
