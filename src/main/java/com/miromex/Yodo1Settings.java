/*
 * Keeps game-wide state: a few static fields held in memory, plus many boolean settings saved
 * through SettingsManager under fixed string keys, each read and written by a pair of static
 * methods. init needs GetActivity.activity. It picks s_phoneType from the SIM operator code. Then,
 * for the groups PaymentInform checks, on first run it marks the demo version and resets the
 * purchase and progress flags, and on later runs it reloads the saved demo flag. Other groups
 * clear the saved demo flag. init records the first run as its last step, so the reset branch runs
 * only while that flag is not yet stored as true. The two unlock-all getters work their answer out
 * from product ownership in ProductManager.
 */
package com.miromex;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.miromex.store.products.StoreProduct;

public class Yodo1Settings implements Yodo1Config {
	public static int s_popupDialogCount = 0;
	public static boolean s_isHadpopUpPromotionDlg = false;
	/**
	 * In-memory copy of the demo flag. Only the group branch of init sets it; setIsDemoVersion
	 * changes only the saved setting.
	 */
	public static boolean s_isDemoVersion;
	public static boolean s_isHadSetedMusic = false;
	public static int PHONETYPE_CMCC = 0;
	public static int PHONETYPE_TELECOM = 1;
	public static int PHONETYPE_UNICOM = 2;
	/**
	 * Holds one of the three phone-type codes above, and stays PHONETYPE_TELECOM unless init
	 * recognises the SIM operator code.
	 */
	public static int s_phoneType = PHONETYPE_TELECOM;

	//初始化特殊设置
	static public void init() {
		// GetActivity.activity must already be set, since the telephony service is looked up
		// through it.
		TelephonyManager telManager = (TelephonyManager) GetActivity.activity
				.getSystemService(Context.TELEPHONY_SERVICE);
		String operator = telManager.getSimOperator();
		// A null or unlisted operator code leaves s_phoneType as it was.
		if (operator != null) {
			// Both 46000 and 46002 map to PHONETYPE_CMCC.
			if (operator.equals("46000") || operator.equals("46002")) {
				s_phoneType = PHONETYPE_CMCC;
			} else if (operator.equals("46001")) {
				s_phoneType = PHONETYPE_UNICOM;
			} else if (operator.equals("46003")) {
				s_phoneType = PHONETYPE_TELECOM;
			}
		}

        if (PaymentInform.isCommonGroup() || PaymentInform.isTencentGroup()) {
            // The first-run flag is written only at the end of init, so it is not yet true here on
            // the very first launch. That run marks the demo version and sets every listed
            // purchase and progress flag back to false.
            if (!getIsFirstRuned()) {
                s_isDemoVersion = true;
                SettingsManager.sharedSettingsManager()
                        .setValue("com.getsetgames.megajump.demoversion", s_isDemoVersion);

                // Besides the saved flag, this also resets MegaPointsManager's conversionRate to
                // 5.
                setIsBuyDoubleConversion(false);
                setIsSaved(false);
                setIsFinishTutorial(false);
                setIsUsedFreeStar(false);
                setIsGetAwardStar(false);
                setIsunLockedAllProps(false);
                setIsunLockedAllCharacters(false);
                setIsUnlockAllStages(false);
                setIsFinishDemo(false);
            } else s_isDemoVersion =
                    SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.demoversion");

        } else {
            // Only the saved flag is cleared here; s_isDemoVersion keeps its current in-memory
            // value.
            setIsDemoVersion(false);
        }

		// Set last, after the branch above has already read the earlier value.
		setIsFirstRuned(true);
	}

	//是否第一次运行
	static private void setIsFirstRuned(boolean isFirst) {
		SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.drateno.isfirsted",
				isFirst);
	}

	static public boolean getIsFirstRuned() {
		return SettingsManager.sharedSettingsManager().getBoolean(
				"com.getsetgames.megajump.drateno.isfirsted");
	}

    /**
     * Product IDs for every powerup tier. getIsunLockedAllProps treats props as unlocked only when
     * each of these products is owned.
     */
    static public final String ALL_PROP_KEYS[] = {
        "com.getsetgames.megajump.powerup.shield.mega",
        "com.getsetgames.megajump.powerup.shield.super",
        "com.getsetgames.megajump.powerup.shield.turbo",
        "com.getsetgames.megajump.powerup.shield",
        "com.getsetgames.megajump.powerup.magnet.mega",
        "com.getsetgames.megajump.powerup.magnet.super",
        "com.getsetgames.megajump.powerup.magnet.turbo",
        "com.getsetgames.megajump.powerup.magnet",
        "com.getsetgames.megajump.powerup.luckyblast.mega",
        "com.getsetgames.megajump.powerup.luckyblast.super",
        "com.getsetgames.megajump.powerup.luckyblast.turbo",
        "com.getsetgames.megajump.powerup.luckyblast",
        "com.getsetgames.megajump.powerup.antigravity.mega",
        "com.getsetgames.megajump.powerup.antigravity.super",
        "com.getsetgames.megajump.powerup.antigravity.turbo",
        "com.getsetgames.megajump.powerup.antigravity",
        "com.getsetgames.megajump.powerup.umbrella.mega",
        "com.getsetgames.megajump.powerup.umbrella.super",
        "com.getsetgames.megajump.powerup.umbrella.turbo",
        "com.getsetgames.megajump.powerup.umbrella",
        "com.getsetgames.megajump.powerup.balloon.mega",
        "com.getsetgames.megajump.powerup.balloon.super",
        "com.getsetgames.megajump.powerup.balloon.turbo",
        "com.getsetgames.megajump.powerup.balloon",
        "com.getsetgames.megajump.powerup.jumpboots.mega",
        "com.getsetgames.megajump.powerup.jumpboots.super",
        "com.getsetgames.megajump.powerup.jumpboots.turbo",
        "com.getsetgames.megajump.powerup.jumpboots"};

	//是否解锁了所有道具
	static public void setIsunLockedAllProps(boolean isnLocked) {
		SettingsManager.sharedSettingsManager().setValue(
				"com.getsetgames.megajump.powerup.unlockallprop_owned", isnLocked);
	}

	/**
	 * Once the saved flag is true, no products are checked and true comes back. Otherwise it scans
	 * ALL_PROP_KEYS, saves the result and returns it. Example: if one product is unowned, it
	 * becomes false, false is saved and false is returned.
	 */
	static public boolean getIsunLockedAllProps() {
        boolean it = true;
		if (!SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.unlockallprop_owned")) {
            for (int ii = 0; ii < ALL_PROP_KEYS.length; ++ii) {
                String strKey = ALL_PROP_KEYS[ii];
                StoreProduct sp = ProductManager.sharedInstance().getProductByID(strKey);
                // it only ever changes from true to false; the loop still visits the remaining
                // keys after the first unowned product.
                if (it && !sp.isOwned) it = false;
            }
        }

        // Written on every call, so once every listed product is owned the flag stays true.
        setIsunLockedAllProps(it);
		return SettingsManager.sharedSettingsManager().getBoolean(
				"com.getsetgames.megajump.powerup.unlockallprop_owned");
	}

	/**
	 * Character product IDs; getIsunLockedAllCharacters needs each one owned.
	 */
	static public final String ALL_CHARACTER_KEYS[] = { 
		"com.getsetgames.megajump.char.redford",
		"com.getsetgames.megajump.char.android", 
		"com.getsetgames.megajump.char.bluto",
		"com.getsetgames.megajump.char.rosie",
		"com.getsetgames.megajump.char.buster",
		"com.getsetgames.megajump.char.foxworthy",
		"com.getsetgames.megajump.char.rocky",
		"com.getsetgames.megajump.char.ponpon",
		"com.getsetgames.megajump.char.bradley",
		"com.getsetgames.megajump.char.chippy",
		"com.getsetgames.megajump.char.koko",
		"com.getsetgames.megajump.char.ridley",
		"com.getsetgames.megajump.char.marty",
		"com.getsetgames.megajump.char.biff",
		"com.getsetgames.megajump.char.dizzy", 
		"com.getsetgames.megajump.char.dino",
		"com.getsetgames.megajump.char.pepper",
		"com.getsetgames.megajump.char.rolf",
		"com.getsetgames.megajump.char.sheldon",
		"com.getsetgames.megajump.char.redfridge",
		"com.getsetgames.megajump.char.yoohoo"
	};
	// 是否解锁了所有装备
	static public void setIsunLockedAllCharacters(boolean isnLocked) {
		SettingsManager.sharedSettingsManager().setValue(
				"com.getsetgames.megajump.char.unlockallcharacters_owned", isnLocked);
	}

	/**
	 * Works like getIsunLockedAllProps, but over ALL_CHARACTER_KEYS: a saved true returns at once,
	 * and otherwise the ownership scan result is saved and returned.
	 */
	static public boolean getIsunLockedAllCharacters() {
        boolean it = true;
		if (!SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.char.unlockallcharacters_owned")) {
            for (int ii = 0; ii < Yodo1Settings.ALL_CHARACTER_KEYS.length; ++ii) {
                String strKey = ALL_CHARACTER_KEYS[ii];
                StoreProduct sp = ProductManager.sharedInstance().getProductByID(strKey);
                if (it && !sp.isOwned) it = false;
            }
        }

        setIsunLockedAllCharacters(it);
		return SettingsManager.sharedSettingsManager().getBoolean(
				"com.getsetgames.megajump.char.unlockallcharacters_owned");
	}

	// 是否解锁了所有关卡
	static public void setIsUnlockAllStages(boolean isUnlockAllStages) {
		SettingsManager.sharedSettingsManager().setValue(
				"com.getsetgames.megajump.stages.unlockallstage_owned", isUnlockAllStages);
	}

	static public boolean getIsUnlockAllStages() {
		return SettingsManager.sharedSettingsManager().getBoolean(
				"com.getsetgames.megajump.stages.unlockallstage_owned");
	}

	// 是否购买了双倍转换
	static public void setIsBuyDoubleConversion(boolean isBuy) {
		SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.doubleconversion",
				isBuy);
		// The rate is 10 when double conversion is bought and 5 otherwise. Only this setter
		// updates it; the getter reads just the saved flag.
		MegaPointsManager.sharedManager().conversionRate = isBuy ? 10 : 5;
	}

	static public boolean getIsBuyDoubleConversion() {
		return SettingsManager.sharedSettingsManager().getBoolean(
				"com.getsetgames.megajump.doubleconversion");
	}

	// 是否完成新手引导
	static public void setIsFinishTutorial(boolean isFinish) {
		SettingsManager.sharedSettingsManager().setValue(
				"com.getsetgames.megajump.drateno.isfinishtutorial", isFinish);
	}

	static public boolean getIsFinishTutorial() {
		return SettingsManager.sharedSettingsManager().getBoolean(
				"com.getsetgames.megajump.drateno.isfinishtutorial");
	}

	// 是否完成新demo引导
	static public void setIsFinishDemo(boolean isFinishDemo) {
		SettingsManager.sharedSettingsManager().setValue(
            "com.getsetgames.megajump.drateno.isfinishDemo", isFinishDemo);
	}

	static public boolean getIsFinishDemo() {
		return SettingsManager.sharedSettingsManager().getBoolean(
                "com.getsetgames.megajump.drateno.isfinishDemo");
	}

	static public void setIsSaved(boolean isSaved) {
		SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.Drateno.isSaved",
				isSaved);
	}

	static public boolean getIsSaved() {
		return SettingsManager.sharedSettingsManager().getBoolean(
				"com.getsetgames.megajump.Drateno.isSaved");
	}

	static public void setIsUsedFreeStar(boolean isSaved) {
		SettingsManager.sharedSettingsManager().setValue(
				"com.getsetgames.megajump.Drateno.usedfreestar", isSaved);
	}

	static public boolean getIsUsedFreeStar() {
		return SettingsManager.sharedSettingsManager().getBoolean(
				"com.getsetgames.megajump.Drateno.usedfreestar");
	}

	// 是否已经送过star
	static public void setIsGetAwardStar(boolean awardStar) {
		SettingsManager.sharedSettingsManager().setValue(
				"com.getsetgames.megajump.Drateno.getawardstar", awardStar);
	}

	static public boolean getIsGetAwardStar() {
		return SettingsManager.sharedSettingsManager().getBoolean(
				"com.getsetgames.megajump.Drateno.getawardstar");
	}

	// 设置是不是试玩版
	static public void setIsDemoVersion(boolean demo) {
		// Changes only the saved setting; the static field s_isDemoVersion is not updated.
		SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.demoversion", demo);
	}

	static public boolean getIsDemoVersion() {
		return SettingsManager.sharedSettingsManager().getBoolean(
				"com.getsetgames.megajump.demoversion");
	}
}
