/*
 * Builds the in-game pause screen: a cocos2d Menu of buttons over a dimmed full-screen sprite,
 * plus an embedded SettingsLayer that opens and closes by animated scaling. showLayer stops
 * background music, moves the menu and this layer to the origin and enables the items. hideLayer
 * restarts the world's music, moves everything to y -1000, disables input and then calls
 * MenuLayer's hideLayer. Button callbacks are bound by method-name strings and mostly forward to
 * menuDelegate; exit first asks for confirmation in an Android dialog. The isSetting flag pairs
 * the settings open and close animations so each runs only from the opposite state.
 */
package com.miromex.gameplay.layers;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import com.miromex.GetActivity;
import com.miromex.PlayerSettings;
import com.miromex.Yodo1Config;
import com.miromex.Yodo1Settings;
import com.miromex.menus.BounceMenuItem;
import com.miromex.menus.MainMenu;
import com.miromex.screens.MainMenuScreen;
import com.miromex.tools.Analytics;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.SafeAudio;
import com.drateno.cmmm.megajump.R;

import org.cocos2d.actions.ease.EaseBounceOut;
import org.cocos2d.actions.ease.EaseExponentialOut;
import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.DelayTime;
import org.cocos2d.actions.interval.ScaleTo;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemSprite;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.types.CCColor3B;

public class PauseMenuLayer extends MenuLayer implements Yodo1Config{
	
	Sprite resume;
    BounceMenuItem resumeItem;
    Sprite settings;
    BounceMenuItem settingsItem;
    Sprite settingsClose;
    BounceMenuItem settingsCloseItem;
    Sprite exit;
    BounceMenuItem exiteItem;
    Sprite store;
    BounceMenuItem storeItem;
    Sprite about;
    MenuItemSprite aboutItem;
    Sprite aboutSelected;
    Sprite help;
    MenuItemSprite helpItem;
    Sprite helpSelected;
    Sprite megacode;
	MenuItemSprite megacodeItem;
	
    Sprite m_backgroundSprite;
    
    /**
     * Set true by showLayer and false by hideLayer.
     */
    boolean isStarted = false;
    boolean playSound = false;
    /**
     * True from menuSettings until hideSettingsLayer runs, which is 0.5 s after menuSettingsClose
     * starts; while it stays true a second menuSettings tap is ignored.
     */
    boolean isSetting = false;
    
    Menu menu = null;
    
    SettingsLayer settingsLayer;
    
	/**
	 * The buttons at x 240 stack top to bottom as store (583), exit (483), settings (383) and
	 * resume (283), because cocos2d y grows upward.
	 */
	public static final int UI_MAINMENU_X = 240;
	public static final int UI_MAINMENU_Y = 483;
	public static final int UI_RESUME_X = 240;	
	public static final int UI_RESUME_Y = 283;
	
	public static final int UI_STORE_X = 240;
	public static final int UI_STORE_Y = 583;
	
	/**
	 * Only the x values are used for the bottom row; init takes its y from posAbout.
	 */
	public static final float UI_ABOUTITEM_X = 80;	
	public static final float UI_ABOUTITEM_Y = 37;
	
	public static final float UI_MEGACODE_X = 240;	
	public static final float UI_MEGACODE_Y = 37;
	
	public static final float UI_HELPITEM_X = 400;	
	public static final float UI_HELPITEM_Y = 37;	
	
	public static final int UI_SETTING_X = 240;
	public static final int UI_SETTING_Y = 383;
	
	/**
	 * Lower-left corner of the settings panel; its anchor is set to (0,0), so it grows out of this
	 * point.
	 */
	public static final int UI_SETTINGS_X = 70;	
	public static final int UI_SETTINGS_Y = 383;

	public PauseMenuLayer(){
		init();
	}
	
	private void init() {
		playSound = false;
		
		// Loads the atlas, then wraps its texture in a new AtlasSpriteManager that becomes a child
		// of this layer, leaving the loader's own manager where it is.
		AtlasLoader.LoadAtlas(GetActivity.activity, "game_layer_anti_aliased",".png");
		AtlasSpriteManager mgrOld = AtlasLoader.getSpriteManager("game_layer_anti_aliased");
		AtlasSpriteManager mgr = new AtlasSpriteManager(mgrOld.atlas().getTexture());
		addChild(mgr);
		
		resume = Sprite.sprite("Frames/button-resume.png");
        resumeItem = BounceMenuItem.item(resume, resume,resume, this, "menuResume");
        
        resumeItem.setPosition(UI_RESUME_X/*240*/,UI_RESUME_Y/*283*/);
        
        store = Sprite.sprite("Frames/store-button.png");
        storeItem = BounceMenuItem.item(store, store,store, this, "menuStore");        
        storeItem.setPosition(UI_STORE_X/*240*/,UI_STORE_Y/*583*/);  
        
        // The store button is hidden in demo builds; myUpdate repeats this check later.
        if(Yodo1Settings.getIsDemoVersion())   
        {
        	storeItem.setVisible(false);
        }
        else
        {
        	storeItem.setVisible(true);
        }
        
        exit = Sprite.sprite("Frames/exit-button.png");
        exiteItem = BounceMenuItem.item(exit, exit,exit, this, "exitToMainMenu");        
        exiteItem.setPosition(UI_MAINMENU_X/*240*/,UI_MAINMENU_Y/*483*/);        
                    
        m_backgroundSprite = Sprite.sprite("Frames/info-background.png");
		addChild(m_backgroundSprite, 0);
		// Position depends on m_bNormal: (160,240) when it is set, otherwise (240,400).
		m_backgroundSprite.setPosition(GetActivity.m_bNormal? 160 : 240, GetActivity.m_bNormal? 240 : 400);
		m_backgroundSprite.setVisible(false);
		// Stretches the background sprite by 240 and 480 so it covers the screen; an opacity of
		// 192 out of 255 lets the game show through dimmed.
		m_backgroundSprite.setScaleX(240);
		m_backgroundSprite.setScaleY(480);
		m_backgroundSprite.setOpacity(192);
                
        settingsLayer = SettingsLayer.node();        
        addChild(settingsLayer, 20);
        // Starts at a tiny non-zero scale so menuSettings can animate it up to 1.
        settingsLayer.setScale(0.00001f);
        settingsLayer.setAnchorPoint(0, 0);
        settingsLayer.setPosition(UI_SETTINGS_X/*70*/, UI_SETTINGS_Y/*383*/); 
        settingsLayer.analyticsPrefix = "MainMenu";
        // Disables the panel's toggles and rearms its first-activation skip before it is ever
        // shown.
        settingsLayer.hideLayer();
        
        settings = Sprite.sprite("Frames/seting-button.png");
        settingsItem = BounceMenuItem.item(settings, settings,settings, this, "menuSettings");        
        settingsItem.setPosition(UI_SETTING_X/*240*/,UI_SETTING_Y/*383*/);  
        
        settingsClose = Sprite.sprite("Frames/button-optionsclose.png");
        settingsCloseItem = BounceMenuItem.item(settingsClose, settingsClose,settingsClose, this, "menuSettingsClose");        
        // Sits at x 55 on the settings row and starts shrunk; only menuSettings makes it visible
        // and enabled.
        settingsCloseItem.setPosition(55,UI_SETTING_Y/*383*/);  
        settingsCloseItem.setScale(0.00001f);
        
        about = Sprite.sprite("Frames/info-about.png");
        aboutSelected = Sprite.sprite("Frames/info-about.png");
        // The pressed image is the same art tinted grey (100,100,100), which gives tap feedback.
        aboutSelected.setColor(new CCColor3B(100,100,100));
        aboutItem = MenuItemSprite.item(about, aboutSelected,about, this, "menuFacebook");
        aboutItem.setIsEnabled(true);
        
        megacode = Sprite.sprite("Frames/info-megacode.png");
        megacodeItem = MenuItemSprite.item(megacode, megacode,megacode, this, "menuMegaCode");
        
        help = Sprite.sprite("Frames/info-help.png");
        helpSelected = Sprite.sprite("Frames/info-help.png");
        helpSelected.setColor(new CCColor3B(100,100,100));
        helpItem = MenuItemSprite.item(help, helpSelected,help, this, "menuHelp");
               
        // The bottom row's y is 25 when m_bNormal is set and 37 otherwise.
        int posAbout = GetActivity.m_bNormal? 25 : 37;
        aboutItem.setPosition(UI_ABOUTITEM_X, posAbout);    
        megacodeItem.setPosition(UI_MEGACODE_X, posAbout);
        helpItem.setPosition(UI_HELPITEM_X, posAbout);      
                
		playSound = true;
		
		// Placed at z 100, above settingsLayer (20) and the background (0), so the buttons stay on
		// top.
		menu = Menu.menu(resumeItem, settingsItem, settingsCloseItem, aboutItem, megacodeItem, helpItem, storeItem, exiteItem);
        menu.setPosition(0,0);        
        addChild(menu, 100);
	}
	 
	/**
	 * Re-reads the demo flag so the store button's visibility follows changes made after
	 * construction.
	 */
	public void myUpdate() {
		if (Yodo1Settings.getIsDemoVersion())   
        {
        	storeItem.setVisible(false);
        }
        else
        {
        	storeItem.setVisible(true);
        }
	};
	
  public void hideLayer(){
	  Log.i("PauseMenuLayer", "Hiding Pause Menu");
	  if(isStarted) {}
	  // The world whose productID matches gets the "magica" track; every other world gets
	  // "maingame_low".
	  if(PlayerSettings.sharedInstance().getSelectedWorld().productID.equals("com.getsetgames.megajump.worlds.magica")){
		  SafeAudio.sharedManager().safePlayMusic("magica");
	  }
	  else{
		  SafeAudio.sharedManager().safePlayMusic("maingame_low");
	  }
	  isStarted = false;	 
	  
	  // Moves the menu off-screen, hides it and turns off its touches, so hidden buttons cannot
	  // catch taps; showLayer undoes each of these steps.
	  menu.setPosition(0,-1000);
	  menu.setVisible(false);
	  menu.setIsTouchEnabled(false);	 	  
	  
	  // showLayer re-enables these same four items.
	  aboutItem.setIsEnabled(false);
	  storeItem.setIsEnabled(false);
	  resumeItem.setIsEnabled(false);
	  settingsItem.setIsEnabled(false);	  
	  
	  m_backgroundSprite.setVisible(false);
	  
	  setVisible(false);
	  setPosition(0, -1000);
	  
	  super.hideLayer(); 
  }
  
  public void menuMainMenu(){
	 menuDelegate.menuMainMenu();
  }
  
  /**
   * Swaps the settings button for the close button and grows the panel, all over 0.5 s. The
   * settings button eases from 1 down to 0.000001, the close button bounces from 0.000001 up to 1,
   * and the panel resyncs its toggles before it grows.
   */
  public void menuSettings(){   
	  if(!isSetting)
	  {
		isSetting = true;
		float animLength = 0.5f;
		
		// Stops any running tween first; otherwise an unfinished scale from an earlier open or
		// close would overwrite the reset scale.
		settingsItem.stopAllActions();
		settingsItem.setScale(1);
		settingsItem.setIsEnabled(false);
		settingsItem.runAction(EaseExponentialOut.action(ScaleTo.action(animLength, 0.000001f)));
		
		
		settingsCloseItem.setVisible(true);
		settingsCloseItem.stopAllActions();
		settingsCloseItem.setScale(0.000001f);
		settingsCloseItem.setIsEnabled(true);
		settingsCloseItem.runAction(EaseBounceOut.action(ScaleTo.action(animLength, 1)));		
		
		settingsLayer.showLayer();
		settingsLayer.stopAllActions();
		settingsLayer.setScale(0.000001f);
		settingsLayer.runAction(EaseExponentialOut.action(ScaleTo.action(animLength, 1)));
	  }
  }
  
  /**
   * Reverse of menuSettings. It leaves isSetting true, so reopening is blocked until the queued
   * hideSettingsLayer call runs.
   */
  public void menuSettingsClose(){    
	  if(isSetting)
	  {
		float animLength = 0.5f;
		
		settingsCloseItem.stopAllActions();
		settingsCloseItem.setScale(1);
		settingsCloseItem.setIsEnabled(false);
		settingsCloseItem.runAction(EaseExponentialOut.action(ScaleTo.action(animLength, 0.000001f)));		
		
		settingsItem.stopAllActions();
		settingsItem.setScale(0.00001f);
		settingsItem.setIsEnabled(true);
		settingsItem.runAction(EaseBounceOut.action(ScaleTo.action(animLength, 1)));		
		
		settingsLayer.stopAllActions();
		settingsLayer.setScale(1);
		settingsLayer.runAction(EaseExponentialOut.action(ScaleTo.action(animLength, 0.000001f)));
		// hide the settings layer once the shrink animation has finished
		runAction(Sequence.actions(DelayTime.action(animLength), CallFunc.action(this,"hideSettingsLayer")));
	  }
  } 
  
  /**
   * Called by the delayed CallFunc after the panel has shrunk. It clears isSetting so the panel
   * can be opened again, hides the close button and disables the panel's toggles.
   */
  public void hideSettingsLayer()
  {
	  isSetting = false;
	  settingsCloseItem.setVisible(false);
	  settingsLayer.hideLayer();
  }
  
  /**
   * Shows a cancelable message dialog whose OK button only dismisses it;
   * setCanceledOnTouchOutside(false) keeps taps outside the dialog from closing it.
   */
  public void menuGameCircle(){
	  AlertDialog.Builder builder = new AlertDialog.Builder(GetActivity.activity);
			builder.setMessage(GetActivity.activity.getString(R.string.Msg_cannotNetServices))
			       .setCancelable(true)
			       .setPositiveButton("ok", new DialogInterface.OnClickListener() {
			           public void onClick(DialogInterface dialog, int id) {
			           }
			       });
			AlertDialog alert = builder.create();
			alert.setCanceledOnTouchOutside(false);
			alert.show();
  }
  
  public void menuResume(){
	 menuDelegate.menuResume();
  }
  
  /**
   * Logs an analytics page view before handing off to the delegate.
   */
  public void menuStore(){
	 Analytics.getInstance().trackPageview("/app/Game/PauseMenu/Store/");
     menuDelegate.menuStore();
  }   
  
  /**
   * Turns touches on the whole menu off or on without changing its visibility; menuUnlock reverses
   * it.
   */
  public void menuLock(){
	  menu.setIsTouchEnabled(false);
  }
  
  public void menuUnlock(){
	  menu.setIsTouchEnabled(true);
  }
  
  /**
   * The dialog can be closed with back but not by tapping outside it. "No" only cancels. "Yes"
   * shuts down the running game in MainMenuScreen.m_Game and clears that reference, replaces the
   * scene with a new MainMenu and then notifies the delegate.
   */
  public void exitToMainMenu(){
	  AlertDialog.Builder alertDialog = new AlertDialog.Builder(GetActivity.activity);
		alertDialog.setMessage(GetActivity.activity.getString(R.string.Msg_mainMenu))
		.setCancelable(true)
		.setPositiveButton(
		GetActivity.activity.getString(R.string.Msg_exit_yes),
		new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
			    MainMenuScreen.m_Game.shutdown();
			    MainMenuScreen.m_Game = null;
			    Director.sharedDirector().replaceScene(MainMenu.node(GetActivity.activity));
			    menuDelegate.exitToMainMenu();
			    dialog.cancel();
		}
		})
		.setNegativeButton(GetActivity.activity.getString(R.string.Msg_exit_no),
		new DialogInterface.OnClickListener() {
		public void onClick(DialogInterface dialog, int id) {
			dialog.cancel();
		}
		});		
			AlertDialog alert = alertDialog.create();
			alert.setCanceledOnTouchOutside(false);
			alert.show();	    
  }
	 
 public void showLayer(){
	 Log.i("PauseMenuLayer", "Showing Pause Menu");	  	
	 // Music stays stopped while the pause screen is up; hideLayer starts the world track again.
	 SafeAudio.sharedManager().stopBackgroundMusic();
	  menu.setPosition(0,0);
	  menu.setVisible(true);
	  menu.setIsTouchEnabled(true);
	
	  aboutItem.setIsEnabled(true);
	  storeItem.setIsEnabled(true);
	  resumeItem.setIsEnabled(true);
	  settingsItem.setIsEnabled(true);	 
	  
	  m_backgroundSprite.setVisible(true);
	  
	  isStarted = true;	  
	  
	  // The base class runs its own show logic before this layer is moved back to the origin and
	  // made visible.
	  super.showLayer();
	  setPosition(0,0);
	  setVisible(true);
 }
 
 /**
  * Callback of aboutItem; it opens the about screen through GetActivity.
  */
 public void menuFacebook(){
	 GetActivity.LaunchYodo1About();
 }
 
 public void menuTwitter(){
	 GetActivity.LaunchWebView("http://mobile.twitter.com/examplestudio");
 }
 
 public void menuYoutube(){
	 GetActivity.LaunchWebView("http://www.youtube.com/examplestudio");
 }
 
 public void menuMegaCode(){
 }
 
 /**
  * Callback of helpItem; it opens the help screen through GetActivity.
  */
 public void menuHelp(){
	 GetActivity.LaunchYodo1Help();
 }
 
}
