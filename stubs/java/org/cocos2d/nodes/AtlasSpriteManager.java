// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.opengl.Texture2D;
import org.cocos2d.opengl.TextureAtlas;
import org.cocos2d.types.CCBlendFunc;

/** The parent of AtlasSprites drawn from one texture. */
public class AtlasSpriteManager extends CocosNode {
    private TextureAtlas atlas;

    public AtlasSpriteManager(String file) {
        this(TextureManager.sharedTextureManager().addImage(file));
    }

    public AtlasSpriteManager(Texture2D texture) {
        atlas = new TextureAtlas(texture);
    }

    public TextureAtlas atlas() {
        return atlas;
    }

    public void setAtlas(TextureAtlas atlas) {
        this.atlas = atlas;
    }

    /**
     * Ignored in this stub; in cocos2d it sets the blending used for all the manager's sprites.
     */
    public void setBlendFunc(CCBlendFunc blend) {
    }

    /** After a GL context loss; nothing to reload here. */
    public void reloadAssets() {
    }
}
