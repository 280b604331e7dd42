/*
 * Shows a modal dialog with a dimmed backdrop, dark box, title, star image and a collect button
 * that awards two save stars and then closes itself. setMenu must be called before showLayer or
 * hideLayer, because both toggle that outside menu so it stays hidden while the dialog is up.
 */
package com.miromex.gameplay.layers;

import android.app.Activity;

import com.miromex.GetActivity;
import com.miromex.PlayerSettings;
import com.miromex.Yodo1Config;
import com.miromex.Yodo1Settings;
import com.miromex.menus.BounceMenuItem;
import com.miromex.store.pages.singleproduct.ConfirmPurchaseCallback;
import com.drateno.cmmm.megajump.R;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Sprite;

public class FinishTotuialDialogLayer extends Layer implements
		ConfirmPurchaseCallback, Yodo1Config {
	private static final int UI_SAVTSTAR_X = 240;
	private static final int UI_SAVTSTAR_Y = 480;
	private static final int UI_UNLOCKBUTTON_X = 240;
	private static final int UI_UNLOCKBUTTON_Y = 380;
	private static final int UI_TITLE_X = 220;
	private static final int UI_TITLE_Y = 580;

	Activity m_Owner = null;

	Sprite m_background;
	Sprite m_backgroundBox; // 黑色背景
	Sprite m_getStarSprite;
	Sprite m_StarSprite;
	Sprite m_cancelButton;
	BounceMenuItem m_getStarItem;
	Menu m_menu;
	Menu m_absMenu; // 绝对菜单
	Label m_title;

	public static FinishTotuialDialogLayer node(Activity owner) {
		return new FinishTotuialDialogLayer(owner);
	}

	protected FinishTotuialDialogLayer(Activity owner) {
		m_Owner = owner;
		init();
	}

	private void init() {
		m_background = Sprite
				.sprite(Yodo1Config.iOS ? "Frames/info-background.png"
						: "Frames/info-background.png");
		addChild(m_background, -1);
		m_background.setPosition(GetActivity.m_bNormal ? 320 / 2 : 480 / 2,
				GetActivity.m_bNormal ? 480 / 2 : 800 / 2);
		// Stretches the background sprite 240 × 480 times so it covers the screen; opacity 192 of
		// 255 leaves the scene partly visible.
		m_background.setScaleX(480 / 2);
		m_background.setScaleY(960 / 2);
		m_background.setOpacity(192);

		m_backgroundBox = Sprite
				.sprite(Yodo1Config.iOS ? "Frames/stats-background-dark.png"
						: "Frames/stats-background-dark.png");
		addChild(m_backgroundBox, 100);
		m_backgroundBox.setPosition(UI_SAVTSTAR_X, 420);

		m_title = Label.labelLeft(GetActivity.activity.getString(R.string.title_getStar),
				Yodo1Config.iOS ? "BRLNSR.TTF" : "BRLNSR.TTF",
				Yodo1Config.iOS ? 24 : 24, true);
		addChild(m_title, 100);
		m_title.setContentSize(Yodo1Config.iOS ? 270 : 270, Yodo1Config.iOS ? 100 : 100);
		m_title.setPosition(UI_TITLE_X, UI_TITLE_Y);

		m_getStarSprite = Sprite
				.sprite(Yodo1Config.iOS ? "Frames/button-collect.png"
						: "Frames/button-collect.png");
		m_getStarSprite.setVisible(true);

		// The selector string must match the method name menuGetStar, or the tap does nothing.
		m_getStarItem = BounceMenuItem.item(m_getStarSprite, m_getStarSprite,
				m_getStarSprite, this, "menuGetStar");
		m_getStarItem.setPosition(UI_UNLOCKBUTTON_X, UI_UNLOCKBUTTON_Y);

		m_StarSprite = Sprite
				.sprite(Yodo1Config.iOS ? "Frames/store-savestar-x2.png"
						: "Frames/store-savestar-x2.png");
		addChild(m_StarSprite, 100);
		m_StarSprite.setVisible(true);
		m_StarSprite.setPosition(UI_SAVTSTAR_X, UI_SAVTSTAR_Y);

		// The menu sits at z 1000 at the origin, so item positions act as layer coordinates.
		m_menu = Menu.menu(m_getStarItem);
		addChild(m_menu, 1000);
		m_menu.setPosition(0, 0);
		m_menu.setVisible(true);
		m_menu.setIsTouchEnabled(true);
	}

	public void menuGetStar() {
		// The tutorial counts as finished only when the saved flag and the used-free-star flag are
		// both already set; the award flag is always set first.
		PlayerSettings.sharedInstance().awardSaveStars(2);
		Yodo1Settings.setIsGetAwardStar(true);
		if (Yodo1Settings.getIsSaved() && Yodo1Settings.getIsUsedFreeStar()) {
			Yodo1Settings.setIsFinishTutorial(true);
		}
		hideLayer();
	}

	public void showLayer() {
		setPosition(0, 10);
		setVisible(true);
		m_absMenu.setVisible(false);
	}

	public void hideLayer() {
		Director.sharedDirector().changeInputLag(15);
		m_background.setVisible(false);
		setVisible(false);
		// Moved to y = -1000 as well as hidden, so the layer sits off screen until showLayer puts
		// it back at y = 10.
		setPosition(0, -1000);
		m_absMenu.setVisible(true);
	}

	public void shutdown() {
		removeAllChildren(true);
	}

	public void setMenu(Menu menu) {
		m_absMenu = menu;
	}

	public void onYes(int nID) {

	}

	public void onNo() {

	}
}
