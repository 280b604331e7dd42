/*
 * Store page for a power-up product, drawn through its own sprite manager over the store_powerups
 * atlas texture. An affordable unlock also tells a running Game scene to unlock the power-up. Once
 * the product reports owned, every button on the page is cleared and the store layer moves to its
 * upgrade page.
 */
package com.miromex.store.pages.singleproduct;

import com.miromex.MegaPointsManager;
import com.miromex.gameplay.Game;
import com.miromex.store.pages.StorePage;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.SafeAudio;

import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;

public class PowerupPage extends SingleProductPage {
	

	public StorePage unlocksPage = null;
	
	public static PowerupPage productWithID(String productID, StorePage page) {
		PowerupPage nPage = new PowerupPage();
		nPage.initWithID(productID, page);
		nPage.mgr = AtlasLoader.getSpriteManager("Store/store_powerups");
		nPage.mgr = new AtlasSpriteManager(nPage.mgr.atlas().getTexture());
		nPage.addChild(nPage.mgr,100);
		return nPage;
	}

	private  void initWithID(String productID, StorePage page) {
		super.initWithID(productID);
		
		unlocksPage = page;
	}
	public void unlockProduct() {
		if (product.price <= MegaPointsManager.sharedManager().mp) {
			SafeAudio.sharedManager().safePlayEffect("ui_unlock");
			// This runs before super.unlockProduct, so the Game hears of the power-up before the
			// product itself is unlocked.
			Scene scene = Director.sharedDirector().runningScene();
			if (scene instanceof Game) {
				((Game) scene).unlockPowerup(product.productID);
				
			}
		}
		super.unlockProduct();
		// This is checked after the base unlock, so it sees the owned state that unlock produced.
		if (product.isOwned) {
			AllOff();
			storeLayer.showUpgradePage();
		}
	}
}
