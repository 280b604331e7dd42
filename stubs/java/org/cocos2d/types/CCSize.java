// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.types;

public class CCSize {
    public float width, height;

    public CCSize(float width, float height) {
        this.width = width;
        this.height = height;
    }
}
