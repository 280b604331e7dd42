/*
 * Checks that falling out of a paid player's run shows the game-over panel with the run's figures.
 * It also checks that the new-record markers and the saved high scores, bank and MP are updated.
 * Then it works through the panel's buttons: settings, store, play again and stages. The expected
 * figures are read from the Game's own fields, so they hold whatever the fall scored.
 */
package com.miromex.gameplay.layers;

import android.content.SharedPreferences;

import com.miromex.GameHost;
import com.miromex.MegaPointsManager;
import com.miromex.gameplay.Game;
import com.miromex.menus.StageSelect;

import org.cocos2d.nodes.CocosNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.miromex.GameHost.field;
import static org.junit.Assert.*;

/** Falling out of a run shows the game-over panel, saves the records, and its buttons work. */
@RunWith(RobolectricTestRunner.class)
public class GameOverTest
{
	@Test
	public void fallingShowsThePanelSavesRecordsAndItsButtonsWork()
	{
		// Records to beat: a low high score, a height out of reach.
		GameHost.paidPlayer().putInt("hiscore", 1).putInt("hiheight", 1000000).putInt("bank", 10).putInt("mp", 100).commit();
		GameHost.launch();
		Game game = GameHost.playStage();
		GameHost.fallToGameOver(game);

		GameOverLayer panel = game.gameOverLayer;
		assertTrue(game.isGameOver && panel.isVisible());
		int score = field(game, "score"), coins = field(game, "achievementCoinsCollected");
		// The height shown is highestY × 0.125, truncated; a highestY of 8000 shows 1000.
		int boosts = field(game, "coinBoostCount"), height = (int) (game.gameLayer.player.highestY * 0.125f);
		assertEquals("" + score, text(panel, "scoreLabel"));
		assertEquals("" + height, text(panel, "heightLabel"));
		assertEquals("" + coins, text(panel, "coinsLabel"));
		// Without double conversion each coin boost pays 5 MP.
		assertEquals("" + boosts * 5, text(panel, "mpLabel"));
		assertTrue(((CocosNode) field(panel, "new1")).isVisible());
		assertFalse(((CocosNode) field(panel, "new2")).isVisible());
		// The coins record starts with no saved value, so it is new whenever any coin was
		// collected.
		assertEquals(coins > 0, ((CocosNode) field(panel, "new3")).isVisible());

		SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("GSGPrefs", 0);
		assertEquals(score, prefs.getInt("hiscore", 0));
		// The height record is kept, because the run did not beat it.
		assertEquals(1000000, prefs.getInt("hiheight", 0));
		assertEquals(coins, prefs.getInt("hicoins", 0));
		// The coins collected in the run are added to the saved bank of 10.
		assertEquals(10 + coins, prefs.getInt("bank", 0));
		assertEquals(100 + boosts * 5, prefs.getInt("mp", 0));
		// The manager's MP and the saved value agree.
		assertEquals(MegaPointsManager.sharedManager().mp, prefs.getInt("mp", 0));

		// Settings open over the panel and switch the music.
		GameHost.tap(field(panel, "settingsItem"));
		SettingsLayer settings = field(panel, "settingsLayer");
		// Scale 1 shows the settings layer fully opened over the panel.
		assertEquals(1, settings.scale(), 0.01);
		GameHost.tap(field(settings, "musicItem"));
		// Music was on, so one tap saves it as off.
		assertFalse(prefs.getBoolean("music", true));
		GameHost.tap(field(panel, "settingsCloseItem"));

		// The store opens and its exit comes back to the panel.
		GameHost.tap(field(panel, "storeItem"));
		StoreLayer store = field(game, "storeLayer");
		assertTrue(store.isVisible() && !panel.isVisible());
		GameHost.tap(field(store, "exitItem"));
		assertTrue(panel.isVisible() && !store.isVisible());

		// Play again runs a new game, which ends on the panel again; Stages goes to stage select.
		GameHost.tap(field(panel, "playItem"));
		// Play again clears game over and hides the panel within the same Game scene.
		assertFalse(game.isGameOver || panel.isVisible());
		assertSame(game, GameHost.scene());
		GameHost.fallToGameOver(game);
		assertTrue(panel.isVisible());
		GameHost.tap(field(panel, "stagesItem"));
		assertTrue(GameHost.scene() instanceof StageSelect);
		GameHost.tap(field(field(GameHost.scene(), "stageSelectLayer"), "playItem"));
		GameHost.frames(4);
		Game next = GameHost.scene();
		// Playing from stage select builds a new Game, which is running after 4 s.
		assertTrue(next != game && next.isGameStarted && !next.isGameOver);
	}

	/**
	 * Reads the text of the panel's named label by reflection.
	 */
	private static String text(GameOverLayer panel, String label)
	{
		return field(field(panel, label), "string");
	}
}
