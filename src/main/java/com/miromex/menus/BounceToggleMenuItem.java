/*
 * Toggle-style menu item that animates each press as one sequence: grow to 1.2 times the base
 * scale, run the base activate through finishActivate, then bounce back to the base scale. Select
 * and release grow and shrink the same way. setScale multiplies every value it is given by the
 * base scale, and no click sound is played.
 */
package com.miromex.menus;

import org.cocos2d.actions.ease.EaseBounceOut;
import org.cocos2d.actions.ease.EaseElasticOut;
import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.ScaleTo;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.menus.MenuItemSprite;
import org.cocos2d.nodes.CocosNode;

public class BounceToggleMenuItem
	extends MenuItemSprite {

	private float m_fBaseScale = 1;
	
    public static BounceToggleMenuItem item(CocosNode normalSprite, CocosNode selectedSprite, CocosNode disabledSprite, CocosNode t, String selectorName) {
		return new BounceToggleMenuItem(normalSprite, selectedSprite,disabledSprite, t, selectorName);
	}
    
    protected BounceToggleMenuItem(CocosNode normalSprite, CocosNode selectedSprite, CocosNode disabledSprite, CocosNode t, String selectorName) {
    	super(normalSprite, selectedSprite, disabledSprite, t, selectorName);
    	
    }

	@Override
     public void activate() {
         if (isEnabled_) {
             stopAllActions();
             // The callback fires between the two scale steps, so the item settles back to rest
             // after toggling without a separate reset.
             runAction(Sequence.actions(EaseElasticOut.action(ScaleTo.action(0.5f, 1.2f * m_fBaseScale)), 
            		 					CallFunc.action(this, "finishActivate"),
            		 					EaseBounceOut.action(ScaleTo.action(0.5f, 1.0f * m_fBaseScale))));
         }
     }
	
	/**
	 * Reached by name from the CallFunc in activate, so its name must stay.
	 */
	public void finishActivate() {
		super.activate();
    	
	}

    @Override
    public void selected() {

         if (isEnabled_) {
             stopAllActions();
             runAction(EaseElasticOut.action(ScaleTo.action(0.5f, 1.2f * m_fBaseScale)));
             super.selected();
         }
     }

    @Override
     public void unselected() {
         if (isEnabled_) {
             stopAllActions();            
             runAction(EaseBounceOut.action(ScaleTo.action(0.5f, 1.0f * m_fBaseScale)));
             super.unselected();
         }
     }

	@Override
	public void setScale(float s) {
	    // With base 2, setScale(1.0) applies 2.0.
	    super.setScale(m_fBaseScale * s);
	}
	
	/**
	 * Affects only later actions and setScale calls; the current scale is left unchanged.
	 */
	public void setBaseScale(float val) {
		m_fBaseScale = val;
	}
}
