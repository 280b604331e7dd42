// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.nodes;

import org.cocos2d.types.CCBlendFunc;
import org.cocos2d.types.CCRect;

/**
 * A sprite showing a rect of its manager's atlas; its content size is the rect's size. It is not
 * added to the manager by itself. Colour, opacity, flips and blending are not drawn.
 */
public class AtlasSprite extends CocosNode {
    protected boolean dirty_;
    private CCRect rect;

    /**
     * The manager is ignored in this stub; in cocos2d the sprite takes its texture atlas from it.
     */
    protected AtlasSprite(CCRect rect, AtlasSpriteManager manager) {
        setAnchorPoint(0.5f, 0.5f);
        setTextureRect(rect);
    }

    public static AtlasSprite sprite(CCRect rect, AtlasSpriteManager manager) {
        return new AtlasSprite(rect, manager);
    }

    /** The rect given at creation or by the last setTextureRect (the same object). */
    public CCRect getTextureRect() {
        return rect;
    }

    public void setTextureRect(CCRect rect) {
        this.rect = rect;
        setContentSize(rect.size.width, rect.size.height);
    }

    /** The scaled bounds in the parent's space. */
    public CCRect getBoundingBox() {
        return CCRect.make(getPositionX() - getAnchorPointX() * scaleX_, getPositionY() - getAnchorPointY() * scaleY_,
                getWidth() * scaleX_, getHeight() * scaleY_);
    }

    public void setOpacity(int opacity) {
    }

    public void setColor(int r, int g, int b) {
    }

    public void setFlipX(boolean flip) {
    }

    public void setFlipY(boolean flip) {
    }

    public void setBlendFunc(CCBlendFunc blend) {
    }
}
