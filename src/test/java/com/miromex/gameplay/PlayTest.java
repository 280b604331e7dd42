package com.miromex.gameplay;

import com.miromex.GameHost;
import com.miromex.MegaPointsManager;
import com.miromex.SettingsManager;
import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.layers.GameStartLayer;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.PListLoader;
import com.miromex.tools.SingleDictionary;

import org.cocos2d.nodes.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;

import static org.junit.Assert.*;

/**
 * Play on stage select runs a stage: the how-to, the countdown, the jumps, tilt, coins and stars, the HUD,
 * MP for a coin boost, and the next stage after a long climb.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayTest
{
	@Test
	public void playAStage()
	{
		// A player past the demo who has not seen the how-to yet.
		RuntimeEnvironment.getApplication().getSharedPreferences("GSGPrefs", 0).edit()
				.putBoolean("com.getsetgames.megajump.drateno.isfirsted", true).commit();
		GameHost.launch();
		Game game = GameHost.playStage();

		GameStartLayer howTo = GameHost.field(game, "gameStartLayer");
		assertTrue(howTo.isVisible());
		GameHost.tap(GameHost.field(howTo, "playItem"));
		assertTrue(SettingsManager.sharedSettingsManager().getBoolean("howto"));
		GameHost.frames(0.5f);
		assertTrue(((Sprite) GameHost.field(game, "getSet")).scale() > 0);
		assertFalse(game.isGameStarted);
		GameHost.frames(3);
		Player player = game.gameLayer.player;
		assertTrue(game.isGameStarted);
		assertTrue(player.getPositionY() > 500);

		// Tilted to the right, as the sensor reports it.
		float x = player.getPositionX();
		game.gameLayer.ccAccelerometerChanged(-4, 0, 0);
		GameHost.frames(0.1f);
		assertTrue(player.getPositionX() > x);
		game.gameLayer.ccAccelerometerChanged(0, 0, 0);

		int coins = GameHost.field(game, "coins"), stars = GameHost.field(game, "achievementStarsCollected");
		meet(player, game.gameLayer.coinMgr, 1);
		meet(player, game.gameLayer.starBlueMgr, 1);
		assertTrue((int) GameHost.field(game, "coins") > coins);
		assertEquals(stars + 1, (int) GameHost.field(game, "achievementStarsCollected"));
		coins = GameHost.field(game, "coins");
		meet(player, game.gameLayer.coinMoveMgr, 1);
		assertEquals("a moving coin counts once", coins + 1, (int) GameHost.field(game, "coins"));
		assertEquals("" + GameHost.field(game, "coins"), GameHost.field(GameHost.field(game.uiLayer, "coinLabel"), "string"));
		assertEquals("" + GameHost.field(game, "score"), GameHost.field(GameHost.field(game.uiLayer, "scoreLabel"), "string"));
		assertTrue((int) GameHost.field(game, "score") > player.getHighestY() * 0.7f);

		// The hundredth coin boosts the player and awards 5 MP.
		int mp = MegaPointsManager.sharedManager().mp;
		meet(player, game.gameLayer.coinMgr, 100 - (int) GameHost.field(game, "coins") % 100);
		assertEquals(mp + 5, MegaPointsManager.sharedManager().mp);
		assertEquals(mp + 5, SettingsManager.sharedSettingsManager().getInt("mp"));
		// A 5x coin that carries the count past the next hundred boosts too.
		meet(player, game.gameLayer.coinMgr, 98 - (int) GameHost.field(game, "coins") % 100);
		meet(player, game.gameLayer.coin5xMgr, 1);
		assertEquals(mp + 10, MegaPointsManager.sharedManager().mp);

		// Stands in for a long climb: the player is put above the height where the second stage begins.
		player.setPosition(player.getPositionX(), 120000);
		GameHost.frames(2);
		assertEquals(2, game.bgLayer.curLevelPlaying());
		assertTrue(SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.stage.2_owned"));
		assertTrue(game.paused);
		GameHost.frames(3);
		assertFalse(game.paused);
		assertTrue(player.getVelocity().y > 0);
	}

	/** The stages' plists: text that the parser hands on in pieces, or none at all, is read whole. */
	@Test
	public void plistTextIsReadWhole()
	{
		SingleDictionary<Object> dict = PListLoader.ReadPList(new ByteArrayInputStream(
				"<plist><dict><key>a &amp; b</key><string>x &lt; y</string><key>none</key><string></string></dict></plist>".getBytes()));
		assertEquals("x < y", dict.ObjectWithKey("a & b"));
		assertEquals("", dict.ObjectWithKey("none"));
	}

	/**
	 * Clears the stage's own collectables (placed at random, they could be met too), puts count collectables of the
	 * manager's kind where the player is and lets a frame run.
	 */
	static void meet(Player player, CollectableManager mgr, int count)
	{
		((GameLayer) GameHost.field(player, "gameLayer")).removeAllCollectables();
		for (int i = 0; i < count; i++)
		{
			Collectable c = mgr.getNextCollectable();
			c.sprite.setPosition(player.getPositionX(), player.getPositionY());
		}
		GameHost.frames(0.1f);
	}
}
