// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.types;

/** Only passed to setBlendFunc, which draws nothing here. */
public class CCBlendFunc {
    /**
     * The arguments are dropped, whereas the engine keeps them as src and dst fields.
     */
    public CCBlendFunc(int src, int dst) {
    }
}
