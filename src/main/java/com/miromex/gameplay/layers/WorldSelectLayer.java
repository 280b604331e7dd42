/*
 * Builds a carousel of world title sprites, one per world product, and lets the player step left
 * or right through them with an elastic slide while a StageSelectLayer delegate is told which
 * world is current. The constructor loads each world from ProductManager and attaches a hidden
 * title sprite to it. setStageSelectDelegate must be called before init or showWorld, because
 * showWorld always forwards the chosen world to the delegate. inputLock limits arrow handling to
 * one press at a time: each press sets it, and a delayed UnlockInput callback clears it. The layer
 * also reads and writes per-stage "_owned" flags in SettingsManager to test or grant ownership of
 * every stage.
 */
package com.miromex.gameplay.layers;

import android.app.Activity;
import android.util.Log;

import com.miromex.PlayerSettings;
import com.miromex.ProductManager;
import com.miromex.SettingsManager;
import com.miromex.Yodo1Settings;
import com.miromex.store.products.StageProduct;
import com.miromex.store.products.WorldProduct;
import com.miromex.tools.SafeAudio;

import java.util.Iterator;
import java.util.Vector;

import org.cocos2d.actions.Scheduler;
import org.cocos2d.actions.ease.EaseElasticOut;
import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.DelayTime;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.actions.interval.MoveTo;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.LabelAtlas;
import org.cocos2d.nodes.Sprite;

public class WorldSelectLayer extends Layer
 {
    /**
     * Product IDs used to look up the two worlds; the order of the addWorlds calls in the
     * constructor sets their carousel indices.
     */
    public static final String ID_WORLD_PRIMA   = "com.getsetgames.megajump.worlds.prima";
    public static final String ID_WORLD_MAGICA  = "com.getsetgames.megajump.worlds.magica";
    
    private final int TITLE_IMAGE_X 				= 240;
    private final int TITLE_IMAGE_Y 				= 650;
    /**
     * Offset for off-screen start positions: a sliding title starts at x=740 or x=-260 and moves
     * to x=240.
     */
    private final int TITLE_IMAGE_DISPLACEMENT 		= 500;
    private final int ARROWS_Y 						= 650;

    Activity m_Owner  						= null;
    Vector<WorldProduct> worlds 				= new Vector<WorldProduct>();
    WorldProduct curWorld;
    Sprite rightArrow 						= null;
    Sprite leftArrow 						= null;
    LabelAtlas worldLabel 					= null;
    
    /**
     * True until the first successful showWorld, which calls the delegate directly; every later
     * call posts that call to the GL thread.
     */
    boolean firstTime						= true;
    /**
     * Set while an arrow press is being handled and cleared by UnlockInput.
     */
    boolean inputLock						= false;
    
    private StageSelectLayer stageSelectDelegate;

	protected WorldSelectLayer(Activity owner) 
	{
		m_Owner = owner;
		
		setIsTouchEnabled(true);
		
		// Resets the shared scheduler's time scale to 1 so the slide actions run at normal speed.
		Scheduler.sharedScheduler().setTimeScale(1.f);
		
		//Create main image holders:	
		addWorlds(ID_WORLD_PRIMA);
		// The adds give prima index 0 and magica index 1, which the arrow handlers and
		// showWorldByIndex rely on.
		addWorlds(ID_WORLD_MAGICA);
	}
	
	public static WorldSelectLayer node(Activity owner)
	{
	   return new WorldSelectLayer(owner);
	}
	
	public void init()
	{
		// Uses the world stored in PlayerSettings; if that is null, showWorld does nothing.
		showWorld(PlayerSettings.sharedInstance().getSelectedWorld());
	}
	
	public void init(String worldid)
	{
		showWorld(getWorldByID(worldid));
	}
	
	void addWorlds(String productID)
	{
		// The cast assumes this ID maps to a WorldProduct; the title sprite is stored on the
		// product so showWorld and hideWorld can toggle it.
		WorldProduct world = (WorldProduct) ProductManager.sharedInstance().getProductByID(productID);
		worlds.add(world);
		
		Sprite title = Sprite.sprite("WorldSelect/" + world.getTitleFileName());
		title.setPosition(TITLE_IMAGE_X, TITLE_IMAGE_Y);
		title.setVisible(false);
		addChild(title,20);				
		world.sprite = title;
	}
	
	public void showWorld(WorldProduct world)
	{
		// A null world is ignored, leaving the current world and the delegate unchanged.
		if(world != null)
		{			
			// Hide old world:
			hideWorld(curWorld);
			
			// Set cur world:
			curWorld = world;
								
            String levelID = (String)curWorld.productID + "_owned";
            
            Log.v("WorldSelectLayer", curWorld.productID + "_owned");
            
            // Ownership is read from the settings key productID + "_owned"; a true flag sets
            // isOwned, and a false flag leaves isOwned as it was.
            boolean levelUnlocked = SettingsManager.sharedSettingsManager().getBoolean(levelID);
            
            if(levelUnlocked)
            {
            	curWorld.isOwned = true;
            }
			
			// Show current world:
			curWorld.sprite.setVisible(true);			
			// Stops any earlier slide so the new MoveTo starts from wherever the arrow handler
			// placed the sprite.
			curWorld.sprite.stopAllActions();
			
			// Eases over 0.75 s to the title position; if the sprite is already there, as in init,
			// there is no visible movement.
			IntervalAction action = MoveTo.action(0.75f, TITLE_IMAGE_X, TITLE_IMAGE_Y);
			action = EaseElasticOut.action(action);
			curWorld.sprite.runAction(action);
			
			// The first call notifies the delegate synchronously, and later calls run it on the GL
			// thread through Director.
			if (firstTime)
			{
				firstTime = false;
				
				stageSelectDelegate.showWorld(curWorld);
			}
			else
			{			
				Director.sharedDirector().RunOnGLThread(new Runnable() {
                public void run() {
					stageSelectDelegate.showWorld(curWorld);
				}});
			}
		}		
	}
	
	public void hideWorld(WorldProduct world)
	{
		if(world != null)
		{
			world.sprite.setVisible(false);
		}
	}
	
	public void menuWorldLeft()
	{
		if(inputLock == false)
		{
			// Cancels a pending UnlockInput sequence left over from the previous press.
			stopAllActions();
			inputLock = true;
			
			SafeAudio.sharedManager().safePlayEffect("ui_previous", 1.0f, 1.0f, 1.0f, 0, 100);
						
			if(curWorld != null)
			{
				curWorld.sprite.stopAllActions();
				curWorld.sprite.setPosition(TITLE_IMAGE_X+TITLE_IMAGE_DISPLACEMENT,TITLE_IMAGE_Y);
				
				// After 0.01 s, CallFunc invokes UnlockInput by its method name, so renaming that
				// method would leave input locked.
				runAction(Sequence.actions(DelayTime.action(.01f),CallFunc.action(WorldSelectLayer.this,"UnlockInput")));

				int n = worlds.indexOf(curWorld);

				// Wraps around: with two worlds, index 0 becomes -1 and then 1.
				if(--n < 0) n = worlds.size() - 1;
			
				// Parks every title at x=740 with its actions stopped; the incoming world is then
				// moved to x=-260 so it slides in to the right.
				setWorldsPosition(TITLE_IMAGE_X+TITLE_IMAGE_DISPLACEMENT,TITLE_IMAGE_Y);
				
				WorldProduct product = worlds.get(n);
				product.sprite.setPosition(TITLE_IMAGE_X-TITLE_IMAGE_DISPLACEMENT,TITLE_IMAGE_Y);
				
				showWorld(product);
			}
			else
			{
				// With no current world there is nothing to animate, so the lock is released at
				// once.
				inputLock = false;
			}
		}
	}
	
	public void menuWorldRight()
	{
		if(inputLock == false)
		{
			stopAllActions();
			inputLock = true;
			
			SafeAudio.sharedManager().safePlayEffect("ui_next", 1.0f, 1.0f, 1.0f, 0, 100);
						
			if(curWorld != null)
			{				
				curWorld.sprite.stopAllActions();
				curWorld.sprite.setPosition(TITLE_IMAGE_X-TITLE_IMAGE_DISPLACEMENT,TITLE_IMAGE_Y);
				
				runAction(Sequence.actions(DelayTime.action(.01f),CallFunc.action(WorldSelectLayer.this,"UnlockInput")));
				
				int n = worlds.indexOf(curWorld);
				
				// Wraps around: with two worlds, index 1 becomes 2, which is greater than 1, so 0.
				if(++n > worlds.size()-1) n = 0;

				// Mirror of menuWorldLeft: park everything at x=-260 and bring the incoming world
				// in from x=740, sliding left.
				setWorldsPosition(TITLE_IMAGE_X-TITLE_IMAGE_DISPLACEMENT,TITLE_IMAGE_Y);
				
				WorldProduct product = worlds.get(n);
				product.sprite.setPosition(TITLE_IMAGE_X+TITLE_IMAGE_DISPLACEMENT,TITLE_IMAGE_Y);
				
				showWorld(product);
			}
			else
			{
				inputLock = false;
			}			
		}
	}
	
	/**
	 * Returns the first world whose productID matches, or null, in which case init(String) does
	 * nothing.
	 */
	public WorldProduct getWorldByID(String worldID)
	{
		for(int i=0;i<worlds.size();i++)
		{
			if(worlds.get(i).productID==worldID)
			{				
				return worlds.get(i);
			}
		}
		
		return null;
	}
	
	public void showWorldByID(String worldID)
	{
		for(int i=0;i<worlds.size();i++)
		{
			if(worlds.get(i).productID==worldID)
			{
				showWorld(worlds.get(i));
				return;
			}
		}
	}
	
	public void showWorldByIndex(int worldID)
	{
		// Out-of-range indices are ignored.
		if(worldID < worlds.size() && worldID >=0)
		{
			showWorld(worlds.get(worldID));
		}		
	}
	
	/**
	 * Public so CallFunc can find it by name.
	 */
	public void UnlockInput()
	{
		inputLock=false;
	}
	
	public void showLayer()
	{
		setVisible(true);
	}
	
	public void hideLayer()
	{
		setVisible(false);
	}
	
	public void setStageSelectDelegate(StageSelectLayer stageLayer)
	{
		stageSelectDelegate = stageLayer;
	}
	
	public WorldProduct getSelectedWorld()
	{
		return curWorld;
	}
	
	/**
	 * Stops each sprite's action before moving it, so a running MoveTo cannot pull it back toward
	 * the title position.
	 */
	private void setWorldsPosition(float x , float y)
	{
		Iterator<WorldProduct> iterator = worlds.iterator();
		
		while(iterator.hasNext())
		{
			WorldProduct world = iterator.next();
			world.sprite.stopAllActions();
			world.sprite.setPosition(x, y);			
		}
	}
	
    /**
     * Reads each stage's "_owned" flag for both worlds; after the first false flag, the remaining
     * stages of that world are not checked. Returns true when either world has every stage
     * flagged, and throws NullPointerException if either world ID is not in the list.
     */
    public boolean getIsunLockAllStage(){
    	  final WorldProduct magicaWorld = getWorldByID(WorldSelectLayer.ID_WORLD_MAGICA);
          boolean mageicaAllUnlocked = true;
          boolean primaworldAllUnlocked = true;

          Iterator<StageProduct> iterator3 = magicaWorld.getStages().iterator();
          while(iterator3.hasNext()){
          	StageProduct stage = iterator3.next();
          	if (mageicaAllUnlocked == true) {
          		if( SettingsManager.sharedSettingsManager().getBoolean(stage.productID + "_owned") == false){
                      mageicaAllUnlocked = false;
          		}
			}              
          }

          final WorldProduct primaWorld = getWorldByID(WorldSelectLayer.ID_WORLD_PRIMA);
          iterator3 = primaWorld.getStages().iterator();
          while(iterator3.hasNext()){
          	StageProduct stage = iterator3.next();
          	if (primaworldAllUnlocked) {
         			if( SettingsManager.sharedSettingsManager().getBoolean(stage.productID + "_owned") == false){
         				                 	
         				primaworldAllUnlocked = false;
			}
     		}               
          }
          
          return mageicaAllUnlocked || primaworldAllUnlocked;
    }

    /**
     * Unlocks the magica world without payment, flags every stage of both worlds as owned both in
     * settings and on the StageProduct objects, and then records the all-stages bundle in
     * Yodo1Settings.
     */
    public void unLockAllStage(){
		WorldProduct magicaWorld = getWorldByID(ID_WORLD_MAGICA);
		magicaWorld.unlockProductNoPay();
		
       Iterator<StageProduct> iterator3 = magicaWorld.getStages().iterator();
       while(iterator3.hasNext()){
       	StageProduct stage = iterator3.next();        	
       	SettingsManager.sharedSettingsManager().setValue(stage.productID + "_owned", true);
           stage.isOwned = true;                
       }

       WorldProduct primaWorld = getWorldByID(ID_WORLD_PRIMA);
       iterator3 = primaWorld.getStages().iterator();
       while(iterator3.hasNext()){
       	StageProduct stage = iterator3.next();        	
       	SettingsManager.sharedSettingsManager().setValue(stage.productID + "_owned", true);
           stage.isOwned = true;
       }
		
		Yodo1Settings.setIsUnlockAllStages(true);
    }
}
