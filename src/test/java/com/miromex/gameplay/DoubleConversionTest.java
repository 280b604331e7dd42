/*
 * Checks that bought double conversion raises a coin boost's award from 5 to 10 MP, whether the
 * saved flag was already present at launch or it is bought at game over. At game over it can be
 * bought through the panel's own button or through the store's MP page. Every path ends in the
 * same check: the boost pays 10 MP, and after a fall the panel's MP label shows what the run
 * awarded.
 */
package com.miromex.gameplay;

import com.drateno.sdk.game.Drateno4GameSmsPay;
import com.miromex.GameHost;
import com.miromex.MegaPointsManager;
import com.miromex.Yodo1Settings;
import com.miromex.gameplay.layers.GameOverLayer;
import com.miromex.gameplay.layers.StoreLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.Consumer;

import static com.miromex.GameHost.field;
import static org.junit.Assert.*;

/**
 * Bought double conversion doubles the MP a coin boost awards from the next boost on, wherever it was bought
 * (the game-over panel, the store opened from it, or an earlier session), and the game-over panel counts what was
 * awarded.
 */
@RunWith(RobolectricTestRunner.class)
public class DoubleConversionTest
{
	@Test
	public void savedDoubleConversionAwardsTheDoubledRate()
	{
		// The flag is committed before launch so that launch loads it along with the rest of the
		// saved state.
		GameHost.paidPlayer().putBoolean("com.getsetgames.megajump.doubleconversion", true).commit();
		GameHost.launch();
		Game game = GameHost.playStage();
		GameHost.frames(4);
		assertRunAwardsTheDoubledRate(game);
	}

	@Test
	public void boughtOnTheGameOverPanelCountsFromTheNextRun()
	{
		buyAtGameOverAndPlayAgain(game -> GameHost.tap(field(game.gameOverLayer, "m_doubleBillItem")));
	}

	@Test
	public void boughtInTheStoreCountsFromTheNextRun()
	{
		buyAtGameOverAndPlayAgain(game -> {
			GameHost.tap(field(game.gameOverLayer, "storeItem"));
			StoreLayer store = field(game, "storeLayer");
			GameHost.tap(field(store, "megaPointsItem"));
			// Drills down from the store into its MP layer, then that layer's current page, then
			// that page's buyItem3.
			GameHost.tap(field(field(field(store, "megaPointsLayer"), "curPage"), "buyItem3"));
			GameHost.tap(field(store, "exitItem"));
		});
	}

	/** A player with 150 MP falls to game over, buys double conversion there (paid) and plays again. */
	private static void buyAtGameOverAndPlayAgain(Consumer<Game> buy)
	{
		// The player starts the session with 150 MP.
		GameHost.paidPlayer().putInt("mp", 150).commit();
		GameHost.launch();
		Game game = GameHost.playStage();
		GameHost.fallToGameOver(game);
		// Set before the purchase, so the payment call answers paid and the purchase is granted.
		Drateno4GameSmsPay.setAnswerPaid(true);
		buy.accept(game);
		// The flag must already be set before the next run starts.
		assertTrue(Yodo1Settings.getIsBuyDoubleConversion());

		// Playing again reuses the same Game scene, so the same object is checked.
		GameHost.tap(field(game.gameOverLayer, "playItem"));
		GameHost.frames(4);
		assertRunAwardsTheDoubledRate(game);
	}

	/** A coin boost of the running game awards 10 MP; at game over the panel shows the MP the run awarded. */
	private static void assertRunAwardsTheDoubledRate(Game game)
	{
		int mp = MegaPointsManager.sharedManager().mp;
		// Meets exactly enough coins to reach the next hundred. For example, with 37 coins it
		// places 63.
		PlayTest.meet(game.gameLayer.player, game.gameLayer.coinMgr, 100 - (int) field(game, "coins") % 100);
		// 10 MP is twice the 5 MP that PlayTest expects from a boost without double conversion.
		assertEquals(mp + 10, MegaPointsManager.sharedManager().mp);
		// meet took the stage's items, so the fall is measured from one put overhead.
		SaveStarTest.fall(game);
		GameHost.fallToGameOver(game);
		GameOverLayer panel = game.gameOverLayer;
		// The label shows the MP gained since the count taken at the start of this method.
		assertEquals("" + (MegaPointsManager.sharedManager().mp - mp), field(field(panel, "mpLabel"), "string"));
	}
}
