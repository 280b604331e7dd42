/*
 * Builds the main menu scene. The constructor starts the product and MegaPoints managers, blocks
 * until MegaPoints reports it is initialized, then adds the main menu layer and a store layer and
 * records whether a network connection is active. Both layers call back into this scene through
 * MenuDelegate. menuStore only sets a flag, and tick swaps the layers on the next frame. Leaving
 * for world selection calls shutdown first and then replaces the scene with WorldItemSelect.
 */
package com.miromex.menus;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.miromex.GetActivity;
import com.miromex.MegaPointsManager;
import com.miromex.ProductManager;
import com.miromex.SettingsManager;
import com.miromex.gameplay.layers.MainMenuLayer;
import com.miromex.gameplay.layers.StoreLayer;
import com.miromex.screens.MainMenuScreen;
import com.miromex.tools.Analytics;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.SafeAudio;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;

public class MainMenu extends Scene implements MenuDelegate
{
	/**
	 * Static, so it keeps its earlier value when no connectivity service or active network info is
	 * found; only the constructor assigns it here.
	 */
	public static boolean isConnected = false;
	public static boolean isMegaJumpServerConnected = true;

	MainMenuLayer mainMenuLayer = null;

	StoreLayer storeLayer = null;
	
	ConnectivityManager connManager = null;
	NetworkInfo netInfo = null;
	
	Activity m_Owner = null;

	public static MainMenu node(Activity owner)
	{
		return new MainMenu(owner);
	}
	
	@Override
	public void gotoMegaPoints() {
		
	}
	
	public MainMenu(Activity owner)
	{
		m_Owner = owner;		
		// The return value is discarded; the call is made before the MegaPoints manager starts.
		ProductManager.sharedInstance();
		MegaPointsManager.sharedManager().start();
		
		// block until the MegaPoints manager has finished initializing
		synchronized (MegaPointsManager.sharedManager().initializeLock) 
		{

			// Looping on initialized() covers spurious wakeups and interrupts: an interrupted wait
			// is only logged and the loop waits again, so construction never continues until
			// initialization is reported.
			while(!MegaPointsManager.sharedManager().initialized())
			{
				try 
				{
					MegaPointsManager.sharedManager().initializeLock.wait();
				} 
				catch (InterruptedException e) 
				{
					Log.i("MainMenu", "Initialization wait interruped");
				}
			}	
		}
		
		
		
		mainMenuLayer = MainMenuLayer.node(m_Owner);
		addChild(mainMenuLayer,100);
		mainMenuLayer.menuDelegate = this;
		mainMenuLayer.setVisible(true);

		synchronized(GetActivity.activity)
		{
			connManager = (ConnectivityManager)GetActivity.activity.getSystemService(Activity.CONNECTIVITY_SERVICE);
			// notifyAll requires holding the activity's monitor, hence the synchronized block; it
			// wakes any thread waiting on that object.
			GetActivity.activity.notifyAll();
		}

		if(connManager != null)
		{
			netInfo = connManager.getActiveNetworkInfo();
		}
		
		if(netInfo != null)
		{
			isConnected =  netInfo.isConnected();
		}
		
		if(isConnected && !MainMenuScreen.FlurryEnabled || !isConnected || !MainMenuScreen.ChartboostEnabled
				|| SettingsManager.sharedSettingsManager().getBoolean("hasMadeIAP")
				|| SettingsManager.sharedSettingsManager().getFirstRun())
		{
		}
		SettingsManager.sharedSettingsManager().setValue("firstRun", false);
		
		// Created once here and reused by menuShowMegaCode, menuEarnMP, tick and menuExitStore
		// until shutdown clears it.
		storeLayer = StoreLayer.node();
		addChild(storeLayer);
		storeLayer.menuDelegate = this;
		
		SafeAudio.sharedManager().safePlayMusic("mainmenu");
		
		mainMenuLayer.showLayer();
		
		
		// Hides the main menu's menu node only when a connection is active, FlurryEnabled is false
		// and the server flag is set.
		if(isConnected && !MainMenuScreen.FlurryEnabled && isMegaJumpServerConnected)
		{
			mainMenuLayer.menu.setVisible(false);
		}
		CocosNode.bDrawThings=true;

		
	}

	
	@Override
	public void menuWorldSelector() 
	{
		shutdown();
		Director.sharedDirector().replaceScene(  WorldItemSelect.node(GetActivity.activity));
	}

	@Override
	public void menuStore() 
	{
		Analytics.getInstance().trackPageview("/app/MainMenu/Store/");
		// Drawing stays off until tick performs the layer swap and turns it back on.
		CocosNode.bDrawThings=false;
		// the store is shown on the next tick
		m_bGoToStore = true;
	}
	
	private boolean m_bGoToStore = false;


	@Override
	public void menuMainMenu() 
	{
		mainMenuLayer.showLayer();
	}

	@Override
	public void menuOptions() 
	{
	}

	@Override
	public void menuOptionsBack() 
	{
	}

	@Override
	public void menuResume() {
		
	}

	@Override
	public void menuRestartGame() 
	{
		mainMenuLayer.hideLayer();

	}

	@Override
	public void menuPause() {
		
	}

	@Override
	public void menuExitUpdate() 
	{
		
	}

	@Override
	public void menuStages() {
		
	}

	@Override
	public void menuGameStart() {
		
	}
	
	@Override
	public void menuPlayGame()
	{
		Analytics.getInstance().trackPageview("/app/MainMenu/Play/");
		CocosNode.bDrawThings=false;
		// Same destination as menuWorldSelector, but it also tracks the page view and disables
		// drawing first.
		shutdown();
		playGo();
	}

	@Override
	public void menuShowMegaCode() {
		// The page flag is set before showLayer so it is already in place when the store is shown.
		mainMenuLayer.hideLayer();
		storeLayer.bGoToMegaCodePage = true;
		storeLayer.showLayer();
	}

	@Override
	public void menuSettings()
	{
		
	}

	@Override
	public void menuSettingsClose() {
		
	}

	@Override
	public void menuExitStore() {
		storeLayer.hideLayer();
		
		SafeAudio.sharedManager().safePlayMusic("mainmenu");
		mainMenuLayer.showLayer();
		CocosNode.bDrawThings=true;
	}

	@Override
	public void menuWorldSelected(String worldID) {
		
	}

	@Override
	public void menuEarnMP() {
		mainMenuLayer.hideLayer();
		storeLayer.showLayer();
		storeLayer.menuEarnMP();
	}

	@Override
	public void unselectAllProducts() {
		
	}

	@Override
	public void updateMP() {
		
	}

	@Override
	public void showMegaPointsPage() {
	}

	@Override
	public void updateStars() {
		
	}

	@Override
	public void exitToMainMenu() {
		
	}
	
	@Override
	public void myMenuStore() {
		
	}
	
	@Override
	public void showProductPage() {
	}
	
	@Override
	public void tick(float dt)
	{
		// shutdown nulls mainMenuLayer, so tick forwards only while the layer exists and is
		// visible.
		if(mainMenuLayer != null)
		{
			if(mainMenuLayer.isVisible())
				mainMenuLayer.tick(dt);
		}
		
		
		if(m_bGoToStore)
		{
			m_bGoToStore = false;
			mainMenuLayer.hideLayer();
			storeLayer.showLayer();
			CocosNode.bDrawThings = true;
		}
	}
	
	void playGo()
	{
		Director.sharedDirector().replaceScene(WorldItemSelect.node(GetActivity.activity));
	}
	
	@Override
	public void shutdown() 
	{
		// Exits the scene, detaches the store layer without cleanup, shuts down the main menu
		// layer, drops all references and unloads the main menu atlas; the layer fields are null
		// from here on, so callers replace the scene right after.
		onExit();
		removeChild(storeLayer, false);
		
		CocosNode.shutdownObject(mainMenuLayer);
		mainMenuLayer = null;
		storeLayer = null;
		m_Owner = null;
		
		AtlasLoader.removeAtlas("main_menu_atlas", ".png");
	}


	
}
