/*
 * Checks that save stars are spent by the star button and by the save-me offer after a fall, and
 * that the counter, the saved "savestars" value and the star label stay equal. With no stars left,
 * save-me asks for payment. Left unpaid, it grants nothing and pauses the game under the pause
 * menu. After resuming, the pass button leads to game over. assertCarriedUp and fall are also used
 * by other gameplay test classes.
 */
package com.miromex.gameplay;

import com.drateno.sdk.game.Drateno4GameSmsPay;
import com.miromex.GameHost;
import com.miromex.PlayerSettings;
import com.miromex.SettingsManager;
import com.miromex.gameplay.layers.GameStates;
import com.miromex.gameplay.layers.UILayer;
import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUSaveStar;

import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/**
 * The star button, and the save-me offer after a fall, carry the player up on a save star and use it; with
 * none left, save-me goes to the payment stand-in, which answers unpaid: nothing is granted, the run goes on to
 * game over.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveStarTest
{
	@Test
	public void saveStarThenSaveMeUnpaid()
	{
		// A player past the demo with two save stars.
		RuntimeEnvironment.getApplication().getSharedPreferences("GSGPrefs", 0).edit()
				.putBoolean("com.getsetgames.megajump.drateno.isfirsted", true).putBoolean("howto", true)
				.putInt("savestars", 2).commit();
		GameHost.launch();
		Game game = GameHost.playStage();
		GameHost.frames(4);
		UILayer ui = game.uiLayer;
		assertEquals("2", GameHost.field(GameHost.field(ui, "starLabel"), "string"));

		// The star button spends one star: 2 becomes 1.
		GameHost.tap(GameHost.field(ui, "starItem"));
		assertCarriedUp(game, 1);

		fall(game);
		MenuItem saveMe = GameHost.field(ui, "saveMeItem");
		assertTrue(saveMe.isVisible());
		// The save-me offer spends the last star: 1 becomes 0.
		GameHost.tap(saveMe);
		assertFalse(game.saveMePause);
		assertCarriedUp(game, 0);

		fall(game);
		// With 0 stars, save-me asks for payment instead.
		GameHost.tap(saveMe);
		assertEquals("product_star_5", Drateno4GameSmsPay.lastProductKey());
		assertEquals(0, PlayerSettings.sharedInstance().saveStars);
		// Left unpaid, the game pauses with the pause menu accepting touches.
		assertTrue(game.paused);
		assertTrue((boolean) GameHost.field(GameHost.field(game.pauseMenuLayer, "menu"), "isTouchEnabled_"));

		GameHost.tap(GameHost.field(game.pauseMenuLayer, "resumeItem"));
		// After resuming, 5 s of frames bring up the pass button without ending the game.
		GameHost.frames(5);
		MenuItem pass = GameHost.field(ui, "passItem");
		assertTrue(pass.isVisible());
		assertFalse(game.isGameOver);
		GameHost.tap(pass);
		// Passing leads to game over within 2 s of frames.
		GameHost.frames(2);
		assertTrue(game.isGameOver);
	}

	/** A save star carries the player up and is used up; its powerup ends after 2.5 s. */
	static void assertCarriedUp(Game game, int starsLeft)
	{
		assertTrue(game.curPowerup instanceof PUSaveStar);
		assertEquals(GameStates.kGameStatePlaying, game.gameState);
		assertEquals(starsLeft, PlayerSettings.sharedInstance().saveStars);
		assertEquals(starsLeft, SettingsManager.sharedSettingsManager().getInt("savestars"));
		assertEquals("" + starsLeft, GameHost.field(GameHost.field(game.uiLayer, "starLabel"), "string"));
		float y = game.gameLayer.player.getPositionY();
		GameHost.frames(0.5f);
		// In half a second the star lifts the player more than 500 above where they were.
		assertTrue(game.gameLayer.player.getPositionY() > y + 500);
		// Together with the earlier 0.5 s this runs 3 s, long enough for the 2.5 s powerup to end.
		GameHost.frames(2.5f);
		assertFalse(game.curPowerup instanceof PUSaveStar);
	}

	/** Stands in for missing every coin: no powerup, no collectables but one overhead, the player dropping. */
	static void fall(Game game)
	{
		Player player = game.gameLayer.player;
		// Removes any current powerup first, so nothing carries the player up during the fall.
		GameHost.clearPowerup(game);
		game.gameLayer.removeAllCollectables();
		// Leaves one coin 500 above the player, so a single item remains overhead while the player
		// drops away below it.
		game.gameLayer.coinMgr.getNextCollectable().sprite.setPosition(player.getPositionX(), player.getPositionY() + 500);
		// A downward speed of 1000 with nothing below takes the player off screen within 2 s of
		// frames.
		player.velocity.y = -1000;
		GameHost.frames(2);
		assertEquals(GameStates.kGameStateFallOffScreen, game.gameState);
		assertTrue(game.saveMePause);
	}
}
