/*
 * Builds character entries for the store on top of the generic product: the factory fills the base
 * fields with type "Character", and unlocking runs the base purchase steps before playing its own
 * sound.
 */
package com.miromex.store.products;

import com.miromex.tools.SafeAudio;

public class CharacterProduct extends StoreProduct {

	private CharacterProduct() {

	}

	public static CharacterProduct productWithID(String pID, int cost,
			String spriteFrame, String productName, String desc1, String desc2,
			String desc3) {
		CharacterProduct temp = new CharacterProduct();
		temp.initWithID(pID, cost, spriteFrame, productName, desc1, desc2,
				desc3);
		return temp;
	}

	private void initWithID(String pID, int cost, String spriteFrame,
			String productName, String desc1, String desc2, String desc3) {
		// Of the product types in these files, characters are the only ones passed as selectable.
		super.initWithID(pID, "Character", false, cost, spriteFrame, null,
				productName, desc1, desc2, desc3, true, false, false, null,
				null);
	}

	@Override
	public void unlockProduct() {
		super.unlockProduct();
		SafeAudio.sharedManager().safePlayEffect("ui_unlock_character");
	}

}
