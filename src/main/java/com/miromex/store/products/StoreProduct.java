/*
 * Holds the data shared by every store item and keeps its owned, selected and notified flags in
 * step with stored booleans. initWithID copies the descriptive fields, clears the three flags and
 * then reloads each one from SettingsManager under productID plus "_owned", "_selected" or
 * "_notified". The select, unlock and notify methods later write those same keys, so a product
 * rebuilt on a later launch comes back in the same state. Subclasses reach initWithID through
 * super, each with a fixed type string.
 */
package com.miromex.store.products;

import android.util.Log;

import com.miromex.MegaPointsManager;
import com.miromex.SettingsManager;
import com.miromex.tools.Analytics;

public class StoreProduct {
	public String productID;

	public String type;

	public boolean isIAP;

	public boolean isSavable;

	public boolean isSelectable;

	public boolean isUpgrade;

	public boolean isOwned;

	public boolean isSelected;

	public boolean isNotified;

	public int price;

	public String spriteFrameName;

	public String iconFrameName;

	public String name;

	public String description1;

	public String description2;

	public String description3;

	public StoreProduct prerequisite;

	public String saveFile;

	public Object del;

	public static StoreProduct productWithID(String pID, String productType,
			boolean inAppPurchase, int cost, String spriteFrame,
			String iconFrame, String productName, String desc1, String desc2,
			String desc3, boolean selectable, boolean savable,
			boolean upgrade, String saveFileName, StoreProduct prereq) {
		StoreProduct temp = new StoreProduct();
		temp.initWithID(pID, productType, inAppPurchase, cost, spriteFrame,
				iconFrame, productName, desc1, desc2, desc3, selectable,
				savable, upgrade, saveFileName, prereq);
		return temp;
	}

	void initWithID(String pID, String productType, boolean inAppPurchase,
			int cost, String spriteFrame, String iconFrame, String productName,
			String desc1, String desc2, String desc3, boolean selectable,
			boolean savable, boolean upgrade, String saveFileName,
			StoreProduct prereq) {
		this.productID = pID;
		this.type = productType;
		this.isIAP = inAppPurchase;
		this.price = cost;
		this.spriteFrameName = spriteFrame;
		this.iconFrameName = iconFrame;
		this.name = productName;
		this.description1 = desc1;
		this.description2 = desc2;
		this.description3 = desc3;
		this.isSelectable = selectable;
		this.isSavable = savable;
		this.isUpgrade = upgrade;
		this.saveFile = saveFileName;

		// The flags start false and the checks below can only set them true, so any read that
		// returns false leaves a flag off.
		this.isOwned = false;
		this.isSelected = false;
		this.isNotified = false;

		this.prerequisite = prereq;

		// Keys are the product ID plus a suffix, for example ID "w1" reads "w1_owned"; two
		// products sharing an ID would share all three flags.
		if (SettingsManager.sharedSettingsManager().getBoolean(
				this.productID + "_owned")) {
			Log.i("StoreProduct", this.productID + " is owned!");
			this.isOwned = true;
		}

		if (SettingsManager.sharedSettingsManager().getBoolean(
				this.productID + "_selected")) {
			Log.i("StoreProduct", this.productID + " is selected!");
			this.isSelected = true;
		}
		if (SettingsManager.sharedSettingsManager().getBoolean(
				this.productID + "_notified")) {
			Log.i("StoreProduct", this.productID + " is notified?!");
			this.isNotified = true;
		}

	}

	public void selectProduct() {
		this.isSelected = true;
		// Only this product's flag is written; nothing here clears the selected flag of any other
		// product.
		SettingsManager.sharedSettingsManager().setValue(
				this.productID + "_selected", true);
	}

	public void unselectProduct() {
		this.isSelected = false;
		SettingsManager.sharedSettingsManager().setValue(
				this.productID + "_selected", false);
	}

	public void saveProduct() {

	}

	public void unlockProduct() {
		// Calls spendMP with price before marking the product owned; this method itself makes no
		// balance check.
		MegaPointsManager.sharedManager().spendMP(this.price);
		Analytics.getInstance().trackPageview(
				"/app/Store/UnlockProduct/" + this.productID);
		SettingsManager.sharedSettingsManager().setValue(
				this.productID + "_owned", true);
		Log.i("StoreProduct", "Unlocking: " + this.productID);
		this.isOwned = true;
	}

	/**
	 * Same steps as unlockProduct but with no spendMP call; the analytics path is identical, so
	 * paid and free unlocks are not told apart there.
	 */
	public void unlockProductNoPay() {
		Analytics.getInstance().trackPageview(
				"/app/Store/UnlockProduct/" + this.productID);
		SettingsManager.sharedSettingsManager().setValue(
				this.productID + "_owned", true);
		Log.i("StoreProduct", "Unlocking: " + this.productID);
		this.isOwned = true;
	}

	/**
	 * Once set, the flag stays set; nothing in this class clears it.
	 */
	public void notifyProduct() {
		this.isNotified = true;
		SettingsManager.sharedSettingsManager().setValue(
				this.productID + "_notified", true);
	}

}
