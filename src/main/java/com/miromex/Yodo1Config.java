package com.miromex;

public interface Yodo1Config
{
	//如果是正式版请改为 false
	public final static boolean B_DEMO_VERSION = true;
	
	public final static int MOMEY_LARGE_PAY = 12000;//金币  大钻石包
	public final static int MOMEY_SMALL_PAY = 5000;//金币  小钻石包
	
	public final static int STAR_LARGE_PAY = 12;//钻石 大钻石包
	public final static int STAR_SMALL_PAY = 5;//钻石 小钻石包
	public final static int STAR_GIFT = 2;//钻石，赠送钻石数
	 
	public final static boolean B_ISHAVESTOREMAINMENU = true;//是否要商城
	
	//sdk框架方面配置
	public final static boolean TX_VERSION = false;
	public final static boolean iOS = false;
	
	public final static boolean B_SDK_PAY = true;
	public final static boolean B_SDK_TOASTMSG = false;
	
	public final static boolean REVIEWVERSION = false;//For App Store Review
	public final static boolean CHEAT = false; //Shows all added content
	/**
	 * Used by MegaPointsManager.start on each first-run award.
	 */
	public final static int NUM_INITIAL_MP = 0;
	public final static boolean B_ISHAVEMOREGAME = true;
	public static final int MOMEY_ACTIVATE_GIVE = 2000;
	/**
	 * The value is kept here even though MegaPointsManager chooses 5 or 10 on its own.
	 */
	public final static int CONVERSIONRATE = 5;
	
	
	public final static boolean B_ISUSE_SDKEXIT = false;//使用sdk退出，用户不想自己定义游戏退出界面
	public final static boolean B_SDK_CANCELTOSUCCESS = false;//true ，cancel也为sdk成功
	
	public final static boolean scaleView = true;//是否手机按GLSurfaceView的宽高比
}
