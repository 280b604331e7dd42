// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.types;

/** Only passed to setColor, which draws nothing here. */
public class CCColor3B {
    /**
     * The arguments are dropped, whereas the engine keeps them as r, g and b fields.
     */
    public CCColor3B(int r, int g, int b) {
    }
}
