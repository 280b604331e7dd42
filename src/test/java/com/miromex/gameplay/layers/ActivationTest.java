/*
 * Starts from the saved state of a demo player whose tutorial and demo are both finished. It
 * checks that Play then asks for activation. Unpaid, the game stays a demo on the main menu with
 * no MP and no store. Paid, the demo ends, 2000 MP are granted, the store shows and Play opens
 * world select.
 */
package com.miromex.gameplay.layers;

import com.miromex.GameHost;
import com.miromex.MegaPointsManager;
import com.miromex.Yodo1Settings;
import com.miromex.menus.MainMenu;
import com.miromex.menus.WorldItemSelect;
import com.drateno.sdk.game.Drateno4GameSmsPay;

import org.cocos2d.menus.MenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/**
 * The demo ends at the first game over after its tutorial is finished (Game.startGameOver); from then
 * on Play asks for activation. Starts from the saved state of such a demo player.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivationTest
{
	@Test
	public void playAsksForActivationOnceTheDemoIsOver()
	{
		// All four flags are committed before launch, which reads them.
		RuntimeEnvironment.getApplication().getSharedPreferences("GSGPrefs", 0).edit()
				.putBoolean("com.getsetgames.megajump.drateno.isfirsted", true)
				.putBoolean("com.getsetgames.megajump.demoversion", true)
				.putBoolean("com.getsetgames.megajump.drateno.isfinishtutorial", true)
				.putBoolean("com.getsetgames.megajump.drateno.isfinishDemo", true).commit();
		GameHost.launch();
		MainMenuLayer menu = GameHost.mainMenuLayer();
		MenuItem play = GameHost.field(menu, "playItem"), store = GameHost.field(menu, "shopItem");
		// The store button is hidden while the game is a demo.
		assertFalse(store.isVisible());

		// Unpaid: the game stays a demo on the main menu.
		GameHost.tap(play);
		// The product key of the last payment request shows that activation was asked for.
		assertEquals("product_activate", Drateno4GameSmsPay.lastProductKey());
		assertTrue(GameHost.scene() instanceof MainMenu);
		assertTrue(Yodo1Settings.getIsDemoVersion());
		assertEquals(0, MegaPointsManager.sharedManager().mp);

		// Play works again; paid: 2000 MP, the demo is over, the store shows, and Play opens the worlds.
		Drateno4GameSmsPay.setAnswerPaid(true);
		GameHost.tap(play);
		assertFalse(Yodo1Settings.getIsDemoVersion());
		// Activation grants 2000 MP, and the store button appears at once.
		assertEquals(2000, MegaPointsManager.sharedManager().mp);
		assertTrue(store.isVisible());
		// After activation the same Play button goes to world select.
		GameHost.tap(play);
		assertTrue(GameHost.scene() instanceof WorldItemSelect);
	}
}
