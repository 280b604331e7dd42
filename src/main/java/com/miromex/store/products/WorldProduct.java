/*
 * Represents a purchasable world that owns its stages and the asset name prefixes used to load it.
 * Each StageProduct adds itself through addStage while it is being built, so the stages list fills
 * in creation order. Unlocking, paid or not, marks the world owned and also grants every stage
 * already registered whose price is zero. Stages must therefore be created before the world is
 * unlocked; any added later are not granted by that call.
 */
package com.miromex.store.products;

import com.miromex.MegaPointsManager;
import com.miromex.SettingsManager;
import com.miromex.tools.Analytics;
import com.miromex.tools.SafeAudio;

import java.util.Vector;

import org.cocos2d.nodes.Sprite;

public class WorldProduct extends StoreProduct {
	public Sprite sprite;

	private String atlasTexturePrefix;

	private String atlasPlistPrefix;

	private String titleFileName; // Just need the file names

	private String stagePrefix;

	private String patternPrefix;

	private String backgroundPrefix;

	private boolean loadStagesFromPlist;

	private boolean loadParallaxFromPlist;

	private String stageUnlockKey; // the key used for some worlds with special
	// unlocking requirements.

	private Vector<StageProduct> stages;

	/**
	 * The list exists from construction on, so addStage never meets a null list.
	 */
	private WorldProduct() {
		this.stages = new Vector<StageProduct>();
	}

	public static WorldProduct productWithID(String pID, int price,
			String spriteFrame, String name, String description,
			String description2, String description3,
			String _atlasTexturePrefix, String _atlasPlistPrefix,
			String _titleFileName, String _stagePrefix, String _patternPrefix,
			String _backgroundPrefix, String _stageUnlock,
			boolean stagesFromPlist, boolean parallaxFromPlist) {
		WorldProduct temp = new WorldProduct();
		temp.initWithID(pID, price, spriteFrame, name, description,
				description2, description3, _atlasTexturePrefix,
				_atlasPlistPrefix, _titleFileName, _stagePrefix, _patternPrefix,
				_backgroundPrefix, _stageUnlock, stagesFromPlist,
				parallaxFromPlist);
		return temp;
	}

	private void initWithID(String pID, int price, String spriteFrame,
			String name, String description, String description2,
			String description3, String _atlasTexturePrefix,
			String _atlasPlistPrefix, String _titleFileName,
			String _stagePrefix, String _patternPrefix,
			String _backgroundPrefix, String _stageUnlock,
			boolean stagesFromPlist, boolean parallaxFromPlist) {
		// Worlds pass no icon, save file or prerequisite, and are not selectable, savable or
		// upgrades.
		super.initWithID(pID, "World", false, price, spriteFrame, null, name,
				description, description2, description3, false, false, false,
				null, null);
		this.atlasTexturePrefix = _atlasTexturePrefix;
		this.atlasPlistPrefix = _atlasPlistPrefix;
		this.titleFileName = _titleFileName;
		this.stagePrefix = _stagePrefix;
		this.patternPrefix = _patternPrefix;
		this.backgroundPrefix = _backgroundPrefix;
		this.stageUnlockKey = _stageUnlock;
		this.loadStagesFromPlist = stagesFromPlist;
		this.loadParallaxFromPlist = parallaxFromPlist;
	}

	public String getAtlasTexturePrefix() {
		return this.atlasTexturePrefix;
	}

	public String getAtlasPlistPrefix() {
		return this.atlasPlistPrefix;
	}

	public String getTitleFileName() {
		return this.titleFileName;
	}

	public String getStagePrefix() {
		return this.stagePrefix;
	}

	public String getPatternPrefix() {
		return this.patternPrefix;
	}

	public String getBackgroundPrefix() {
		return this.backgroundPrefix;
	}

	/**
	 * No duplicate check is made; a stage added twice is simply visited twice during unlock.
	 */
	public void addStage(StageProduct stage) {
		this.stages.add(stage);
	}

	/**
	 * Returns the live list, not a copy, so changes made by callers affect what the unlock loops
	 * walk.
	 */
	public Vector<StageProduct> getStages() {
		return stages;
	}

	public String getStageUnlockKey() {
		return this.stageUnlockKey;
	}

	public boolean loadStagesFromPlist() {
		return this.loadStagesFromPlist;
	}

	public boolean loadParallaxFromPlist() {
		return this.loadParallaxFromPlist;
	}

	@Override
	public void unlockProduct() {
		// Repeats the base unlock steps rather than calling super, so analytics gets the
		// WorldSelect path.
		SafeAudio.sharedManager().safePlayEffect("ui_unlock");
		MegaPointsManager.sharedManager().spendMP(this.price);
		Analytics.getInstance().trackPageview(
				"/app/WorldSelect/UnlockWorld/" + this.productID);
		SettingsManager.sharedSettingsManager().setValue(
				this.productID + "_owned", true);
		this.isOwned = true;
		// Free stages come with the world: stages priced 0, 0 and 150 leave the first two owned
		// now, while the third still needs its own unlockProduct.
		for (StageProduct st : stages) {
			if (st.price == 0) {
				SettingsManager.sharedSettingsManager().setValue(
						st.productID + "_owned", true);
				st.isOwned = true;
			}
		}
	}

	@Override
	public void unlockProductNoPay() {
		SafeAudio.sharedManager().safePlayEffect("ui_unlock");
		Analytics.getInstance().trackPageview(
				"/app/WorldSelect/UnlockWorld/" + this.productID);
		SettingsManager.sharedSettingsManager().setValue(
				this.productID + "_owned", true);
		this.isOwned = true;
		for (StageProduct st : stages) {
			if (st.price == 0) {
				SettingsManager.sharedSettingsManager().setValue(
						st.productID + "_owned", true);
				st.isOwned = true;
			}
		}
	}

}
