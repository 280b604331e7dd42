/*
 * Menu button on atlas sprites that grows elastically when pressed, bounces back on release, and
 * on activation plays a throttled click sound. From rest, activation first runs activateGrow,
 * whose CallFunc reaches scheduleActivate by name; that stops the actions and calls
 * finishActivate, which resets the scale and runs the base activate. The activating flag keeps
 * further taps from queuing another activation while the grow runs.
 */
package com.miromex.menus;

import android.os.SystemClock;

import com.miromex.tools.SafeAudio;

import org.cocos2d.actions.ease.EaseBounceOut;
import org.cocos2d.actions.ease.EaseElasticOut;
import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.actions.interval.ScaleTo;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.menus.MenuItemAtlasSprite;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.CocosNode;

public class BounceMenuAtlasItem extends MenuItemAtlasSprite {

	final int kBounceMenuItemGrowActionTag = -1061138430;
    final int kBounceMenuItemShrinkActionTag = -1061138429;
    final int kBounceMenuItemGrowActivateActionTag = -1061138428;

    IntervalAction grow, shrink, activateGrow;

    public boolean playSound;
    long oldTime;
    boolean activating;
    
    public String sound;

    public static BounceMenuAtlasItem item(AtlasSprite normalSprite, AtlasSprite selectedSprite, AtlasSprite disabledSprite, CocosNode t, String selectorName) {
		return new BounceMenuAtlasItem(normalSprite, selectedSprite,disabledSprite, t, selectorName);
	}
    
    protected BounceMenuAtlasItem(AtlasSprite normalSprite, AtlasSprite selectedSprite, AtlasSprite disabledSprite, CocosNode t, String selectorName) {
    	super(normalSprite, selectedSprite, disabledSprite, t, selectorName);
    	
    	oldTime = 0;
    	playSound = true;
    	
    	grow = EaseElasticOut.action(ScaleTo.action(0.5f, 1.2f));
    	grow.setTag(kBounceMenuItemGrowActionTag);
    	
    	shrink = EaseBounceOut.action(ScaleTo.action(0.5f, 1.0f));
		shrink.setTag(kBounceMenuItemShrinkActionTag);
		
		activateGrow = Sequence.actions(EaseElasticOut.action(ScaleTo.action(0.5f, 1.2f)), 
		    		CallFunc.action(this, "scheduleActivate"));
		
		activateGrow.setTag(kBounceMenuItemGrowActivateActionTag);
		activating = false;
		
		sound = "sfx_button";
    }
	
	@Override
	public void activate() {		

		if (isEnabled_) {
			
			long newTime = SystemClock.uptimeMillis();
			long diff = newTime - oldTime;
			// A clock value earlier than the stored one restarts the interval.
			if (diff < 0) { 
				oldTime = newTime;
			}
			
			// Limit how often the click sound can play
			if (diff > 150) { 
				SafeAudio.sharedManager().safePlayEffect(sound);
				oldTime = newTime;
			}
			
			// Only an item at rest scale animates first; one already grown, for example to 1.2 by
			// selected, fires at once.
			if (scale() == 1.0f && !activating) {
				activating = true;
				runAction(activateGrow);
				
				
			} else if (!activating) {
				scheduleActivate();
			}
		}
	}

	public void finishActivate() {		
		setScale(1.0f);
		activating = false;
		super.activate();
	}
	
	@Override
	public void onExit() {
		grow = null;
		shrink = null;
		activateGrow = null;
		activating = false;
		super.onExit();		
	}
	
	@Override
	public void selected() {

	    if (isEnabled_) {
	    	// Clearing the flag and stopping the actions cancels a pending activateGrow before its
	    	// callback runs.
	    	activating = false;
	    	super.selected();
	        
	        stopAllActions();
	        runAction(grow);
	    }
	}
	
	@Override
	public void unselected() {
	    if (isEnabled_) {	        
	    	super.unselected();
	        stopAllActions();
	        runAction(shrink);
	    }
	}

	/**
	 * Reached by name through the CallFunc, so its name and public access must stay.
	 */
	public void scheduleActivate() {
		stopAllActions();
		finishActivate();
	}

}
