// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.menus;

import android.view.MotionEvent;

import org.cocos2d.events.TouchDispatcher;
import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCRect;
import org.cocos2d.types.CCSize;

/**
 * A touch-enabled layer of menu items, placed at the middle of the screen; item positions are
 * offsets from the menu's position. A touch that begins on an item selects it; when it ends the
 * item is unselected and activated.
 */
public class Menu extends Layer {
    public enum MenuState { kMenuStateWaiting, kMenuStateTrackingTouch }

    protected MenuItem selectedItem;
    protected MenuState state = MenuState.kMenuStateWaiting;
    public boolean useParent;
    public boolean check;
    private int priority;

    protected Menu() {
    }

    public static Menu menu(MenuItem... items) {
        Menu menu = new Menu();
        CCSize s = Director.sharedDirector().winSize();
        menu.setPosition(s.width / 2, s.height / 2);
        menu.isTouchEnabled_ = true;
        for (int i = 0; i < items.length; i++) menu.addChild(items[i], i);
        return menu;
    }

    public void setIsTouchEnabled(boolean enabled, int priority) {
        this.priority = priority;
        setIsTouchEnabled(enabled);
    }

    @Override
    public void registerWithTouchDispatcher() {
        TouchDispatcher.sharedDispatcher().addDelegate(this, priority);
    }

    /** The visible, enabled item under the touch, or null. */
    protected MenuItem itemForTouch(MotionEvent event) {
        CCPoint gl = Director.sharedDirector().convertToGL(event.getX(), event.getY());
        CCPoint p = convertToNodeSpace(gl.x, gl.y);
        if (children == null) return null;
        for (CocosNode c : children) {
            MenuItem item = (MenuItem) c;
            if (item.isVisible() && item.isEnabled_ && CCRect.containsPoint(item.rect(), p)) return item;
        }
        return null;
    }

    private boolean shown() {
        for (CocosNode n = this; n != null; n = n.getParent()) if (!n.isVisible()) return false;
        return true;
    }

    @Override
    public boolean ccTouchesBegan(MotionEvent event) {
        if (state != MenuState.kMenuStateWaiting || !shown()) return false;
        selectedItem = itemForTouch(event);
        if (selectedItem == null) return false;
        selectedItem.selected();
        state = MenuState.kMenuStateTrackingTouch;
        return true;
    }

    @Override
    public boolean ccTouchesMoved(MotionEvent event) {
        if (state != MenuState.kMenuStateTrackingTouch) return false;
        MenuItem item = itemForTouch(event);
        if (item != selectedItem) {
            if (selectedItem != null) selectedItem.unselected();
            selectedItem = item;
            if (selectedItem != null) selectedItem.selected();
        }
        return true;
    }

    @Override
    public boolean ccTouchesEnded(MotionEvent event) {
        if (state != MenuState.kMenuStateTrackingTouch) return false;
        state = MenuState.kMenuStateWaiting;
        MenuItem item = selectedItem;
        if (item != null) {
            item.unselected();
            item.activate();
        }
        return true;
    }

    @Override
    public boolean ccTouchesCancelled(MotionEvent event) {
        if (state != MenuState.kMenuStateTrackingTouch) return false;
        state = MenuState.kMenuStateWaiting;
        if (selectedItem != null) selectedItem.unselected();
        return true;
    }
}
