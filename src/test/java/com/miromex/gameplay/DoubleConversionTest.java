package com.miromex.gameplay;

import com.miromex.GameHost;
import com.miromex.MegaPointsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;

/** Job 12: bought double conversion doubles the MP a coin boost awards, as the game-over panel counts it. */
@RunWith(RobolectricTestRunner.class)
public class DoubleConversionTest
{
	@Test
	public void aCoinBoostAwardsTheDoubledRate()
	{
		GameHost.paidPlayer().putBoolean("com.getsetgames.megajump.doubleconversion", true).commit();
		GameHost.launch();
		Game game = GameHost.playStage();
		GameHost.frames(4);

		int mp = MegaPointsManager.sharedManager().mp;
		PlayTest.meet(game.gameLayer.player, game.gameLayer.coinMgr, 100 - (int) GameHost.field(game, "coins") % 100);
		assertEquals(mp + 10, MegaPointsManager.sharedManager().mp);
	}
}
