package com.miromex.store;

import com.drateno.sdk.game.Drateno4GameSmsPay;
import com.miromex.GameHost;
import com.miromex.MegaPointsManager;
import com.miromex.PlayerSettings;
import com.miromex.ProductManager;
import com.miromex.Yodo1Settings;
import com.miromex.gameplay.layers.StoreLayer;

import org.cocos2d.menus.MenuItem;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import static com.miromex.GameHost.field;
import static org.junit.Assert.*;

/** The store's paid items go to the payment stand-in; unpaid grants nothing, paid grants the item. */
@RunWith(RobolectricTestRunner.class)
public class PaidPurchaseTest
{
	@Test
	public void unpaidGrantsNothingAndPaidGrantsTheItem()
	{
		GameHost.paidPlayer().commit();
		GameHost.launch();
		// Fields are looked up by name string, so renaming one in the layers breaks these lookups
		// only at run time, not at compile time.
		GameHost.tap(field(field(GameHost.mainMenuLayer(), "m_promotionLayer"), "m_skipItem"));
		GameHost.tap(field(GameHost.mainMenuLayer(), "shopItem"));
		StoreLayer store = field(GameHost.scene(), "storeLayer");

		GameHost.tap(field(store, "megaPointsItem"));
		Object mpPage = page(store, "megaPointsLayer");
		buy(field(mpPage, "buyItem1"), "product_money5000", () -> MegaPointsManager.sharedManager().mp == 5000);
		// 17000 is the 5000 from the first buy plus 12000: points add up across buys, and the
		// unpaid tap must leave them at 5000.
		buy(field(mpPage, "buyItem2"), "product_money12000", () -> MegaPointsManager.sharedManager().mp == 17000);
		buy(field(mpPage, "buyItem3"), "product_money_adder", Yodo1Settings::getIsBuyDoubleConversion);

		GameHost.tap(field(store, "vipItem"));
		Object starPage = page(store, "vipLayer");
		buy(field(starPage, "buyItem1"), "product_star_5", () -> PlayerSettings.sharedInstance().saveStars == 5);
		// 17 stars are the 5 already bought plus 12.
		buy(field(starPage, "buyItem2"), "product_star_12", () -> PlayerSettings.sharedInstance().saveStars == 17);

		GameHost.tap(field(store, "charactersItem"));
		buy(field(page(store, "charactersLayer"), "m_unLockItem"), "product_cher_allunlock",
			() -> ProductManager.sharedInstance().getProductByID("com.getsetgames.megajump.char.yoohoo").isOwned);
		GameHost.tap(field(store, "powerupsItem"));
		buy(field(page(store, "powerupsLayer"), "m_unLockItem"), "product_pro_allunlock",
			() -> ProductManager.sharedInstance().getProductByID("com.getsetgames.megajump.powerup.shield.mega").isOwned);
		GameHost.tap(field(store, "worldsItem"));
		buy(field(page(store, "worldsLayer"), "m_unLockItem"), "product_stage_allunlock",
			() -> ProductManager.sharedInstance().getProductByID("com.getsetgames.megajump.worlds.magica").isOwned);
	}

	/**
	 * Returns the current page of the named store sub-layer, which holds that page's buy buttons.
	 */
	private static Object page(StoreLayer store, String layer)
	{
		return field(field(store, layer), "curPage");
	}

	/** Unpaid: the request names the item and nothing is granted; the button then asks again, paid. */
	private static void buy(MenuItem button, String productKey, BooleanSupplier granted)
	{
		Drateno4GameSmsPay.setAnswerPaid(false);
		GameHost.tap(button);
		assertEquals(productKey, Drateno4GameSmsPay.lastProductKey());
		assertFalse(productKey, granted.getAsBoolean());
		Drateno4GameSmsPay.setAnswerPaid(true);
		GameHost.tap(button);
		assertTrue(productKey, granted.getAsBoolean());
	}
}
