/*
 * Shows one pause button that forwards presses to the menu delegate's menuPause. hideLayer hides
 * the menu and moves both the menu and the layer to y -1000. showLayer makes the menu visible and
 * restores both to 0,0. Each of them then calls the MenuLayer version.
 */
package com.miromex.gameplay.layers;

import android.util.Log;

import com.miromex.GetActivity;
import com.miromex.menus.BounceMenuItem;

import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.Sprite;

public class PauseButtonLayer extends MenuLayer {
	
	Menu menu;
	
	public PauseButtonLayer() {
		/////////////////
		//Menu Buttons //
		/////////////////
		Sprite pause = Sprite.sprite("Frames/button-pause.png");
		
		BounceMenuItem pauseItem = BounceMenuItem.item(pause, pause, pause, this, "menuPause");
		pauseItem.setPosition(GetActivity.m_bNormal ? 290 : 415, GetActivity.m_bNormal ? 20 : 30);
		pauseItem.setVisible(true);
		
		pauseItem.instantActivation = true;
		menu = Menu.menu(pauseItem);
		menu.setPosition(0,0);
		
		addChild(menu);
	}
	
	@Override
	public void hideLayer() {
		menu.setPosition(0, -1000);
		menu.setVisible(false);
		setPosition(0, -1000);
		super.hideLayer();
	}
	
	public void menuPause() {
		Log.i("PuaseButtonLayer","PauseButtonHit");
		menuDelegate.menuPause();
	}
	
	@Override
	public void showLayer() {
		menu.setVisible(true);
		menu.setPosition(0,0);
		setPosition(0,0);
		super.showLayer();
	}
}
