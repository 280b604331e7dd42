/*
 * Shows two MenuItemToggle buttons, one for music and one for sound effects, and keeps them in
 * step with the "music" and "sounds" booleans in SettingsManager. Both init and showLayer read the
 * stored values, set each toggle's index and call activate(). In cocos2d, activate() advances the
 * index and fires menuMusic or menuSound. menuMusic skips its first call after init or hideLayer
 * through isfirstActivate, so resyncing never starts or stops music. Touches reach MenuLayer only
 * while the layer is visible.
 */
package com.miromex.gameplay.layers;

import android.view.MotionEvent;

import com.miromex.GetActivity;
import com.miromex.PaymentInform;
import com.miromex.SettingsManager;
import com.miromex.Yodo1Settings;
import com.miromex.menus.BounceToggleMenuItem;
import com.miromex.tools.SafeAudio;
import com.drateno.sdk.game.Drateno4GameBasic;

import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemToggle;
import org.cocos2d.nodes.Sprite;

public class SettingsLayer extends MenuLayer {
	
    /**
     * Index 0 shows soundOffItem and index 1 shows soundOnItem; musicItem follows the same order.
     */
    MenuItemToggle soundItem;    
    Sprite soundOn;
    Sprite soundOff;
    BounceToggleMenuItem soundOnItem;
    BounceToggleMenuItem soundOffItem;
    MenuItemToggle musicItem;    
    Sprite musicOn;
    Sprite musicOff;
    BounceToggleMenuItem musicOnItem;
    BounceToggleMenuItem musicOffItem;   
    
    Sprite background;
    
    boolean playSound = false;
    /**
     * True means the next menuMusic call is a resync rather than a user tap; hideLayer sets it
     * back to true.
     */
    boolean isfirstActivate = true;
    
    public String analyticsPrefix;
    
    /**
     * Builds the layer through init(), which the bare constructor does not call.
     */
    public static SettingsLayer node(){
        SettingsLayer temp = new SettingsLayer(); temp.init(); return temp;
    }
	 
    public SettingsLayer() {	
	}

	private void init() {	
		background = Sprite.sprite("Frames/options-background.png");
		addChild(background, 0);
		background.setPosition(GetActivity.m_bNormal? 160 : 210, 3);
		background.setScale(1.0f);
		
		background.setVisible(true);
	    
        musicOn = Sprite.sprite("Frames/title-button-music.png");
		musicOn.setVisible(true);
		// The inner items have no target; only the enclosing MenuItemToggle carries the menuMusic
		// or menuSound callback.
		musicOnItem = BounceToggleMenuItem.item(musicOn, musicOn,musicOn, null, "");
		musicOff = Sprite.sprite("Frames/title-button-music-off.png");
		musicOff.setVisible(true);
		musicOffItem = BounceToggleMenuItem.item(musicOff, musicOff,musicOff, null, "");
	    musicItem = MenuItemToggle.item(this, "menuMusic", musicOffItem, musicOnItem);	    		
		
	    soundOn = Sprite.sprite("Frames/title-button-sfx.png");
	    soundOn.setVisible(true);
	    soundOnItem = BounceToggleMenuItem.item(soundOn, soundOn,soundOn, null, "");
		soundOff = Sprite.sprite("Frames/title-button-sfx-off.png");
		soundOff.setVisible(true);
		soundOffItem = BounceToggleMenuItem.item(soundOff, soundOff,soundOff, null, "");
	    soundItem = MenuItemToggle.item(this, "menuSound", soundOffItem, soundOnItem);		
		
	    // Music sits at ButtonPosition and sound one ButtonSpacing to its right, both at y 7: that
	    // is x 42 and 97 when m_bNormal is set, otherwise 150 and 250.
	    int ButtonY = 7;
	    int ButtonSpacing = GetActivity.m_bNormal? 55 : 100;
	    int ButtonPosition = GetActivity.m_bNormal? 42 : 150;
	    // on first run for this phone type, take the audio defaults from the SDK
	    if(PaymentInform.isCmccGroup() && !Yodo1Settings.s_isHadSetedMusic )
        {
        	// Only phone type 0 copies the SDK's music availability, and it copies that value into
        	// both keys. The flag is set for every type, so later layers skip this block.
        	switch(Yodo1Settings.s_phoneType)
        	{
        	case 0:
        		SettingsManager.sharedSettingsManager().setValue("music", Drateno4GameBasic.getInstance().isMusicAvailable());
        		SettingsManager.sharedSettingsManager().setValue("sounds", Drateno4GameBasic.getInstance().isMusicAvailable());
        		break;
        	default:
        		break;
        	};        	
        	Yodo1Settings.s_isHadSetedMusic = true;
        }
	    musicItem.setPosition(ButtonSpacing * 0 + ButtonPosition, ButtonY);    
	    musicOnItem.setPosition(0, 0);   
	    musicOffItem.setPosition(0, 0);   
	    musicOn.setPosition(0, 0);
	    musicOff.setPosition(0, 0);
	    // Stored true gives index 0, which activate() advances to 1 (the on item); menuMusic then
	    // skips and menuSound writes true again. Stored false goes from 1 to 0 (the off item) in
	    // the same way.
	    if(SettingsManager.sharedSettingsManager().getBoolean("music")) {
	    	musicItem.setSelectedIndex(0);
	    	musicOn.setVisible(false);
	    	musicOff.setVisible(true);
	    	musicItem.activate();
	    } else {
	    	musicItem.setSelectedIndex(1);
	    	musicOn.setVisible(true);
	    	musicOff.setVisible(false);
	    	musicItem.activate();
	    }	    
	    soundItem.setPosition(ButtonSpacing * 1 + ButtonPosition, ButtonY);
	    soundOnItem.setPosition(0, 0);
	    soundOffItem.setPosition(0, 0);   
	    soundOn.setPosition(0, 0);
	    soundOff.setPosition(0, 0);
	    if(SettingsManager.sharedSettingsManager().getBoolean("sounds")) {
	    	soundItem.setSelectedIndex(0);
	    	soundOn.setVisible(false);
	    	soundOff.setVisible(true);
	    	soundItem.activate();
	    } else {
	    	soundItem.setSelectedIndex(1);
	    	soundOn.setVisible(true);
	    	soundOff.setVisible(false);
	    	soundItem.activate();
	    }
	    
	    menu = Menu.menu(musicItem, soundItem);
        
        menu.setPosition(0,0);       
        menu.setVisible(true);	        
        // The menu is given touch priority 100.
        menu.setIsTouchEnabled(true, 100);
	    addChild(menu, 100);
		
		setIsTouchEnabled(true);
		playSound = true;
	}	
	
	/**
	 * Reads the index after activate() has advanced it, so 0 means the user switched sound off.
	 * The button effect plays only when sound ends up on. No first-call guard exists here, so
	 * every resync rewrites the same value and, with sound on, plays the effect.
	 */
	public void menuSound() {
		if(soundItem.selectedIndex() == 0) {
    		SettingsManager.sharedSettingsManager().setValue("sounds", false);
    		soundOn.setVisible(false);
    		soundOff.setVisible(true);
    		playSound = false;
    	} else {
    		SettingsManager.sharedSettingsManager().setValue("sounds", true);
    		soundOn.setVisible(true);
    		soundOff.setVisible(false);
    		playSound = true;
    	}
	
	   if(playSound) SafeAudio.sharedManager().safePlayEffect("sfx_button");	 
    }

	public void menuMusic() {
		// the first activation after showing/hiding only syncs the toggle state
		if(!isfirstActivate)
		{
			// Turning music off stops the background track; turning it on always starts
			// "mainmenu", whichever screen is showing.
			if(musicItem.selectedIndex() == 0) 
			{
	    		SettingsManager.sharedSettingsManager().setValue("music", false);
	    		SafeAudio.sharedManager().stopBackgroundMusic();
	    		musicOn.setVisible(false);
	    		musicOff.setVisible(true);	    		
	    	} 
			else 
			{
	    		SettingsManager.sharedSettingsManager().setValue("music", true);
	            SafeAudio.sharedManager().safePlayMusic("mainmenu");
	    		musicOn.setVisible(true);
	    		musicOff.setVisible(false);	    		
	    	}		
		
		   if(playSound) SafeAudio.sharedManager().safePlayEffect("sfx_button");	 
		}
		else
		{
			isfirstActivate = false;
		}
	}
	
	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		// A hidden layer returns false, so the touch is not handled here.
		if(visible_) {
			return super.ccTouchesBegan(event);
		}
		return false;
	}
	
	@Override
	public boolean ccTouchesEnded(MotionEvent event) { 
		if(visible_) {
			return super.ccTouchesEnded(event);
		}
		return false;
	}
	
	 public void setAnalyticsPrefix(String p){
         analyticsPrefix = p;
    }
	 
	 /**
	  * Re-enables both toggles and resyncs them from the stored settings; the music resync uses up
	  * the first-call skip that hideLayer rearmed.
	  */
	 public void showLayer(){		  
		  musicItem.setIsEnabled(true);
		  soundItem.setIsEnabled(true); 
		  
		  if(SettingsManager.sharedSettingsManager().getBoolean("music")) {
		    	musicItem.setSelectedIndex(0);
		    	musicOn.setVisible(false);
		    	musicOff.setVisible(true);
		    	musicItem.activate();
		    } else {
		    	musicItem.setSelectedIndex(1);
		    	musicOn.setVisible(true);
		    	musicOff.setVisible(false);
		    	musicItem.activate();
		    }
		  
		  if(SettingsManager.sharedSettingsManager().getBoolean("sounds")) {
		    	soundItem.setSelectedIndex(0);
		    	soundOn.setVisible(false);
		    	soundOff.setVisible(true);
		    	soundItem.activate();
		    } else {
		    	soundItem.setSelectedIndex(1);
		    	soundOn.setVisible(true);
		    	soundOff.setVisible(false);
		    	soundItem.activate();
		    }		  
	 }
	 
	 /**
	  * Disables both toggles and rearms the skip, so the next showLayer resync leaves the music
	  * alone.
	  */
	 public void hideLayer(){		  
		  musicItem.setIsEnabled(false);
		  soundItem.setIsEnabled(false); 
		  isfirstActivate = true;		  
	 }
}
