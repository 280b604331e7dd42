/*
 * Bouncing menu button like the atlas version but built on plain sprites, with a base scale and
 * optional instant activation. Every animation targets a multiple of m_fBaseScale, and setScale
 * maps its argument through that base, so resetting to 1.0 restores the base size. With
 * instantActivation the callback runs on the tap and the grow is only visual; otherwise it runs
 * from finishActivate when the grow ends. A 150 ms gap is required between click sounds.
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
import org.cocos2d.menus.MenuItemSprite;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Sprite;

public class BounceMenuItem extends MenuItemSprite {

	final int kBounceMenuItemGrowActionTag = -1061138430;
    final int kBounceMenuItemShrinkActionTag = -1061138429;
    final int kBounceMenuItemGrowActivateActionTag = -1061138428;

    IntervalAction grow, shrink, activateGrow;

    /**
     * When true, the callback runs inside activate rather than after the grow.
     */
    public boolean instantActivation;
    
    public boolean playSound;
    long oldTime;
    boolean activating;
    private float m_fBaseScale = 1.0f;
    
    public String sound;

    public static BounceMenuItem item(Sprite normalSprite, Sprite selectedSprite, Sprite disabledSprite, CocosNode t, String selectorName) {
		return new BounceMenuItem(normalSprite, selectedSprite,disabledSprite, t, selectorName);
	}
    
    public static BounceMenuItem item(Sprite normalSprite, Sprite selectedSprite, Sprite disabledSprite, CocosNode t, String selectorName,float baseScale) {
		return new BounceMenuItem(normalSprite, selectedSprite,disabledSprite, t, selectorName,baseScale);
	}
    
    protected BounceMenuItem(Sprite normalSprite, Sprite selectedSprite, Sprite disabledSprite, CocosNode t, String selectorName) {
    	super(normalSprite, selectedSprite, disabledSprite, t, selectorName);
    	
    	instantActivation = false;
    	oldTime = 0;
    	playSound = true;

	    // m_fBaseScale keeps its default 1.0 in this constructor, so the actions target 1.2 and
	    // 1.0.
	    grow = EaseElasticOut.action(ScaleTo.action(0.5f, m_fBaseScale * 1.2f));
    	grow.setTag(kBounceMenuItemGrowActionTag);
    	
    	shrink = EaseBounceOut.action(ScaleTo.action(0.5f, m_fBaseScale * 1.0f));
		shrink.setTag(kBounceMenuItemShrinkActionTag);

		activateGrow = Sequence.actions(EaseElasticOut.action(ScaleTo.action(0.5f, m_fBaseScale * 1.2f)),
		    		CallFunc.action(this, "scheduleActivate"));
		
		activateGrow.setTag(kBounceMenuItemGrowActivateActionTag);
		activating = false;
		
		sound = "sfx_button";
    }

	protected BounceMenuItem(Sprite normalSprite, Sprite selectedSprite, Sprite disabledSprite, CocosNode t, String selectorName,float baseScale) {
		super(normalSprite, selectedSprite, disabledSprite, t, selectorName);

		instantActivation = false;
		oldTime = 0;
		playSound = true;
		// Must be set before the actions are built, since each one fixes its target scale at
		// creation; base 0.5 gives grow 0.6 and shrink 0.5.
		m_fBaseScale = baseScale;

		grow = EaseElasticOut.action(ScaleTo.action(0.5f, m_fBaseScale * 1.2f));
		grow.setTag(kBounceMenuItemGrowActionTag);

		shrink = EaseBounceOut.action(ScaleTo.action(0.5f, m_fBaseScale * 1.0f));
		shrink.setTag(kBounceMenuItemShrinkActionTag);

		activateGrow = Sequence.actions(EaseElasticOut.action(ScaleTo.action(0.5f, m_fBaseScale * 1.2f)),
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
			// A clock value earlier than the stored one restarts the interval instead of playing.
			if (diff < 0) { 
				oldTime = newTime;
			}
			
			// Limit how often the click sound can play
			if (diff > 150) { 
				SafeAudio.sharedManager().safePlayEffect(sound);
				oldTime = newTime;
			}
			
			// An item at rest starts the delayed grow; an already scaled item activates without
			// the animation.
			if (scale() == 1.0f && !activating) {
				activating = true;
				if (instantActivation) super.activate();

				runAction(activateGrow);
				
				
			} else {
				// Instant mode calls the callback here as well; the delayed path runs only when no
				// activation is pending.
				if (instantActivation) super.activate();
				if (!activating) scheduleActivate();
			}
		}
	}

	public void finishActivate() {		
		setScale(1.0f);
		activating = false;
		// Skipped in instant mode, because activate already ran the callback.
		if (!instantActivation) super.activate();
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
	    	// Clearing the flag and stopping the actions drops any grow still waiting to activate.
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

	public void scheduleActivate() {
		stopAllActions();
		finishActivate();
	}

	@Override
	public void setScale(float s) {
		super.setScale(s);
		// Overwrites both axes with base times s, so with base 0.8, setScale(1.0) yields 0.8.
		scaleX_ = scaleY_ = m_fBaseScale * s;
	}

	@Override
	public void setScaleX(float s) {
		super.setScaleX(s);
	}

	@Override
	public void setScaleY(float s) {
		super.setScaleY(s);
	}

}
