/*
 * Base for layers that can be hidden and shown again, with a shared delegate and a menu that turns
 * off touch and moves off screen while hidden.
 */
package com.miromex.gameplay.layers;

import com.miromex.menus.MenuDelegate;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.types.CCPoint;

public class MenuLayer extends Layer {

	public MenuDelegate menuDelegate;
	public Menu menu;
	private CCPoint oldPosition;

	public MenuLayer() {
		// showLayer restores this value, so showing before any hide puts the menu at (0, 0).
		oldPosition = CCPoint.zero();
	}

	public void hideLayer() {
		setVisible(false);
		setScale(0);

		if (menu != null) {
			menu.setVisible(false);
			menu.setScale(0);
			menu.setIsTouchEnabled(false);

			// Saves the current position before parking the menu at (-500, -500), so showLayer can
			// put it back.
			oldPosition.set(menu.position_);
			menu.setPosition(-500, -500);
		}
	}

	public void setMenuDelegate(MenuDelegate delegate) {
		menuDelegate = delegate;
	}

	public void showLayer() {
		setVisible(true);
		setScale(1);

		if (menu != null) {
			menu.setVisible(true);
			menu.setScale(1);
			menu.setIsTouchEnabled(true);
			menu.setPosition(oldPosition);
		}
	}
}
