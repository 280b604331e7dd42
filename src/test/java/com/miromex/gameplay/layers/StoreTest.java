/*
 * Exercises the store for a paid player holding 2000 MP: every tab, a character bought and
 * selected, a character too dear, a powerup and its upgrade, then the same store opened from a
 * game's pause menu. Each purchase raises an AlertDialog that confirm() accepts, followed by one
 * frame so the result is applied before MP or ownership is read. The MP totals chain through the
 * test: 2000 − 1500 for bluto leaves 500, the 500 MP shield leaves 0, so the turbo upgrade can't
 * be bought.
 */
package com.miromex.gameplay.layers;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.miromex.GameHost;
import com.miromex.MegaPointsManager;
import com.miromex.PlayerSettings;
import com.miromex.gameplay.Game;
import com.miromex.store.layers.StoreCategoryLayer;
import com.miromex.store.pages.singleproduct.SingleProductPage;

import org.cocos2d.menus.MenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.miromex.GameHost.field;
import static org.junit.Assert.*;

/** The store from the main menu and the pause menu: tabs, pages, buying with MP, choosing a character. */
@RunWith(RobolectricTestRunner.class)
public class StoreTest
{
	@Test
	public void buyingWithMegaPointsAndChoosingACharacter()
	{
		GameHost.paidPlayer().putInt("mp", 2000).commit();
		GameHost.launch();
		GameHost.tap(field(field(GameHost.mainMenuLayer(), "m_promotionLayer"), "m_skipItem"));
		GameHost.tap(field(GameHost.mainMenuLayer(), "shopItem"));
		StoreLayer store = field(GameHost.scene(), "storeLayer");
		assertTrue(store.isVisible());

		// The tabs each show their layer.
		for (String tab : new String[] {"powerupsItem", "vipItem", "megaPointsItem", "worldsItem", "charactersItem"})
		{
			// Each tab's layer field is found by replacing "Item" with "Layer" in its name, for
			// example vipItem gives vipLayer.
			GameHost.tap(field(store, tab));
			StoreCategoryLayer shown = field(store, tab.replace("Item", "Layer"));
			assertTrue(tab, shown.isVisible());
		}

		// Characters: the unlock-all page, redford, android, then bluto for 1500 MP.
		StoreCategoryLayer characters = field(store, "charactersLayer");
		// Three steps right from the unlock-all page pass redford and android and land on bluto.
		for (int i = 0; i < 3; i++) GameHost.tap(field(characters, "rightArrowItem"));
		SingleProductPage bluto = field(characters, "curPage");
		assertEquals("com.getsetgames.megajump.char.bluto", bluto.product.productID);
		GameHost.tap(field(bluto, "unlockItem"));
		confirm();
		// 2000 − 1500 = 500.
		assertEquals(500, MegaPointsManager.sharedManager().mp);
		assertTrue(bluto.product.isOwned);
		GameHost.tap(field(bluto, "selectItem"));
		assertEquals("com.getsetgames.megajump.char.bluto", PlayerSettings.sharedInstance().character);

		// Rosie costs more than is left: the page offers MP instead, which opens the MP tab.
		GameHost.tap(field(characters, "rightArrowItem"));
		SingleProductPage rosie = field(characters, "curPage");
		// With 500 MP left, rosie's unlock item is hidden and buyMPItem is offered instead.
		assertFalse(((MenuItem) field(rosie, "unlockItem")).isVisible());
		GameHost.tap(field(rosie, "buyMPItem"));
		assertTrue(((StoreCategoryLayer) field(store, "megaPointsLayer")).isVisible());

		// Powerups: the shield for 500 MP, after which its page moves on to the next tier.
		GameHost.tap(field(store, "powerupsItem"));
		StoreCategoryLayer powerups = field(store, "powerupsLayer");
		// One step right from the first powerups page reaches the shield.
		GameHost.tap(field(powerups, "rightArrowItem"));
		SingleProductPage shield = field(powerups, "curPage");
		assertEquals("com.getsetgames.megajump.powerup.shield", shield.product.productID);
		GameHost.tap(field(shield, "unlockItem"));
		confirm();
		// 500 − 500 = 0.
		assertEquals(0, MegaPointsManager.sharedManager().mp);
		assertTrue(shield.product.isOwned);
		// curPage is read again because after the purchase the layer shows the next tier's page.
		SingleProductPage turbo = field(powerups, "curPage");
		assertEquals("com.getsetgames.megajump.powerup.shield.turbo", turbo.product.productID);

		// Its upgrade, short of MP, asks to get more MP, which opens the MP tab.
		GameHost.tap(field(turbo, "upgradeItem"));
		// With 0 MP, the dialog accepted here asks for more MP; accepting it buys nothing and
		// opens the MP tab.
		confirm();
		assertFalse(turbo.product.isOwned);
		assertEquals(0, MegaPointsManager.sharedManager().mp);
		assertTrue(((StoreCategoryLayer) field(store, "megaPointsLayer")).isVisible());

		// The next game plays bluto; its pause menu opens the store too.
		GameHost.tap(field(store, "exitItem"));
		Game game = GameHost.playStage();
		// The character chosen in the store is the one the new game loads.
		assertEquals("Characters/bluto_atlas", game.m_sCharacterName);
		GameHost.frames(4);
		// The tap at (415, 30) has to open the pause menu, since its store item is tapped next.
		GameHost.tapAt(415, 30);
		GameHost.tap(field(game.pauseMenuLayer, "storeItem"));
		assertTrue(store.isVisible());
		GameHost.tap(field(store, "exitItem"));
		// Exiting a store opened from the pause menu goes back to the pause menu, not to the main
		// menu.
		assertTrue(game.pauseMenuLayer.isVisible());
	}

	private static void confirm()
	{
		// getLatestDialog gives the most recently created dialog, so each confirm() acts on the
		// dialog raised by the tap just before it.
		AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// One frame lets the game act on the click before the caller reads MP or ownership.
		GameHost.frames(1);
	}
}
