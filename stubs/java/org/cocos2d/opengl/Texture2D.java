// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.opengl;

/** An image known only by its pixel size; nothing is uploaded to GL. */
public class Texture2D {
    private final float width, height;

    public Texture2D(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    /**
     * Empty here, whereas the engine sets linear filtering on the texture.
     */
    public static void setAntiAliasTexParameters() {
    }
}
