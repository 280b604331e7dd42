// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.menus;

import org.cocos2d.nodes.CocosNode;

/** Shows one of its items (as its child); activate() moves to the next one, then calls the selector. */
public class MenuItemToggle extends MenuItem {
    private final MenuItem[] items;
    private int index = -1;

    private MenuItemToggle(CocosNode target, String selector, MenuItem... items) {
        super(target, selector);
        this.items = items;
        setSelectedIndex(0);
    }

    public static MenuItemToggle item(CocosNode target, String selector, MenuItem... items) {
        return new MenuItemToggle(target, selector, items);
    }

    public void setSelectedIndex(int i) {
        if (i == index) return;
        if (index >= 0) removeChild(items[index], false);
        index = i;
        addChild(items[i]);
        setContentSize(items[i].getWidth(), items[i].getHeight());
    }

    public int selectedIndex() {
        return index;
    }

    @Override
    public void activate() {
        if (isEnabled_) setSelectedIndex((index + 1) % items.length);
        super.activate();
    }

    @Override
    public void selected() {
        items[index].selected();
    }

    @Override
    public void unselected() {
        items[index].unselected();
    }

    @Override
    public void setIsEnabled(boolean enabled) {
        super.setIsEnabled(enabled);
        for (MenuItem item : items) item.setIsEnabled(enabled);
    }
}
