// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.opengl;

/** What AtlasSpriteManager.atlas() returns: just the texture it draws from. */
public class TextureAtlas {
    public Texture2D texture_;

    public TextureAtlas(Texture2D texture) {
        texture_ = texture;
    }

    public Texture2D getTexture() {
        return texture_;
    }

    public void setTexture(Texture2D texture) {
        texture_ = texture;
    }
}
