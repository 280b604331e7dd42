/*
 * Shows a screen that asks whether to enable OpenFeint, with a background and two buttons taken
 * from the "openfeint_approval" atlas. Confirm sets both feintInitialized and feintApproved,
 * returns to the main menu through the menu delegate, and then initializes the achievement and
 * leaderboard managers. Decline sets only feintInitialized before returning to the main menu.
 */
package com.miromex.gameplay.layers;

import com.miromex.GetActivity;
import com.miromex.SettingsManager;
import com.miromex.screens.MainMenuScreen;
import com.miromex.tools.AchievementManager;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.LeaderboardManager;

import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemSprite;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.AtlasSpriteManager;

public class OpenFeintApproveLayer extends MenuLayer {
	private AtlasSpriteManager m_Manager = null;
	private AtlasSprite m_BackgroundImage = null;
	private AtlasSprite m_ConfirmImage = null;
	private AtlasSprite m_DeclineImage = null;
	private MenuItemSprite m_ConfirmButton = null;
	private MenuItemSprite m_DeclineButton = null;
	
	// standard factory
	public static OpenFeintApproveLayer node() {
		return new OpenFeintApproveLayer();
	}
	
	public OpenFeintApproveLayer() {
		init();
	}
	
	private void init() {
		// The atlas is loaded first because the sprite manager and the images fetched below are
		// looked up by this atlas and its frame names.
		AtlasLoader.LoadAtlas(GetActivity.activity, "openfeint_approval", ".png");
		m_Manager = AtlasLoader.getSpriteManager("openfeint_approval");
		this.addChild(m_Manager, 0);
		
		m_BackgroundImage = AtlasLoader.getImage("OF_custom_background.jpg");
		m_ConfirmImage = AtlasLoader.getImage("OF_custom_enable_button.png");
		m_DeclineImage = AtlasLoader.getImage("OF_custom_decline_button.png");
		
		if (m_BackgroundImage != null) {
			m_BackgroundImage.setVisible(true);
			m_BackgroundImage.setPosition(240f, 400f);
		}
		if (m_ConfirmImage != null) {	
			m_ConfirmImage.setVisible(true);
			// The same sprite serves as the normal, selected and disabled image, and "confirm"
			// names the method on this layer that a press invokes.
			m_ConfirmButton = MenuItemSprite.item(m_ConfirmImage, m_ConfirmImage, m_ConfirmImage, this, "confirm");
			m_ConfirmButton.setPosition(150f,60f);
			m_ConfirmButton.setVisible(true);
		}
		if (m_DeclineImage != null) {
			
			m_DeclineImage.setVisible(true);
			m_DeclineButton = MenuItemSprite.item(m_DeclineImage, m_DeclineImage, m_DeclineImage, this, "decline");
			m_DeclineButton.setPosition(390f,60f);
			m_DeclineButton.setVisible(true);
		}
		
		menu = Menu.menu(m_ConfirmButton, m_DeclineButton);
		// Z-order 10 keeps the menu above the atlas sprite manager, which was added at 0.
		addChild(menu, 10);
		menu.useParent = false;
		menu.setIsTouchEnabled(true);
		menu.setVisible(true);
	}
	
	public void confirm() {
		SettingsManager.sharedSettingsManager().setValue("feintInitialized", true);
		SettingsManager.sharedSettingsManager().setValue("feintApproved", true);
		// The return to the main menu is requested before the managers start. If either init
		// throws, the trace is printed and MainMenuScreen.unHideMenu is set to true.
		menuDelegate.menuMainMenu();
		try {
			AchievementManager.getInstance().init();
			LeaderboardManager.getInstance().init();
		} catch(Exception e) {
			e.printStackTrace();
			MainMenuScreen.unHideMenu = true;
		}
	}
	
	public void decline() {
		// Only feintInitialized is written here, so feintApproved keeps whatever value it already
		// had.
		SettingsManager.sharedSettingsManager().setValue("feintInitialized", true);
		menuDelegate.menuMainMenu();
	}
}
