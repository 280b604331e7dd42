package com.miromex.store.pages;

import android.util.Log;

import com.miromex.GetActivity;
import com.miromex.gameplay.layers.MenuLayer;
import com.miromex.store.layers.StoreCategoryLayer;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.SafeAudio;

import java.util.Vector;

import org.cocos2d.actions.ease.EaseBounceOut;
import org.cocos2d.actions.interval.ScaleTo;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.AtlasSpriteManager;

public class StorePage extends MenuLayer {

	public String pageID;
	
	public boolean inputLock;
	
	// pointer to currently specified newest upgrade icon
	AtlasSprite newestUpgrade;
	
	// reference to StoreLayer
	public StoreCategoryLayer storeLayer;
	
	Vector<AtlasSprite> upgradeIcons = new Vector<AtlasSprite>(5);
	
	// main store atlas sprite manager
	protected AtlasSpriteManager mgr = null;
	
	// Simple init of page
	public StorePage()
	{
		setPosition(720,0);
	}
	
	public void AllOff() {}
	public void updateActionButtonStates() {}
	public void hideLabels() {}
	
	public void showLayer() {
		updateActionButtonStates();
		super.showLayer();
	}
	
	public void loadProductSprites() {}
	
	// Function: notEnoughMP 
	// Returns:  void    
	// Params: none
	//
	// Description:
	//		When the player doesn't have enough MP this function gets called to
	//		play the sound and transition to the MoreMP layer so they can get 
	//		more MP
	protected void notEnoughMP()
	{
		SafeAudio.sharedManager().safePlayEffect("sfx_notenoughmp");
		GetActivity.MoreMP(GetActivity.m_StoreStoreLayer,null);
	}
	
	public void showPageComplete(){}
	
	// Function: unloadProductSprite 
	// Returns:  void    
	// Params: none
	//
	// Description:
	//		Hides the page and removes the upgrade icons displayed on the
	//		header of the store upgrade pages.
	public void unloadProductSprite()
	{
		Log.i("StorePage", "unloadingProductSprite: " + pageID);
		hideLayer();
		while( upgradeIcons.size()>0 )
		{
			mgr.removeChild(upgradeIcons.get(0), false);
			upgradeIcons.remove(0);
		}
		newestUpgrade = null;
	}
	
	// Function: addUpgradeIcon 
	// Returns:  void    
	// Params:
	// 1) icon )  the icon atlas sprite root name (do not include "_action" or "_disabled")
	// 2) enabled ) whether the icon is shown as enabled
	//
	// Description:
	//		This function adds an upgrade icon to the header of the store page.
	public void addUpgradeIcon( String icon, boolean enabled )
	{
		Log.i("StorePage", "adding upgrade icon: " + icon + " which is " + ((enabled) ? "enabled" : "not enabled"));
		
		AtlasSprite iconSprite = AtlasLoader.getImage(icon);
		
		// Make a new sprite instance that's attached to the mgr. 
		iconSprite = AtlasSprite.sprite(iconSprite.getTextureRect(), mgr);
		mgr.addChild(iconSprite,1000);
		// apply disabled handling
		iconSprite.setOpacity( (enabled) ? 255 : 100);
		
		if (enabled)
		{
			newestUpgrade = iconSprite;
		}
		
		// apply spacing for upgrades
		if(GetActivity.m_bNormal)
			iconSprite.setPosition((upgradeIcons.size()) * 40 + 32, 255);
		else
			iconSprite.setPosition((upgradeIcons.size()) * 60 + 48, 705);
		
		upgradeIcons.add(iconSprite);
	}
	
	// Function: celebrateUpgrade 
	// Returns:  void    
	// Params: none
	//
	// Description:
	//		Bounces the newest upgrade icon to celebrate the purchase.
	public void celebrateUpgrade()
	{
		if( newestUpgrade!=null )
		{
			newestUpgrade.runAction(Sequence.actions( 	EaseBounceOut.action( ScaleTo.action(.35f, 1.5f) ), 
														EaseBounceOut.action( ScaleTo.action(.35f, 1f) )));	
		}
	}
	
	public void unselectAllProducts(){}

	public void reloadAssets(){}
}
