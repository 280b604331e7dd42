/*
 * Single-product page that plays the character-unlock sound when the price test passes, then runs
 * the base unlock; its factory sets up no sprite manager.
 */
package com.miromex.store.pages.singleproduct;

import com.miromex.MegaPointsManager;
import com.miromex.tools.SafeAudio;

public class VIPPage extends SingleProductPage {
	// Initialization function.

	public static VIPPage productWithID(String productID) {
		VIPPage nPage = new VIPPage();
		nPage.initWithID(productID);
		return nPage;
	}

	public void unlockProduct() {
		if (product.price <= MegaPointsManager.sharedManager().mp) {
			SafeAudio.sharedManager().safePlayEffect("ui_unlock_character");
		}
		super.unlockProduct();
		
		
	}
}
