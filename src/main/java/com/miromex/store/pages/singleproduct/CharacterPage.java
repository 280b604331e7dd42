/*
 * Store page for a character product. Selecting it records the character in PlayerSettings and
 * raises characterNeedsUpdate before the shared selection logic runs, then starts play through the
 * delegate if a game is running.
 */
package com.miromex.store.pages.singleproduct;

import com.miromex.MegaPointsManager;
import com.miromex.PlayerSettings;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.SafeAudio;

import org.cocos2d.nodes.AtlasSpriteManager;

public class CharacterPage extends SingleProductPage {
	// Initialization function.

	public static CharacterPage productWithID(String productID) {
		CharacterPage nPage = new CharacterPage();
		nPage.initWithID(productID);
		
		// Only the texture of the loaded manager is kept: a new AtlasSpriteManager over that
		// texture becomes this page's mgr and child.
		nPage.mgr = AtlasLoader.getSpriteManager("Store/store_characters");
		nPage.mgr = new AtlasSpriteManager(nPage.mgr.atlas().getTexture());
		nPage.addChild(nPage.mgr);

		return nPage;
	}
    public void selectProduct()  {
    	PlayerSettings.sharedInstance().setCharacter(product.productID);
    	PlayerSettings.sharedInstance().characterNeedsUpdate = true;
    	super.selectProduct();
    	if (PlayerSettings.sharedInstance().isInGame) {
    		menuDelegate.menuPlayGame();
    	}
    }
	public void unlockProduct() {
		// This is the same price test the base unlock uses, so the sound plays only when the
		// unlock will go ahead.
		if (product.price <= MegaPointsManager.sharedManager().mp) {
			SafeAudio.sharedManager().safePlayEffect("ui_unlock_character");
		}
		super.unlockProduct();
		
		
	}
}
