/*
 * Represents one stage inside a world. Building it registers the stage with its WorldProduct.
 * Ownership is stored under productID plus "_owned", either by paying through unlockProduct or
 * through unlockProductByPlaying, which makes no spendMP call.
 */
package com.miromex.store.products;

import com.miromex.MegaPointsManager;
import com.miromex.SettingsManager;
import com.miromex.tools.Analytics;
import com.miromex.tools.SafeAudio;

import org.cocos2d.nodes.Sprite;

public class StageProduct extends StoreProduct {

	public boolean isHard;

	public int stageNumber;

	public WorldProduct world;

	public Sprite sprite;

	public static StageProduct stageWithID(String pID, String productName,
			int number, int cost, String spriteFrame, boolean hard,
			WorldProduct _world) {
		StageProduct temp = new StageProduct();
		temp.initWithID(pID, productName, number, cost, spriteFrame, hard,
				_world);
		return temp;
	}

	void initWithID(String pID, String productName, int number, int cost,
			String spriteFrame, boolean hard, WorldProduct _world) {
		super.initWithID(pID, "Stage", false, cost, spriteFrame, null,
				productName, null, null, null, false, false, false, null, null);
		stageNumber = number;
		isHard = hard;
		world = _world;
		// world must be non-null here; each stage made by stageWithID lands in its world's list,
		// which WorldProduct walks on unlock to grant zero-price stages.
		world.addStage(this);
	}

	@Override
	public void unlockProduct() {
		// Repeats the base unlock steps rather than calling super, so analytics gets the
		// StageSelect path instead of the Store path.
		SafeAudio.sharedManager().safePlayEffect("ui_unlock");
		MegaPointsManager.sharedManager().spendMP(price);
		Analytics.getInstance().trackPageview(
				"/app/StageSelect/UnlockStage/" + productID);
		SettingsManager.sharedSettingsManager().setValue(productID + "_owned",
				true);
		isOwned = true;
	}

	void unlockProductByPlaying() {
		SettingsManager.sharedSettingsManager().setValue(productID + "_owned",
				true);
		isOwned = true;
	}

}
