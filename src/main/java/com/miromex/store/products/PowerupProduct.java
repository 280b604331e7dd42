/*
 * Builds powerup entries, which may be upgrades that name an earlier powerup as prerequisite. The
 * factory passes the upgrade flag and prerequisite through to the base fields. Unlocking runs the
 * base purchase steps, plays a sound and then calls Stage.resetPowerupManagers.
 */
package com.miromex.store.products;

import com.miromex.stages.Stage;
import com.miromex.tools.SafeAudio;

public class PowerupProduct extends StoreProduct {
	private PowerupProduct() {

	}

	public static PowerupProduct productWithID(String pID, int cost,
			String spriteFrame, String iconFrame, String productName,
			String desc1, String desc2, String desc3, boolean upgrade,
			PowerupProduct prereq) {
		PowerupProduct temp = new PowerupProduct();
		temp.initWithID(pID, cost, spriteFrame, iconFrame, productName, desc1,
				desc2, desc3, upgrade, prereq);
		return temp;
	}

	private void initWithID(String pID, int cost, String spriteFrame,
			String iconFrame, String productName, String desc1, String desc2,
			String desc3, boolean upgrade, PowerupProduct prereq) {
		// The prerequisite is typed as PowerupProduct, so only another powerup can gate this one.
		super.initWithID(pID, "Powerup", false, cost, spriteFrame, iconFrame,
				productName, desc1, desc2, desc3, false, false, upgrade, null,
				prereq);
	}

	@Override
	public void unlockProduct() {
		super.unlockProduct();
		SafeAudio.sharedManager().safePlayEffect("ui_unlock");
		Stage.resetPowerupManagers();

	}

}
