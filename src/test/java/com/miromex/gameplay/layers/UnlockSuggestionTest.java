/*
 * Plays seven game overs with 600 MP and checks that the unlock offer shows on the first and the
 * seventh only, that is, once every sixth game over counted from the first. The first offer is
 * followed through its store button and back; the seventh through unlocking, where the AlertDialog
 * is accepted and the MP balance before and after is compared.
 */
package com.miromex.gameplay.layers;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.miromex.GameHost;
import com.miromex.MegaPointsManager;
import com.miromex.gameplay.Game;
import com.miromex.store.products.StoreProduct;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static com.miromex.GameHost.field;
import static org.junit.Assert.*;

/** Every sixth game over an affordable character or powerup is offered: the store, or unlock with MP. */
@RunWith(RobolectricTestRunner.class)
public class UnlockSuggestionTest
{
	@Test
	public void everySixthGameOverOffersAnAffordableProduct()
	{
		GameHost.paidPlayer().putInt("mp", 600).commit();
		GameHost.launch();
		Game game = GameHost.playStage();
		GameOverLayer panel = game.gameOverLayer;
		UnlockDialogLayer offer = field(panel, "m_unlockDlgLayer");

		// The first game over offers; its store button opens the store, whose exit returns to the panel.
		GameHost.fallToGameOver(game);
		assertTrue(offer.isVisible());
		// The offered product must be one the balance covers and the player doesn't yet own.
		assertTrue(offer.product.price <= MegaPointsManager.sharedManager().mp && !offer.product.isOwned);
		GameHost.tap(field(offer, "m_storeItem"));
		StoreLayer store = field(game, "storeLayer");
		assertTrue(store.isVisible() && !offer.isVisible());
		GameHost.tap(field(store, "exitItem"));

		// The next five game overs offer nothing.
		for (int i = 2; i <= 6; i++)
		{
			// The loop counter runs from 2 to 6 so each failure message names the game over that
			// showed the offer.
			GameHost.tap(field(panel, "playItem"));
			GameHost.fallToGameOver(game);
			assertFalse("game over " + i, offer.isVisible());
		}

		// The seventh offers again; unlocking asks, spends the MP and owns the product.
		GameHost.tap(field(panel, "playItem"));
		GameHost.fallToGameOver(game);
		assertTrue(offer.isVisible());
		StoreProduct product = offer.product;
		// The balance is read just before unlocking so the expected spend can be checked: for
		// example 600 − 500 = 100 for a 500 MP product.
		int mp = MegaPointsManager.sharedManager().mp;
		GameHost.tap(field(offer, "m_unLockItem"));
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// One frame lets the game act on the click before the balance and ownership are read.
		GameHost.frames(1);
		assertEquals(mp - product.price, MegaPointsManager.sharedManager().mp);
		assertTrue(product.isOwned);
		assertFalse(offer.isVisible());
	}
}
