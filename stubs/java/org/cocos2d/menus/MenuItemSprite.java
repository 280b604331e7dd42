// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.menus;

import org.cocos2d.nodes.CocosNode;

/** A menu item shown by an image node; its size is the normal image's size. */
public class MenuItemSprite extends MenuItem {
    protected MenuItemSprite(CocosNode normal, CocosNode selected, CocosNode disabled, CocosNode target, String selector) {
        super(target, selector);
        // Only the normal image's size is used; cocos2d shows whichever image matches the item's
        // state.
        setContentSize(normal.contentSize_.width, normal.contentSize_.height);
    }

    public static MenuItemSprite item(CocosNode normal, CocosNode selected, CocosNode disabled, CocosNode target, String selector) {
        return new MenuItemSprite(normal, selected, disabled, target, selector);
    }
}
