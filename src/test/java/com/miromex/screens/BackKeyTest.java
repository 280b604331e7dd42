package com.miromex.screens;

import android.app.AlertDialog;

import com.miromex.GameHost;
import com.miromex.gameplay.Game;
import com.miromex.gameplay.layers.MainMenuLayer;
import com.miromex.menus.MainMenu;
import com.miromex.menus.StageSelect;
import com.miromex.menus.WorldItemSelect;
import com.drateno.cmmm.megajump.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** Job 16: the back key goes back one screen at a time and, on the main menu, asks to exit. */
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
		assertEquals(GameHost.activity.getString(R.string.Msg_exit), shadowOf(exit).getMessage().toString());
		assertTrue(GameHost.scene() instanceof MainMenu);
	}

	@Test
	public void backOnTheHowToGoesToTheMainMenu()
	{
		GameHost.launch();
		GameHost.startGame();
		assertNull(MainMenuScreen.m_Game);

		GameHost.back();
		assertTrue(GameHost.scene() instanceof MainMenu);
	}

	/** Outside the demo the promotion shows once a run, until Play is pressed; the user skips it. */
	static void skipPromotion()
	{
		Object promotion = GameHost.field(GameHost.mainMenuLayer(), "m_promotionLayer");
		if (promotion != null) GameHost.tap(GameHost.field(promotion, "m_skipItem"));
	}

	/** A paid player who has seen the how-to starts a game, past the promotion as a user would. */
	static Game paidGame()
	{
		RuntimeEnvironment.getApplication().getSharedPreferences("GSGPrefs", 0).edit()
				.putBoolean("com.getsetgames.megajump.drateno.isfirsted", true)
				.putBoolean("com.getsetgames.megajump.demoversion", false).putBoolean("howto", true).commit();
		GameHost.launch();
		skipPromotion();
		GameHost.startGame();
		for (int i = 0; i < 20 && MainMenuScreen.m_Game == null; i++) GameHost.frames(0.5f);
		return MainMenuScreen.m_Game;
	}

	@Test
	public void backPausesResumesAndLeavesGameOver()
	{
		Game game = paidGame();
		GameHost.back();
		assertTrue(game.paused);
		GameHost.back();
		assertFalse(game.paused);

		GameHost.playToGameOver(game);
		assertTrue(game.isGameOver);
		GameHost.back();
		assertNull(MainMenuScreen.m_Game);
		assertTrue(GameHost.scene() instanceof MainMenu);
	}

	@Test
	public void backFromStagesAfterGameOverStepsToTheMainMenu()
	{
		Game game = paidGame();
		GameHost.playToGameOver(game);
		GameHost.frames(2);
		GameHost.tap(GameHost.field(GameHost.field(game, "gameOverLayer"), "stagesItem"));
		assertTrue(GameHost.scene() instanceof StageSelect);

		GameHost.back();
		assertTrue(GameHost.scene() instanceof WorldItemSelect);
		GameHost.back();
		assertTrue(GameHost.scene() instanceof MainMenu);
	}

	@Test
	public void backClosesTheStore()
	{
		RuntimeEnvironment.getApplication().getSharedPreferences("GSGPrefs", 0).edit()
				.putBoolean("com.getsetgames.megajump.drateno.isfirsted", true)
				.putBoolean("com.getsetgames.megajump.demoversion", false).commit();
		GameHost.launch();
		MainMenuLayer menu = GameHost.mainMenuLayer();
		skipPromotion();
		GameHost.tap(GameHost.field(menu, "shopItem"));
		assertTrue(MainMenuScreen.m_Store.isVisible());

		GameHost.back();
		assertFalse(MainMenuScreen.m_Store.isVisible());
		assertTrue(menu.isVisible());
		assertTrue(GameHost.scene() instanceof MainMenu);
	}
}
