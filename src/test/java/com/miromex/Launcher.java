/*
 * Starts the game the way the host would, lets a configurable span of frames run, then prints what
 * the main menu shows. It reports whether the latest dialog is still showing, the running scene's
 * class, and every menu item MainMenuLayer holds in a field and has placed in a Menu. It also
 * reports whether music plays and any error-level log lines.
 */
package com.miromex;

import android.app.Dialog;

import com.miromex.gameplay.layers.MainMenuLayer;

import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItem;
import org.cocos2d.nodes.Director;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/**
 * The README's start command (not a test): does the host's part, building MainMenuScreen under Robolectric as
 * Android would, letting the main looper run the game's frames, and printing what shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher
{
	@Test
	public void run() throws Exception
	{
		GameHost.launch();
		// The span comes from the "seconds" system property and defaults to 3; a value that is not
		// a number makes parseFloat throw before anything prints.
		GameHost.frames(Float.parseFloat(System.getProperty("seconds", "3")));

		// Null when no dialog was ever shown, so that case prints "closed" too.
		Dialog indicator = ShadowDialog.getLatestDialog();
		System.out.println("loading indicator: " + (indicator != null && indicator.isShowing() ? "showing" : "closed"));
		System.out.println("running scene: " + Director.sharedDirector().runningScene().getClass().getName());
		// Reads the fields by reflection, so a menu item kept only as a local variable is never
		// listed.
		for (Field f : MainMenuLayer.class.getDeclaredFields())
		{
			if (!MenuItem.class.isAssignableFrom(f.getType())) continue;
			f.setAccessible(true);
			MenuItem item = (MenuItem) f.get(GameHost.mainMenuLayer());
			// Skips fields left null and items not, or no longer, attached to a Menu.
			if (item == null || item.getParent() == null || !(item.getParent() instanceof Menu)) continue;
			System.out.println("menu item: " + f.getName() + " at (" + item.getPositionX() + ", " + item.getPositionY()
					+ ")" + (item.isVisible() ? "" : " hidden"));
		}
		System.out.println("menu music: " + (GameHost.musicPlaying() ? "playing" : "silent"));
		for (ShadowLog.LogItem log : ShadowLog.getLogs())
			if (log.type >= android.util.Log.ERROR) System.out.println("logged error: " + log.tag + ": " + log.msg);
	}
}
