/*
 * Steps back through screens with GameHost.back() and checks the scene after each press: stage
 * select to world select to the main menu, the how-to and game over straight to the main menu, and
 * the store closed in place. On the main menu, back raises an exit AlertDialog whose message is
 * the Msg_exit string, while the scene stays MainMenu. Where a game was shown,
 * MainMenuScreen.m_Game is checked to be null afterwards.
 */
package com.miromex.screens;

import android.app.AlertDialog;

import com.miromex.GameHost;
import com.miromex.Yodo1Settings;
import com.miromex.gameplay.Game;
import com.miromex.gameplay.layers.MainMenuLayer;
import com.miromex.menus.MainMenu;
import com.miromex.menus.StageSelect;
import com.miromex.menus.WorldItemSelect;
import com.drateno.cmmm.megajump.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The back key goes back one screen at a time and, on the main menu, asks to exit. */
@RunWith(RobolectricTestRunner.class)
public class BackKeyTest
{
	@Test
	public void backStepsToTheMainMenuThenAsksToExit()
	{
		GameHost.launch();
		GameHost.tap(GameHost.field(GameHost.mainMenuLayer(), "playItem"));
		GameHost.tap(GameHost.field(GameHost.field(GameHost.scene(), "m_worldItemLayer"), "m_realWorldItem"));
		assertTrue(GameHost.scene() instanceof StageSelect);

		GameHost.back();
		assertTrue(GameHost.scene() instanceof WorldItemSelect);
		GameHost.back();
		assertTrue(GameHost.scene() instanceof MainMenu);

		GameHost.back();
		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		// The shown message must equal the Msg_exit resource text resolved by the activity.
		assertEquals(GameHost.activity.getString(R.string.Msg_exit), shadowOf(exit).getMessage().toString());
		assertTrue(GameHost.scene() instanceof MainMenu);
	}

	@Test
	public void backOnTheHowToGoesToTheMainMenu()
	{
		GameHost.launch();
		GameHost.playStage();
		// Straight after playStage with no saved flags, m_Game is still null, so the back press
		// below acts on the how-to.
		assertNull(MainMenuScreen.m_Game);

		GameHost.back();
		assertTrue(GameHost.scene() instanceof MainMenu);
	}

	@Test
	public void backOnGameOverGoesToTheMainMenu()
	{
		GameHost.paidPlayer().commit();
		GameHost.launch();
		Game game = GameHost.playStage();
		GameHost.fallToGameOver(game);
		assertTrue(game.isGameOver);

		GameHost.back();
		assertNull(MainMenuScreen.m_Game);
		assertTrue(GameHost.scene() instanceof MainMenu);
	}

	@Test
	public void backFromStagesAfterGameOverStepsToTheMainMenu()
	{
		GameHost.paidPlayer().commit();
		GameHost.launch();
		Game game = GameHost.playStage();
		GameHost.fallToGameOver(game);
		// Two frames let the game-over panel run before its stagesItem is tapped.
		GameHost.frames(2);
		GameHost.tap(GameHost.field(game.gameOverLayer, "stagesItem"));
		assertTrue(GameHost.scene() instanceof StageSelect);

		GameHost.back();
		assertTrue(GameHost.scene() instanceof WorldItemSelect);
		GameHost.back();
		assertTrue(GameHost.scene() instanceof MainMenu);
	}

	@Test
	public void backClosesTheStore()
	{
		GameHost.paidPlayer().commit();
		GameHost.launch();
		MainMenuLayer menu = GameHost.mainMenuLayer();
		// The promotion is skipped only when the static flag says it has not popped up yet, so
		// shopItem can take the tap.
		if (!Yodo1Settings.s_isHadpopUpPromotionDlg) GameHost.tap(GameHost.field(GameHost.field(menu, "m_promotionLayer"), "m_skipItem"));
		GameHost.tap(GameHost.field(menu, "shopItem"));
		assertTrue(MainMenuScreen.m_Store.isVisible());

		GameHost.back();
		// Back hides the store and leaves the main menu layer visible on the same scene.
		assertFalse(MainMenuScreen.m_Store.isVisible());
		assertTrue(menu.isVisible());
		assertTrue(GameHost.scene() instanceof MainMenu);
	}
}
