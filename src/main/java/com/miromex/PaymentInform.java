/*
 * Reads the publish channel name once from the game SDK and answers which channel group the build
 * belongs to by comparing that name with fixed channel constants. The name is fetched when the
 * class is first initialized, which requires GetActivity.activity to be set by then; after that it
 * never changes.
 */
package com.miromex;

import android.util.Log;

import com.drateno.sdk.game.Drateno4GameBasic;

public class PaymentInform 
{
	public static final String TAG = "PaymentInform" ;
//	 telecom - 电信天翼，cmcc - 移动mm, unicom ,联通沃商店，360，uc，91android， azsc-安智市场, 360_unicom - 360联通, wdj - 豌豆荚, sxsd - 摔乡世代
//	 baidu,js - 金山
	public final static String publishName_cmmm = "cmmm" ;
	public final static String publishName_telecom = "telecom" ;
	public final static String publishName_cmcc = "cmcc" ;
	public final static String publishName_tencent = "tencent";
	public final static String publishName_unicom = "unicom" ;
	public final static String publishName_uc = "uc" ;
	public final static String publishName_360 = "360" ;
	public final static String publishName_360_unicom = "360_unicom" ;
	public final static String publishName_91android = "91android" ;
	public final static String publishName_azsc = "azsc" ;
	public final static String publishName_wdj = "wdj" ;
	public final static String publishName_sxsd = "sxsd" ;
	public final static String publishName_baidu = "baidu" ;
	public final static String publishName_js = "js" ;
	public final static String publishName_opera = "opera";
	
	/**
	 * Static initializer that runs on first use of a method or this field; reading the string
	 * constants alone does not trigger it.
	 */
	private static final String s_publishNameString = Drateno4GameBasic.getInstance().getPublishChannelName(GetActivity.activity) ;
	
	/**
	 * True for every channel constant except publishName_tencent. Calling equals on the constant
	 * means a null channel name gives false instead of throwing. Each call logs the name at
	 * verbose level.
	 */
	public static boolean isCommonGroup() 
	{
        Log.v(TAG, "publishNameString-" + s_publishNameString) ;
        
		return publishName_telecom.equals(s_publishNameString)
				|| publishName_cmcc.equals(s_publishNameString)
				|| publishName_unicom.equals(s_publishNameString)
				|| publishName_360_unicom.equals(s_publishNameString)
				|| publishName_uc.equals(s_publishNameString)
				|| publishName_91android.equals(s_publishNameString)
				|| publishName_azsc.equals(s_publishNameString)
				|| publishName_360.equals(s_publishNameString)
				|| publishName_baidu.equals(s_publishNameString)
				|| publishName_wdj.equals(s_publishNameString)
				|| publishName_js.equals(s_publishNameString)
				|| publishName_sxsd.equals(s_publishNameString)
				|| publishName_opera.equals(s_publishNameString)
				|| publishName_cmmm.equals(s_publishNameString);
	}
	
	/**
	 * Matches only "cmmm", which isCommonGroup also accepts, so both can be true at once.
	 */
	public static boolean isKupaiGroup() 
	{
		return publishName_cmmm.equals(s_publishNameString);
	}
	
	public static boolean isCmccGroup()
	{
		return publishName_cmcc.equals(s_publishNameString);
	}
	
	public static boolean isTelecomGroup() 
	{
		return publishName_telecom.equals(s_publishNameString);
	}
	
	/**
	 * The only check for publishName_tencent, which no other group predicate includes.
	 */
	public static boolean isTencentGroup() 
	{
		return publishName_tencent.equals(s_publishNameString);
	}
	
	public static String getPublishName()
	{
		return s_publishNameString;
	}
}
