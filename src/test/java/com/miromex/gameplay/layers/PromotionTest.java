/*
 * Checks that, for a paid player past the demo, the main menu opens with a promotion offer that
 * pushes the menu aside. Buying unpaid grants nothing and leaves the offer up. Skip closes it and
 * brings the menu back. Returning to the main menu later builds it without an offer.
 */
package com.miromex.gameplay.layers;

import com.miromex.GameHost;
import com.miromex.Yodo1Settings;
import com.drateno.sdk.game.Drateno4GameSmsPay;

import java.util.List;

import org.cocos2d.menus.MenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/** Outside the demo (a paid player's saved state) the main menu shows a promotion offer once. */
@RunWith(RobolectricTestRunner.class)
public class PromotionTest
{
	// The offers' ids in Yodo1PromotionLayer (all props, all characters, all stages, double conversion) and their products.
	private static final String[] KEYS = {"product_pro_allunlock", "product_cher_allunlock", "product_stage_allunlock", "product_money_adder"};

	@Test
	public void thePromotionShowsOnce()
	{
		// Both flags are committed before launch; launch reads them to pick the non-demo main
		// menu.
		RuntimeEnvironment.getApplication().getSharedPreferences("GSGPrefs", 0).edit()
				.putBoolean("com.getsetgames.megajump.drateno.isfirsted", true)
				.putBoolean("com.getsetgames.megajump.demoversion", false).commit();
		GameHost.launch();
		MainMenuLayer menu = GameHost.mainMenuLayer();
		Yodo1PromotionLayer offer = GameHost.field(menu, "m_promotionLayer");
		MenuItem play = GameHost.field(menu, "playItem");
		assertTrue(offer.isVisible() && offer.scale() == 1);
		// While the offer shows, Play is pushed off to the right beyond x 480.
		assertTrue(play.getPositionX() > 480);

		// Buy goes to the payment stand-in; unpaid, nothing is granted and the offer stays.
		GameHost.tap((MenuItem) GameHost.field(offer, "m_buttomItem"));
		List<String[]> offers = GameHost.field(offer, "m_res");
		String[] shown = offers.get(GameHost.<Integer>field(offer, "m_idx"));
		// Element 2 of the shown offer's row is an index into KEYS. A "3", for example, expects
		// the double-conversion product key.
		assertEquals(KEYS[Integer.parseInt(shown[2])], Drateno4GameSmsPay.lastProductKey());
		assertFalse(Yodo1Settings.getIsBuyDoubleConversion() || Yodo1Settings.getIsUnlockAllStages());
		assertTrue(offer.isVisible());
		// isSdkPopUped is false again once the unpaid answer has come back.
		assertFalse((Boolean) GameHost.field(offer, "isSdkPopUped"));

		// Skip closes it and brings the menu back.
		GameHost.tap((MenuItem) GameHost.field(offer, "m_skipItem"));
		// One second of frames lets the offer close and the menu move back.
		GameHost.frames(1);
		assertFalse(offer.isVisible());
		// Play returns to about x 240, within 1.
		assertEquals(240, play.getPositionX(), 1);

		// Back on the main menu later, it does not show again.
		GameHost.tap(play);
		GameHost.tap((MenuItem) GameHost.field(GameHost.field(GameHost.scene(), "m_worldItemLayer"), "m_backItem"));
		// The main menu built on the way back has no promotion layer at all.
		assertNull(GameHost.field(GameHost.mainMenuLayer(), "m_promotionLayer"));
	}
}
