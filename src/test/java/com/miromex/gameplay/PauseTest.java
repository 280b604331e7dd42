/*
 * Checks that the pause button, the back key and the activity's pause all freeze a running game
 * under its pause menu. Resume undoes each one, except the activity resuming, which leaves the
 * game frozen. Quitting asks through an alert dialog: No keeps the paused game, Yes returns to a
 * main menu that can start a new game. assertFrozen and assertRunning each let half a second of
 * frames pass and compare the player's height, so the order of the steps in between matters.
 */
package com.miromex.gameplay;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.miromex.GameHost;
import com.miromex.gameplay.layers.PauseMenuLayer;
import com.miromex.menus.MainMenu;
import com.miromex.screens.MainMenuScreen;

import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.CocosNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import static org.junit.Assert.*;

/**
 * The pause button, the back key and the activity pausing freeze the game under the pause menu; resume
 * continues it; quitting asks and returns to the main menu.
 */
@RunWith(RobolectricTestRunner.class)
public class PauseTest
{
	@Test
	public void pauseResumeAndQuit()
	{
		// A player past the demo who has seen the how-to.
		RuntimeEnvironment.getApplication().getSharedPreferences("GSGPrefs", 0).edit()
				.putBoolean("com.getsetgames.megajump.drateno.isfirsted", true).putBoolean("howto", true).commit();
		GameHost.launch();
		Game game = GameHost.playStage();
		GameHost.frames(4);
		// MainMenuScreen.m_Game tracks the running game; it is cleared after quitting and set
		// again for the next game.
		assertSame(game, MainMenuScreen.m_Game);
		// A strong jump gives the player speed, so a freeze that failed would show as movement.
		game.gameLayer.player.jumpWithStrength(1500, game);
		PauseMenuLayer pauseMenu = game.pauseMenuLayer;

		// The pause button is the first child of the pause button layer's menu.
		List<CocosNode> pauseButton = GameHost.field(GameHost.field(game.pauseButtonLayer, "menu"), "children");
		GameHost.tap(pauseButton.get(0));
		assertFrozen(game);
		assertFalse(GameHost.musicPlaying());
		GameHost.tap(GameHost.field(pauseMenu, "resumeItem"));
		assertRunning(game);
		assertTrue(GameHost.musicPlaying());

		// A quick tap, lifted in the frame that it touched, pauses as well.
		GameHost.tap(pauseButton.get(0), 0);
		assertFrozen(game);
		GameHost.tap(GameHost.field(pauseMenu, "resumeItem"));
		assertRunning(game);

		// Back pauses a running game, and a second back resumes it.
		GameHost.back();
		assertFrozen(game);
		GameHost.back();
		assertRunning(game);

		GameHost.controller.pause();
		assertTrue(game.paused);
		// Resuming the activity must not resume the game: it stays frozen until the player resumes
		// it from the menu.
		GameHost.controller.resume();
		assertFrozen(game);

		GameHost.tap(GameHost.field(pauseMenu, "exiteItem"));
		AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertTrue(ask.isShowing());
		// No closes the dialog and must leave the same game, still frozen.
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		GameHost.frames(0.5f);
		assertSame(game, GameHost.scene());
		assertFrozen(game);
		GameHost.tap(GameHost.field(pauseMenu, "exiteItem"));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		GameHost.frames(0.5f);
		assertTrue(GameHost.scene() instanceof MainMenu);
		assertNull(MainMenuScreen.m_Game);

		// The main menu plays again.
		Game again = GameHost.playStage();
		GameHost.frames(4);
		assertSame(again, MainMenuScreen.m_Game);
		assertRunning(again);
	}

	/** Paused under its menu: the frames run, the player doesn't move. */
	static void assertFrozen(Game game)
	{
		assertTrue(game.paused);
		// Both the pause layer and the Menu inside it must be visible, or the player could not
		// resume.
		assertTrue(game.pauseMenuLayer.isVisible() && ((Menu) GameHost.field(game.pauseMenuLayer, "menu")).isVisible());
		float y = game.gameLayer.player.getPositionY();
		GameHost.frames(0.5f);
		// Compared with a delta of 0, so any movement at all fails.
		assertEquals(y, game.gameLayer.player.getPositionY(), 0);
	}

	/** Running: a jump (a coin boost's) moves the player, whatever the stage's patterns put in his way. */
	static void assertRunning(Game game)
	{
		assertFalse(game.paused);
		assertFalse(game.pauseMenuLayer.isVisible());
		// Jumps first so that a running player surely moves within the half second.
		game.gameLayer.player.jumpWithStrength(1500, game);
		float y = game.gameLayer.player.getPositionY();
		GameHost.frames(0.5f);
		// assertNotEquals with delta 0 passes on any change in height, up or down.
		assertNotEquals(y, game.gameLayer.player.getPositionY(), 0);
	}
}
