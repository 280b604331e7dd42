/*
 * Stage selection scene for one world. The constructors only store the owner and an optional world
 * id. onEnter builds the stage select layer, scrolls it to the highest owned stage, and adds a
 * store layer whose assets are reloaded on the GL thread. The store opens either at once through
 * menuStore or on the next tick after myMenuStore sets its flag. menuPlayGame shuts down this
 * scene and any running game and replaces them with a new Game scene.
 */
package com.miromex.menus;

import android.app.Activity;

import com.miromex.GetActivity;
import com.miromex.PlayerSettings;
import com.miromex.SettingsManager;
import com.miromex.gameplay.Game;
import com.miromex.gameplay.layers.StageSelectLayer;
import com.miromex.gameplay.layers.StoreLayer;
import com.miromex.screens.MainMenuScreen;
import com.miromex.tools.SafeAudio;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;

public class StageSelect extends Scene implements MenuDelegate {


	/**
	 * True between onEnter and onExit.
	 */
	public static boolean bInStageSelect = false;
	StageSelectLayer stageSelectLayer;
	StoreLayer storeLayer;
	
	Activity m_Owner = null;

	/**
	 * Null when the one-argument constructor is used; onEnter then builds the layer without a
	 * world id.
	 */
	String m_WorldID;
	
	@Override
	public void gotoMegaPoints() {
		
	}

	public static StageSelect node(Activity owner) 
	{
		return new StageSelect(owner);
	}
	
	public static StageSelect node(Activity owner, String worldid) 
	{
		return new StageSelect(owner,worldid);
	}
	protected StageSelect(Activity owner) 
	{
		m_Owner = owner;
	}

	protected StageSelect(Activity owner, String worldid) 
	{
		m_Owner = owner;
		m_WorldID = worldid;
	}
	
	
	@Override
	public void menuWorldSelector()
	{
		
	}
	
	
	@Override
	public void menuStore() 
	{
		// Swaps layers immediately, unlike myMenuStore; drawing is left off until menuExitStore or
		// a later onEnter turns it back on.
		CocosNode.bDrawThings=false;
		stageSelectLayer.hideLayer();
		storeLayer.showLayer();
		storeLayer.bGoToMegaPointsPage = true;
		
	}

	@Override
	public void menuMainMenu() 
	{
		
	}
	
	@Override
	public void menuOptions() {
		
	}

	@Override
	public void menuOptionsBack() {
		
	}

	@Override
	public void menuResume() {
		
	}

	@Override
	public void menuPause() {
		
	}

	@Override
	public void menuRestartGame() {
		
	}

	@Override
	public void menuExitUpdate() {
		
	}

	@Override
	public void menuStages() {
		
	}

	@Override
	public void menuGameStart() {
		
	}

	@Override
	public void menuPlayGame() {
		SafeAudio.sharedManager().loadGameSound();
		CocosNode.bDrawThings=false;
		// This scene is shut down first, then any game held by MainMenuScreen, before the new Game
		// scene replaces it.
		shutdown();
		MainMenuScreen.stageSelectFromGame = false;
		{
			if(MainMenuScreen.m_Game != null)			
			{
				MainMenuScreen.m_Game.shutdown();
			}
		}

		Game scene = Game.node(GetActivity.activity);
		Director.sharedDirector().replaceScene(scene);

	}
	
	@Override
	public void tick(float dt)
	{
		if(stageSelectLayer != null)
		{
			if(stageSelectLayer.isVisible())
			{
				stageSelectLayer.tick(dt);
			}
		}
		
		
		if(m_bGoToStore)
		{
			m_bGoToStore = false;
			stageSelectLayer.hideLayer();
			storeLayer.showLayer();
			CocosNode.bDrawThings = true;
		}
	}

	@Override
	public void menuSettings() {

	}

	@Override
	public void menuSettingsClose() {

	}

	@Override
	public void menuEarnMP() {

	}

	@Override
	public void menuShowMegaCode() {

	}

	@Override
	public void menuExitStore() {
		// storeLayer is null after shutdown; in that case a fresh one is built and wired as in
		// onEnter, with its asset reload queued on the GL thread while hideLayer runs at once.
		if(storeLayer == null)
		{	
			storeLayer = StoreLayer.node();
			addChild(storeLayer);
			storeLayer.menuDelegate = this;
			Director.sharedDirector().RunOnGLThread(new Runnable(){public void run(){			
				storeLayer.reloadAssets();}});
		}
		storeLayer.hideLayer();
		SafeAudio.sharedManager().safePlayMusic("mainmenu");
		// Refreshes the MP display for the world currently selected in the layer before the layer
		// is shown again.
		stageSelectLayer.showMPState(stageSelectLayer.worldLayer.getSelectedWorld());
		stageSelectLayer.showLayer();
		CocosNode.bDrawThings=true;
	}

	@Override
	public void menuWorldSelected(String worldID) 
	{
		
	}

	boolean m_bGoToStore = false;
	@Override
	public void myMenuStore() 
	{
		CocosNode.bDrawThings=false;
		// the store is shown on the next tick
		m_bGoToStore = true;		
	}


	@Override
	public void onEnter() 
	{
		if(m_WorldID != null)
		{
			stageSelectLayer = StageSelectLayer.node(m_Owner, m_WorldID);
		}
		else
		{
		
			stageSelectLayer = StageSelectLayer.node(m_Owner);
		}
		addChild(stageSelectLayer);
		stageSelectLayer.menuDelegate = this;
		stageSelectLayer.setVisible(true);
		
		// A result of 0 means no jump is needed; for example, if stage 5 is the highest owned,
		// showStageByIndex gets 4.
		if(findHighestStageUnlocked() != 0)
			stageSelectLayer.showStageByIndex(findHighestStageUnlocked());
		
		storeLayer = StoreLayer.node();
		addChild(storeLayer);
		storeLayer.menuDelegate = this;
		Director.sharedDirector().RunOnGLThread(new Runnable(){public void run(){			
			storeLayer.reloadAssets();}});
		// super.onEnter runs after the layers are added, so they receive onEnter as children.
		super.onEnter();
		
		CocosNode.bDrawThings=true;
		bInStageSelect = true;
	}

	@Override
	public void onExit()
	{
		bInStageSelect = false;
		super.onExit();
	}
	
	@Override
	public void shutdown() 
	{
		bInStageSelect = false;
		onExit();	
		removeChild(storeLayer, false);
		
		CocosNode.shutdownObject(stageSelectLayer);
		
		removeAllChildren(true);
		stageSelectLayer = null;
		storeLayer = null;
		m_Owner = null;

		super.shutdown();
	}

	// returns the zero-based index of the highest owned stage in the selected world
	int findHighestStageUnlocked()
	{
		String temp;
		int nValue = 1;
		// Only stages 20 down to 1 are checked, with keys built from the world's unlock key, the
		// number and _owned; if none is owned, nValue stays 1 and 0 is returned, the same as when
		// only stage 1 is owned.
		for(int i = 20;i > 0;i--)
		{
			temp = PlayerSettings.sharedInstance().getSelectedWorld().getStageUnlockKey() + i + "_owned";
			if(  SettingsManager.sharedSettingsManager().getBoolean(temp))
			{
				nValue = i;
				break;
			}					
		}	
		
		return nValue - 1;
	}


	@Override
	public void unselectAllProducts() {
		
	}

	@Override
	public void updateMP() {
		
	}

	@Override
	public void showMegaPointsPage() 
	{
		this.menuStore();
	}

	@Override
	public void updateStars() {
		
	}

	@Override
	public void exitToMainMenu() {
		
	}

	@Override
	public void showProductPage() 
	{
		menuStore();
		
	}
}
