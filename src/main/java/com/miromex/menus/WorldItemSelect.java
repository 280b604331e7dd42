/*
 * World selection scene. The store layer is built in the constructor, while onEnter builds and
 * shows the world item layer and sets the static m_bInWorldSelect flag that onExit and shutdown
 * clear. Store requests are deferred to the next tick. Picking a world shuts this scene down and
 * replaces it with StageSelect for that world id.
 */
package com.miromex.menus;

import android.app.Activity;

import com.miromex.GetActivity;
import com.miromex.gameplay.layers.StoreLayer;
import com.miromex.gameplay.layers.WorldItemLayer;
import com.miromex.tools.Analytics;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;

public class WorldItemSelect extends Scene implements MenuDelegate
{
	public static boolean m_bInWorldSelect = false;
	
	WorldItemLayer m_worldItemLayer;
	StoreLayer m_storeLayer;
	
	Activity m_Owner;
	
	public static WorldItemSelect node(Activity owner) 
	{
		return new WorldItemSelect(owner);
	}
	
	@Override
	public void menuWorldSelector()
	{
		
	}
	
	protected WorldItemSelect(Activity owner)
	{
		m_Owner = owner;
		// Built here rather than in onEnter, so entering the scene again does not add another
		// store layer; shutdown clears it.
		m_storeLayer = StoreLayer.node();
		addChild(m_storeLayer);
		m_storeLayer.menuDelegate = this;
	}

	@Override
	public void gotoMegaPoints() {
		
	}

	@Override
	public void menuExitStore() 
	{
		// Unlike MainMenu, the main menu music is not restarted when leaving the store.
		m_storeLayer.hideLayer();
		m_worldItemLayer.showLayer();
		CocosNode.bDrawThings=true;
	}
	
	@Override
	public void onEnter()
	{
		m_worldItemLayer = WorldItemLayer.node(m_Owner);
		addChild(m_worldItemLayer);
		m_worldItemLayer.menuDelegate = this;
		m_worldItemLayer.setVisible(true);
		m_worldItemLayer.show();
		
		super.onEnter();
		CocosNode.bDrawThings = true;
		m_bInWorldSelect = true;
	}

	@Override
	public void onExit()
	{
		m_bInWorldSelect = false;
		super.onExit();
	}
	

	@Override
	public void menuExitUpdate() {
		
	}

	@Override
	public void menuGameStart() {
		
	}

	@Override
	public void menuMainMenu() {
		
	}

	@Override
	public void menuOptions() {
		
	}

	@Override
	public void menuOptionsBack() {
		
	}

	@Override
	public void menuPause() {
		
	}

	@Override
	public void menuPlayGame() {
		
	}
	
	@Override
	public void menuWorldSelected(String worldID) {
			
		// Drawing is turned off and the scene shut down before StageSelect is created; StageSelect
		// keeps worldID and uses it in its onEnter.
		CocosNode.bDrawThings=false;
		shutdown();
		Director.sharedDirector().replaceScene(StageSelect.node(GetActivity.activity,worldID));
	}

	@Override
	public void menuRestartGame() {
		
	}

	@Override
	public void menuResume() {
		
	}

	@Override
	public void menuStages() {
		
	}
	boolean m_bGoToStore = false;
	@Override
	public void menuStore() 
	{
		// Tracks the same page path as MainMenu's store entry; tick performs the layer swap.
		Analytics.getInstance().trackPageview("/app/MainMenu/Store/");
		CocosNode.bDrawThings=false;
		// the store is shown on the next tick
		m_bGoToStore = true;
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
	public void showMegaPointsPage() {
		
	}
	@Override
	public void exitToMainMenu() {
		
	}
	@Override
	public void unselectAllProducts() {
		
	}

	@Override
	public void updateMP() {
		
	}
	
	@Override
	public void updateStars() {
		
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
		// shutdown nulls the layer, so tick forwards only while it exists and is visible.
		if(m_worldItemLayer != null)
		{
			if(m_worldItemLayer.isVisible())
				m_worldItemLayer.tick(dt);
		}
		
		if(m_bGoToStore)
		{
			m_bGoToStore = false;
			m_worldItemLayer.hideLayer();
			m_storeLayer.showLayer();
			CocosNode.bDrawThings = true;
		}
	}
	@Override
	public void shutdown() 
	{
		m_bInWorldSelect = false;
		// onExit runs before the store layer is detached without cleanup and the world item layer
		// is shut down; removeAllChildren(true) then clears any children that remain.
		onExit();	
		removeChild(m_storeLayer, false);
		
		CocosNode.shutdownObject(m_worldItemLayer);
		
		removeAllChildren(true);
		m_worldItemLayer = null;
		m_storeLayer = null;
		m_Owner = null;

		super.shutdown();
	}
}
