/*
 * Launches MainMenuScreen and checks that the loading dialog was created and dismissed,
 * bDoneLoading is set, MainMenu runs with its items visible and attached, the store item is hidden
 * on a first run, and music plays.
 */
package com.miromex.screens;

import android.app.Dialog;

import com.miromex.GameHost;
import com.miromex.gameplay.layers.MainMenuLayer;
import com.miromex.menus.MainMenu;

import org.cocos2d.menus.MenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.*;

/** Launching MainMenuScreen closes the loading indicator and runs the main menu with its music. */
@RunWith(RobolectricTestRunner.class)
public class StartTest
{
	@Test
	public void launchRunsTheMainMenu()
	{
		GameHost.launch();

		Dialog indicator = ShadowDialog.getLatestDialog();
		assertNotNull(indicator);
		assertFalse(indicator.isShowing());
		assertTrue(GameHost.scene() instanceof MainMenu);
		assertTrue(MainMenuScreen.bDoneLoading);

		MainMenuLayer layer = GameHost.mainMenuLayer();
		for (String name : new String[] {"playItem", "settingsItem", "facebookItem", "helpItem", "exitItem", "morgameItem"})
		{
			MenuItem item = GameHost.field(layer, name);
			// A non-null parent shows the item is attached to the menu, not only flagged visible.
			assertTrue(name, item.isVisible() && item.getParent() != null);
		}
		// The first run is the demo: no store button.
		assertFalse(((MenuItem) GameHost.field(layer, "shopItem")).isVisible());
		assertTrue(GameHost.musicPlaying());
	}
}
