// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.menus;

import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.CocosNode;

public class MenuItemAtlasSprite extends MenuItemSprite {
    protected MenuItemAtlasSprite(AtlasSprite normal, AtlasSprite selected, AtlasSprite disabled, CocosNode target, String selector) {
        super(normal, selected, disabled, target, selector);
    }
}
