/*
 * Builds wallpaper entries for the store; the factory marks them savable and passes a save file
 * name into the base fields, and unlocking plays a sound after the base purchase steps.
 */
package com.miromex.store.products;

import com.miromex.tools.SafeAudio;

public class WallpaperProduct extends StoreProduct {
	private WallpaperProduct() {

	}

	public static WallpaperProduct productWithID(String pID, int cost,
			String spriteFrame, String productName, String desc1, String desc2,
			String desc3, String saveFileName) {
		WallpaperProduct temp = new WallpaperProduct();
		temp.initWithID(pID, cost, spriteFrame, productName, desc1, desc2,
				desc3, saveFileName);
		return temp;
	}

	private void initWithID(String pID, int cost, String spriteFrame,
			String productName, String desc1, String desc2, String desc3,
			String saveFileName) {
		// Wallpapers are the only product type in these files passed as savable with a save file
		// name.
		super.initWithID(pID, "Wallpaper", false, cost, spriteFrame, null,
				productName, desc1, desc2, desc3, false, true, false,
				saveFileName, null);
	}

	@Override
	public void unlockProduct() {
		super.unlockProduct();
		SafeAudio.sharedManager().safePlayEffect("ui_unlock");
	}

}
