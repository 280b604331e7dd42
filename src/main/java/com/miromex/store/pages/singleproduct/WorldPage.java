/*
 * Single-product page that adds a fixed store image at (240, 530), the spot a non-savable product
 * sprite takes outside the m_bNormal layout. It plays the character-unlock sound before the base
 * unlock when the product is affordable.
 */
package com.miromex.store.pages.singleproduct;

import com.miromex.MegaPointsManager;
import com.miromex.tools.SafeAudio;

import org.cocos2d.nodes.Sprite;

public class WorldPage extends SingleProductPage {
	// Initialization function.

	public static WorldPage productWithID(String productID) {
		WorldPage nPage = new WorldPage();
		nPage.initWithID(productID);
		Sprite magica  = Sprite.sprite("Store/magica_store.png");
		magica.setVisible(true);
		magica.setPosition(240,530);
		nPage.addChild(magica);
		return nPage;
	}

	public void unlockProduct() {
		if (product.price <= MegaPointsManager.sharedManager().mp) {
			SafeAudio.sharedManager().safePlayEffect("ui_unlock_character");
		}
		super.unlockProduct();
		
		
	}
}
