/*
 * Shows a how-to-play overlay: a background, a phone image that swings back and forth, a play
 * button and a close button. showLayer loads two atlases and builds every node, and hideLayer
 * removes them all and sets the fields to null. So showLayer must run before hideLayer, menuClose
 * or stopAnimations. Play records the "howto" setting and hands control to the menu delegate.
 */
package com.miromex.gameplay.layers;

import android.app.Activity;
import android.util.Log;

import com.miromex.GetActivity;
import com.miromex.SettingsManager;
import com.miromex.menus.BounceMenuItem;
import com.miromex.tools.Analytics;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.actions.base.Action;
import org.cocos2d.actions.base.FiniteTimeAction;
import org.cocos2d.actions.base.RepeatForever;
import org.cocos2d.actions.ease.EaseExponentialInOut;
import org.cocos2d.actions.interval.RotateTo;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.Sprite;

public class GameStartLayer extends MenuLayer {

	Activity m_Owner = null;

	Sprite bg;
	AtlasSprite iphone;
	Sprite play;
	Sprite close;
	BounceMenuItem playItem;
	BounceMenuItem closeItem;
	/**
	 * This field hides MenuLayer.menu, so the base hideLayer menu handling acts on the base field,
	 * not on this menu.
	 */
	Menu menu;
	AtlasSpriteManager mgr;
	AtlasSpriteManager mgr2;

	public static GameStartLayer node(Activity owner) {
		return new GameStartLayer(owner);
	}

	GameStartLayer(Activity owner) {
		m_Owner = owner;
	}

	@Override
	public void hideLayer() {
		stopAnimations();

		// Stops actions directly on the phone sprite before the nodes are removed.
		iphone.stopAllActions();

		bg.setVisible(false);
		iphone.setVisible(false);
		play.setVisible(false);
		close.setVisible(false);
		playItem.setVisible(false);
		closeItem.setVisible(false);

		// Detaches every child, including both sprite managers, before the fields are cleared.
		removeAllChildren(true);

		bg = null;
		iphone = null;
		play = null;
		close = null;
		playItem = null;
		closeItem = null;
		mgr = null;
		super.hideLayer();
	}

	public void menuClose() {
		// Hides only the close button, phone and background; the play button stays so the player
		// can still start.
		Analytics.getInstance().trackPageview("/app/Game/HowTo/Hide/");

		stopAnimations();

		close.setVisible(false);
		closeItem.setVisible(false);
		iphone.setVisible(false);
		bg.setVisible(false);
	}

	public void menuPlay() {
		Log.i("GameStartLayer", "menuPlay");
		SettingsManager.sharedSettingsManager().setValue(
				"howto", true);
		menuDelegate.menuGameStart();
	}

	public void setCoinAnimation(AtlasAnimation atlasAnimation) {
	}

	public void showLayer() {

		AtlasLoader.LoadAtlas(m_Owner, "game_layer_aliased", ".png");

		mgr = AtlasLoader.getSpriteManager("game_layer_aliased");
		// Builds a fresh manager over the loaded atlas texture instead of adding the loader's own
		// manager to this layer.
		mgr = new AtlasSpriteManager(mgr.atlas().getTexture());
		addChild(mgr, 1000);

		AtlasLoader.LoadAtlas(m_Owner, "game_layer_anti_aliased", ".png");

		mgr2 = AtlasLoader.getSpriteManager("game_layer_anti_aliased");
		mgr2 = new AtlasSpriteManager(mgr2.atlas().getTexture());
		addChild(mgr2, 1000);

		bg = Sprite.sprite("how-to-play-background.png");
		addChild(bg, 900);
		bg.setPosition(GetActivity.m_bNormal ? 320 / 2 : 480 / 2,
				GetActivity.m_bNormal ? 600 / 2 : 1000 / 2);

		iphone = AtlasLoader.getImage("how-to-play-iphone.png");
		// Rebuilds the phone as a sprite of mgr2 using the loader image's texture rect, so it is
		// drawn by that batch.
		iphone = AtlasSprite.sprite(iphone.getTextureRect(), mgr2);
		mgr2.addChild(iphone, 1000);
		iphone.setPosition(GetActivity.m_bNormal ? 414 / 2 : 620 / 2,
				GetActivity.m_bNormal ? 440 / 2 : 732 / 2);
		iphone.setRotation(-40);
		// A bottom-centre anchor makes the rotation swing around the base of the phone.
		iphone.setAnchorPoint(0.5f, 0.0f);

		FiniteTimeAction rotate = EaseExponentialInOut.action(RotateTo.action(
				0.75f, 40));
		FiniteTimeAction rotateBack = EaseExponentialInOut.action(RotateTo.action(
				0.75f, -40));
		// Eases from -40 to 40 degrees and back, 0.75 s each way, repeating forever until
		// stopAnimations.
		Action repeat = RepeatForever.action(Sequence.actions(rotate, rotateBack));

		iphone.runAction(repeat);

		play = Sprite.sprite("Frames/title-button-play.png");
		// The selector strings "menuPlay" and "menuClose" must match the method names.
		playItem = BounceMenuItem.item(play, play, play, this, "menuPlay");
		playItem.setPosition(GetActivity.m_bNormal ? 320 / 2 : 480 / 2,
				GetActivity.m_bNormal ? 240 / 2 : 400 / 2);

		close = Sprite.sprite("Frames/button-optionsclose.png");
		closeItem = BounceMenuItem.item(close, close, close, this, "menuClose");
		closeItem.setPosition(GetActivity.m_bNormal ? 60 / 2 : 90 / 2,
				GetActivity.m_bNormal ? 414 / 2 : 690 / 2);
		menu = Menu.menu(playItem, closeItem);
		menu.setPosition(0, 0);
		menu.setIsTouchEnabled(true);

		bg.setVisible(true);
		iphone.setVisible(true);
		play.setVisible(true);
		close.setVisible(true);
		playItem.setVisible(true);
		closeItem.setVisible(true);

		addChild(menu, 1000);
		setPosition(0, 0);
		setVisible(true);
		setIsTouchEnabled(true);
	}

	public void stopAnimations() {
		iphone.stopAllActions();
	}
}
