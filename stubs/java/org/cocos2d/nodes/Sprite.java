// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.opengl.Texture2D;
import org.cocos2d.types.CCBlendFunc;
import org.cocos2d.types.CCColor3B;

/** An image node; its content size is its texture's pixel size. Colour, opacity, flips and blending are not drawn. */
public class Sprite extends CocosNode {
    private Texture2D texture;

    private Sprite(Texture2D texture) {
        setAnchorPoint(0.5f, 0.5f);
        setTexture(texture);
    }

    public static Sprite sprite(String file) {
        return new Sprite(TextureManager.sharedTextureManager().addImage(file));
    }

    public Texture2D getTexture() {
        return texture;
    }

    public void setTexture(Texture2D texture) {
        this.texture = texture;
        if (texture != null) setContentSize(texture.getWidth(), texture.getHeight());
    }

    /** After a GL context loss; nothing to reload here. */
    public void reloadTexture() {
    }

    public void setOpacity(int opacity) {
    }

    public void setColor(int r, int g, int b) {
    }

    public void setColor(CCColor3B color) {
    }

    public void setFlipX(boolean flip) {
    }

    public void setBlendFunc(CCBlendFunc blend) {
    }
}
