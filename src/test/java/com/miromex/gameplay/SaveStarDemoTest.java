/*
 * Follows the demo's tutorial: once the coin count reaches 20, the run stops, one free save star
 * is granted and the star button appears. Tapping it carries the player up, which uses the free
 * star. A later fall then offers save-me, which is granted free with no stars left. It reuses
 * PlayTest.meet to collect coins and SaveStarTest's fall and assertCarriedUp.
 */
package com.miromex.gameplay;

import com.miromex.GameHost;
import com.miromex.PlayerSettings;
import com.miromex.Yodo1Settings;
import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUSaveStar;

import org.cocos2d.menus.MenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/**
 * In the demo: at 20 coins the tutorial stops the run and gives a free save star for the star button; the
 * first fall is saved free.
 */
@RunWith(RobolectricTestRunner.class)
public class SaveStarDemoTest
{
	@Test
	public void tutorialGivesAFreeStar()
	{
		// The first run (the demo), the how-to seen.
		RuntimeEnvironment.getApplication().getSharedPreferences("GSGPrefs", 0).edit().putBoolean("howto", true).commit();
		GameHost.launch();
		Game game = GameHost.playStage();
		// No star before the coins (the stage's own may reach 20 in the first jumps).
		MenuItem star = GameHost.field(game.uiLayer, "starItem");
		assertFalse(star.isVisible());
		GameHost.frames(4);
		assertTrue(Yodo1Settings.getIsDemoVersion());
		Player player = game.gameLayer.player;

		// Math.max keeps the count from going negative when the stage's own coins already passed
		// 20. With 13 coins it places 7; with 25 it places none.
		PlayTest.meet(player, game.gameLayer.coinMgr, Math.max(0, 20 - (int) GameHost.field(game, "coins")));
		assertTrue(game.demoSavePause);
		assertEquals(1, PlayerSettings.sharedInstance().saveStars);
		assertTrue(star.isVisible());
		float y = player.getPositionY();
		GameHost.frames(0.5f);
		// While demoSavePause holds, the player stays at the same height.
		assertEquals(y, player.getPositionY(), 0);

		GameHost.tap(star);
		assertFalse(game.demoSavePause);
		assertTrue(Yodo1Settings.getIsUsedFreeStar());
		// The free star is used, leaving 0.
		SaveStarTest.assertCarriedUp(game, 0);

		// The first fall of the tutorial is saved free.
		SaveStarTest.fall(game);
		MenuItem saveMe = GameHost.field(game.uiLayer, "saveMeItem");
		assertTrue(saveMe.isVisible());
		GameHost.tap(saveMe);
		assertFalse(game.saveMePause);
		// The free save is granted as a PUSaveStar powerup and takes no star.
		assertTrue(Yodo1Settings.getIsSaved());
		assertTrue(game.curPowerup instanceof PUSaveStar);
		assertEquals(0, PlayerSettings.sharedInstance().saveStars);
	}
}
