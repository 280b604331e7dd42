/*
 * Turns a purchased product id into a MegaPoints award. The id is mapped to an amount, the
 * purchase flag is recorded, the points are credited and a sound plays for the smaller tiers.
 * Finally the store display is refreshed and the settings are synced to the cloud. The activity
 * given to the constructor supplies the per-user preferences.
 */
package com.miromex.store.billing;

import android.content.SharedPreferences;

import com.miromex.MegaActivity;
import com.miromex.MegaPointsManager;
import com.miromex.SettingsManager;
import com.miromex.screens.MainMenuScreen;
import com.miromex.tools.SafeAudio;

public class AmazonPurchaseObserver{
	private final MegaActivity baseActivity;
    private static final String TAG = "Amazon-IAP";
    private static final String OFFSET = "offset";
	public AmazonPurchaseObserver(MegaActivity baseActivity){
        this.baseActivity = baseActivity;
    }
	/**
	 * Opens the preferences file named after the current user in mode 0 (MODE_PRIVATE), so each
	 * user's values are kept separately.
	 */
	private SharedPreferences getSharedPreferencesForCurrentUser(){
		return baseActivity.getSharedPreferences(baseActivity.getCurrentUser(),
                0);
	}
	
	private SharedPreferences.Editor getSharedPreferencesEditor(){
		return getSharedPreferencesForCurrentUser().edit();
	}
	
	/**
	 * For an unmatched id, amount stays 0: hasMadeIAP is not set and awardMP receives 0, but the
	 * store refresh and the cloud sync still run. A null sku throws NullPointerException at the
	 * first equals call.
	 */
	private void AwardMegaPoins(String sku){
		int amount = 0;
		if (sku.equals("com.getsetgames.megajump.mp.tier1")) amount = 1500;
		else if (sku.equals("com.getsetgames.megajump.mp.tier2")) amount = 3500;
		else if (sku.equals("com.getsetgames.megajump.mp.tier3")) amount = 9000;
		else if (sku.equals("com.getsetgames.megajump.mp.tier4")) amount = 20000;
		else if (sku.equals("com.getsetgames.megajump.mp.tier5")) amount = 50000;
		else if (sku.equals("com.getsetgames.megajump.mp.tier6")) amount = 125000;
		else if (sku.equals("com.getsetgames.megajump.mp.tier7")) amount = 200000;
		else if (sku.equals("com.getsetgames.megajump.mp.tier8")) amount = 300000;
		
		if(amount != 0)
			SettingsManager.sharedSettingsManager().setValue("hasMadeIAP", true);	

		MegaPointsManager.sharedManager().awardMP(amount);
		
		// play various sounds
		if     	(amount == 1500)  SafeAudio.sharedManager().safePlayEffect("sfx_mpbuy01");
		else if (amount == 3500)  SafeAudio.sharedManager().safePlayEffect("sfx_mpbuy02");
		else if (amount == 9000)  SafeAudio.sharedManager().safePlayEffect("sfx_mpbuy03");
		else if (amount == 20000) SafeAudio.sharedManager().safePlayEffect("sfx_mpbuy04");
	
		// m_Store is a static field and must be non-null by the time a purchase is handled.
		MainMenuScreen.m_Store.updateMP();
		SettingsManager.sharedSettingsManager().syncToCloud();
	}

}
