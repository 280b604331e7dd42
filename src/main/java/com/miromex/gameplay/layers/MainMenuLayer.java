/*
 * Builds and runs the game's title screen as a cocos2d layer. It holds a background, a play button
 * and a settings button that opens a scaled-in SettingsLayer, plus about, help and exit buttons;
 * the PaymentInform group and the demo state decide whether a store button and a more-games button
 * appear. Buttons and timed CallFunc steps call back into this class by method-name string, so
 * those public method names are part of the wiring. Settings opens and closes by scaling and
 * sliding items over 0.5 s, with m_bisSetting pairing the two. A one-time promotion layer follows
 * a show, out, hide and shutdown chain, and the static m_instance lets show() and hide() reach the
 * most recently built layer.
 */
package com.miromex.gameplay.layers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.MotionEvent;

import com.miromex.GetActivity;
import com.miromex.MegaPointsManager;
import com.miromex.PaymentInform;
import com.miromex.SettingsManager;
import com.miromex.Yodo1Config;
import com.miromex.Yodo1Settings;
import com.miromex.menus.BounceMenuItem;
import com.miromex.menus.BounceToggleMenuItem;
import com.miromex.menus.MenuDelegate;
import com.miromex.store.pages.singleproduct.ConfirmPurchaseCallback;
import com.miromex.tools.Analytics;
import com.miromex.tools.SafeAudio;
import com.drateno.sdk.game.Drateno4GameSmsPay;
import com.drateno.sdk.game.Drateno4GameSmsPayListener;

import java.util.Random;

import org.cocos2d.actions.Scheduler;
import org.cocos2d.actions.ease.EaseBounceOut;
import org.cocos2d.actions.ease.EaseExponentialOut;
import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.DelayTime;
import org.cocos2d.actions.interval.MoveBy;
import org.cocos2d.actions.interval.ScaleTo;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemSprite;
import org.cocos2d.menus.MenuItemToggle;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.opengl.Texture2D;
import org.cocos2d.types.CCColor3B;

/**
 * The main menu.
 *
 */
public class MainMenuLayer extends MenuLayer implements Yodo1Config, ConfirmPurchaseCallback {
	/**
	 * Receives the requests for options, world selection and the store. It is never assigned in
	 * this class, so it must be set before those buttons are pressed.
	 */
	public MenuDelegate menuDelegate;

	SettingsLayer settingsLayer;
    Yodo1PromotionLayer m_promotionLayer;

    public static final int UI_SETTINGS_X = 30;
    public static final int UI_SETTINGS_Y = 141;
    public static final int UI_MOREGAME_X = 240;
    public static final int UI_MOREGAME_Y = 356;
    /**
     * Settings button x is 240, the same as the play button, in the group that gets no store
     * button. Otherwise it is 140, so settings and the store at 340 sit evenly either side of
     * play.
     */
    public static final int UI_SETTING_X = PaymentInform.isTencentGroup()?240:140;
    public static final int UI_SETTING_Y = 156;
    public static final int UI_SETTINGCLOSE_X = 55;

    public static final int UI_SHOP_X = 340;
    public static final int UI_SHOP_Y = 156;

    public static final int UI_PLAYITEM_X = 240;
    public static final int UI_PLAYITEM_Y = 256;

    public static final float UI_HELPITEM_X = 80;
    public static final float UI_HELPITEM_Y = 37;

    public static final float UI_ABOUTITEM_X = 240;
    public static final float UI_ABOUTITEM_Y = 37;

    public static final float UI_EXITITEM_X = 400;
    public static final float UI_EXITITEM_Y = 37;


    /**
     * Static request flag read by tick(). When it is true, tick starts the promotion's exit
     * animation, clears the flag and marks the promotion as already seen.
     */
    public static boolean isPromotionDialogSkip = false;
    boolean m_bShowFeatured = false;
    /**
     * True only between the end of showLayer() and the next hideLayer(); the constructor starts it
     * false.
     */
    boolean m_bIsShown = false;
    /**
     * Set when the settings panel opens. Only hideSettingsLayer() or resetSettingsMenu(false)
     * clears it, so it stays true through the 0.5 s close animation.
     */
    boolean m_bisSetting = false;
	Random rand = new Random();
	
    // Menu Buttons
    BounceToggleMenuItem musicOnItem;
    BounceToggleMenuItem musicOffItem;
    BounceToggleMenuItem soundOnItem;
    BounceToggleMenuItem soundOffItem;
    BounceMenuItem playItem;
    BounceMenuItem morgameItem;
    BounceMenuItem settingsItem;
    BounceMenuItem settingsCloseItem;
    BounceMenuItem shopItem;
    MenuItemSprite facebookItem;
    MenuItemSprite helpItem;
    MenuItemSprite exitItem;

    // Menu Sprites
    Sprite downloaded;
    Sprite musicOn;
    Sprite musicOff;
    Sprite soundOn;
    Sprite soundOff;
    Sprite closeButton;
    Sprite downloadButton;
    Sprite play;
    Sprite settings;
    Sprite settingsClose;
    Sprite facebook;
    Sprite facebookSelected;
    Sprite help;
    Sprite helpSelected;
    Sprite morgameSprite;
    Sprite shopSprite;
    Sprite exitSprite;
    Sprite exitedSprite;
	
    MenuItemToggle musicItem;
	MenuItemToggle soundItem;   		
	AtlasSprite moreAnim;
	float moreTimer;
	/**
	 * Stays false until showLayer() has run, so menuSound() plays no click effect before the menu
	 * is first shown.
	 */
	boolean playSound = false;
	boolean isActive = false;
    boolean inputLocked = false;
    long mainMenuInputLag = 60;
    long gameInputLag = 30;
	/**
	 * Last constructed layer, used by the static show() and hide(). shutdown() sets it back to
	 * null, which turns both into no-ops.
	 */
	private static MainMenuLayer m_instance = null;
    /**
     * True from the moment the payment dialog is posted until one of its listener callbacks fires.
     * While it is true, ActivationGo() does nothing, so repeated presses open only one dialog.
     */
    public boolean isActivationPopUped = false;

    // Creates a new main menu layer
    public static MainMenuLayer node(Activity c)
    {
    	return new MainMenuLayer(c);
    }
    
    // Initializes the Menu Layer. Adds the background and the menu items
    protected MainMenuLayer(Activity c)
    {   
    	m_bIsShown = false;
        // Each new layer replaces the previous one as the target of the static show() and hide().
        m_instance = this;

        // Enable AntiAlias textures
        Texture2D.setAntiAliasTexParameters();
        // Forces the shared scheduler back to normal speed, so menu actions run in real time
        // whatever scale was set before.
        Scheduler.sharedScheduler().setTimeScale(1.0f);
        
        playSound = false;
        setIsTouchEnabled(true);        
        closeButton = Sprite.sprite("Frames/featured-button-close.png");
        downloadButton = Sprite.sprite("Frames/featured-button-download.png");
        
        // ** Add background
        Sprite background = Sprite.sprite("megajump-android-title.png");
        // Z orders decide the drawing order: background 16, settings layer 20, menu 100 and
        // promotion layer 1000. The promotion therefore covers everything, and the buttons draw
        // over the settings panel.
        addChild(background, 16);
        background.setScale(1.0f);
        // The background's centre depends on GetActivity.m_bNormal: (171, 190) when it is set,
        // (256, 290) otherwise.
        background.setPosition((GetActivity.m_bNormal?171.0f:256.0f),(GetActivity.m_bNormal?190.0f:290.0f) );
        background.setVisible(true);

  
        play = Sprite.sprite("Frames/title-button-play.png");
        play.setVisible(false);
        // The target name string is resolved against this object at run time, so menuPlay, like
        // every other callback name passed in this constructor, must keep its exact public name.
        playItem = BounceMenuItem.item(play, play, play, this, "menuPlay");
        playItem.setPosition(UI_PLAYITEM_X, UI_PLAYITEM_Y);
        playItem.setScale(1.0f);

        // ****************************************************
        // *Create Settings Layer, hidden, ready for animation*
        // ****************************************************
        settingsLayer = SettingsLayer.node();
        addChild(settingsLayer, 20);
        // A near-zero scale keeps the panel effectively invisible while it is still in the scene;
        // menuSettings() scales it to 1 over 0.5 s. With anchor (0, 0) it grows out of its
        // lower-left corner at (30, 141).
        settingsLayer.setScale(0.00001f);;
        settingsLayer.setAnchorPoint(0 , 0);
        settingsLayer.setPosition(UI_SETTINGS_X,UI_SETTINGS_Y);
        settingsLayer.analyticsPrefix = "MainMenu";


        // ************************************************
        // *Create Front Menu Settings Button (moves out *
        // *when main settings layer opens               *
        // ************************************************
        settings = Sprite.sprite("Frames/seting-button.png");
        settingsItem = BounceMenuItem.item(settings, settings, settings, this, "menuSettings");
        
        // The demo hides the store button, so settings moves to x 240. ActivationGo() repeats this
        // check after a successful purchase to move it back to UI_SETTING_X.
        settingsItem.setPosition(Yodo1Settings.getIsDemoVersion() ? 240 : UI_SETTING_X,UI_SETTING_Y);

        // ************************************************
        // *Create Close Settings Menu Button (+ animates *
        // ************************************************
        settingsClose = Sprite.sprite("Frames/button-optionsclose.png");
        settingsCloseItem = BounceMenuItem.item(settingsClose, settingsClose, settingsClose, this, "menuSettingsClose");
        settingsCloseItem.setPosition(UI_SETTINGCLOSE_X,UI_SETTINGS_Y);
        // Starts collapsed; menuSettings() grows it and menuSettingsClose() collapses it again.
        settingsCloseItem.setScale(0.00001f);
    	
        // *************
        // *Help,About,Exit*
        // *************
        facebook  = Sprite.sprite("Frames/info-about.png");
        facebookSelected = Sprite.sprite("Frames/info-about.png");
        // The pressed-state copy is tinted grey (100, 100, 100) as touch feedback. The about, help
        // and exit buttons all follow this pattern.
        facebookSelected.setColor(new CCColor3B(100, 100, 100));
        facebookItem = MenuItemSprite.item(facebook,  facebookSelected, facebook, this, "menuFacebook");
        facebookItem.setIsEnabled(true);  
        facebookItem.setScaleX(1.0f);
        


        help  = Sprite.sprite("Frames/info-help.png");
        helpSelected = Sprite.sprite("Frames/info-help.png");
        helpSelected.setColor(new CCColor3B(100, 100, 100));
        helpItem = MenuItemSprite.item(help, helpSelected, help, this, "menuHelp");
        helpItem.setScaleX(1.0f);

    	
        // morgameItem is created only in this PaymentInform group and stays null otherwise, so
        // every later use of it sits behind the same isTelecomGroup() check.
        if (PaymentInform.isTelecomGroup()) {
	        morgameSprite  = Sprite.sprite("Frames/yodo1morngame.png");
	        morgameItem = BounceMenuItem.item(morgameSprite,  morgameSprite, morgameSprite, this, "moreGame");
	        morgameItem.setPosition(UI_MOREGAME_X,UI_MOREGAME_Y);
        }

        // shopItem is built only outside the no-store group and is left null there. Every later
        // use repeats this negated check, and the store animations also skip the demo, where the
        // button is hidden.
        if (!PaymentInform.isTencentGroup()) {
	        shopSprite  = Sprite.sprite("Frames/store-button.png");
	        shopItem = BounceMenuItem.item(shopSprite,  shopSprite, shopSprite, this, "menuStore");
	        shopItem.setPosition(UI_SHOP_X,UI_SHOP_Y);         
	        if(Yodo1Settings.getIsDemoVersion())
	             shopItem.setVisible(false);
            else
             shopItem.setVisible(true);
        }
     	   
        exitSprite  = Sprite.sprite("Frames/info-exit.png");
        exitedSprite = Sprite.sprite("Frames/info-exit.png");
        exitedSprite.setColor(new CCColor3B(100, 100, 100));
        exitItem = MenuItemSprite.item(exitSprite, exitedSprite, exitSprite, this, "exitGame");
        exitItem.setPosition(UI_EXITITEM_X,UI_EXITITEM_Y); 
        exitItem.setScaleX(1.0f);
        // ********************
      // *Create Main Menu *
     // ********************
        if (GetActivity.m_bNormal)
        {

        }
        facebookItem.setPosition(UI_ABOUTITEM_X, UI_ABOUTITEM_Y);
        helpItem.setPosition(UI_HELPITEM_X,UI_HELPITEM_Y);
        // Picks the item list from the two group checks. In the no-store group neither optional
        // button is added. Otherwise the store is added, and the more-games button joins it in the
        // other group.
        if (PaymentInform.isTelecomGroup() && !PaymentInform.isTencentGroup()) {
        	menu = Menu.menu(playItem, settingsItem, settingsCloseItem, facebookItem,helpItem,shopItem, morgameItem, exitItem);
        }
        else if (!PaymentInform.isTelecomGroup() && !PaymentInform.isTencentGroup()){
        	menu = Menu.menu(playItem, settingsItem, settingsCloseItem, facebookItem,helpItem,shopItem,exitItem);
        }
        else {
        	menu = Menu.menu(playItem, settingsItem, settingsCloseItem, facebookItem,helpItem,exitItem);
        }
        
        menu.setPosition(0,0);
        
        // The menu stays hidden after construction; it first appears when showLayer() makes every
        // direct child visible.
        menu.setVisible(false);
        addChild(menu, 100);
        setVisible(true); 
        isActive = true;        
        menu.setVisible(false);
        // Outside the demo the promotion is offered once. While s_isHadpopUpPromotionDlg is false,
        // a promotion layer is built and settings is disabled until promotionPageShow() runs, or
        // at once if the layer has nothing to show. In the demo the flag is set instead, so no
        // promotion is built.
        if(!Yodo1Settings.getIsDemoVersion())
        {
         if(!Yodo1Settings.s_isHadpopUpPromotionDlg)
         {
          m_promotionLayer = Yodo1PromotionLayer.node(c);
          settingsItem.setIsEnabled(false);
          if(!m_promotionLayer.getResisEmpty())
          {
           // Added collapsed; the CallFunc queued 0.5 s later reveals it through
           // promotionPageShow().
           addChild(m_promotionLayer,1000);
           m_promotionLayer.setScale(0.00001f);
           m_promotionLayer.setAnchorPoint(0,0);
           //invoke promotionPageShow fun. when the mainmenu layer show over
           runAction(Sequence.actions(DelayTime.action(0.5f), CallFunc.action(this, "promotionPageShow")));
          }
          else
           settingsItem.setIsEnabled(true);
         }
        }
        else
        	Yodo1Settings.s_isHadpopUpPromotionDlg = true;

    }


    public void moreGame()
    {
    	// Opens a fixed page in the activity's web view; this is the more-games button's target.
    	GetActivity.LaunchWebView("http://wapgame.189.cn/hd/yx?CAF=20110041");
    }
    
    public void animateMoreGames()
    {
    	
    }

    @Override
    public void ccAccelerometerChanged(float accelX, float accelY, float accelZ)
    {

        super.ccAccelerometerChanged(accelX,accelY,accelZ);
    }
        
    /**
     * visible_ is this node's own visibility, which hideLayer() clears, so a hidden main menu
     * reports every touch as unhandled.
     */
    public boolean ccTouchesBegan(MotionEvent event)
    {
        // This checks to make sure that the menu is visible
        // If menu is invisible the event is not handled and false is returned
        if(visible_)
            
            return super.ccTouchesBegan(event);
        
        else
            
            return false;
    }
    
    public boolean ccTouchesEnded(MotionEvent event)
    { 
        // This checks to make sure that the menu is visible
        // If menu is invisible the event is not handled and false is returned
        if(visible_)
            
            return super.ccTouchesEnded(event);
        
        else
            
            return false;
        
    }
     
    
    // Hides the layer (and it's children) and stops input
    public void hideLayer()
    {
        	// Sets an input lag of 15, against the 60 that showLayer() restores.
        	Director.sharedDirector().changeInputLag(15L);
        	m_bIsShown = false;
            isActive = false;
            setIsTouchEnabled(false);
            
            // ** Hide child menus
            settingsLayer.hideLayer();
            // Moving the layer to y -1000 keeps it off screen in addition to hiding it.
            setPosition(0, -1000);
            
      
	    // Net result of these lines: the layer ends invisible and isActive ends true, while touch
	    // stays disabled from above.
	    setVisible(true);
            isActive = true;
            
	    setVisible(false);
            // Each direct child, such as the background, settings layer and menu, is hidden one by
            // one; showLayer() reverses this with the same loop.
            if (children!=null)
            {
                
                for(int i=0; i<children.size(); i++)
                {
                    CocosNode child = (CocosNode)children.get(i);
                    child.setVisible(false);
                }
            }
            
            System.gc();
    }
    
    public void menuGetSet()
    {
    	// Logs the page view, then hands a web address to whichever app handles ACTION_VIEW,
    	// started from GetActivity.activity.
    	Analytics.getInstance().trackPageview("/app/MainMenu/GetSet/");
        Uri uri = Uri.parse("http://www.google.com");
        Intent intent = new Intent(android.content.Intent.ACTION_VIEW, uri);
        GetActivity.activity.startActivity(intent);
    }
    
    public void menuMore()
    {
    	Analytics.getInstance().trackPageview("/app/MainMenu/MoreGames/");
    }
    
    // Toggles the music on and off
    public void menuMusic()
    {
        // ** Change the visible sprite
        if (musicItem.selectedIndex() == 0)
        {
        	// Index 0 is treated as the toggle moving to off: the setting is stored as false,
        	// music stops and the off sprite replaces the on sprite. Any other index stores true
        	// and restarts the "mainmenu" track.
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
    }
    
    public void menuOpenfeint()
    {
    }
        
    // Launches the options menu again
    public void menuOptions()
    {
    	// Delegates without hiding this layer, unlike menuPlay().
    	menuDelegate.menuOptions();
    }
    
    
    // Starts the game, or asks for activation once the demo is finished
    public void menuPlay()
    {
    	// With the demo version and the tutorial finished, a finished demo calls ActivationGo()
    	// and leaves this layer on screen. An unfinished demo, the demo before the tutorial, and
    	// the full version all hide the layer and ask the delegate for the world selector.
    	if (Yodo1Settings.getIsFinishTutorial() && Yodo1Settings.getIsDemoVersion()) {
            if (Yodo1Settings.getIsFinishDemo()) {
                ActivationGo();
    	    }
    	    else {
    			hideLayer();
    	        menuDelegate.menuWorldSelector();
    	    }
    	}
    	else {
			hideLayer();
		    menuDelegate.menuWorldSelector();
    	}
        // In the demo before the tutorial is finished, the saved and free-star flags are cleared.
        if (Yodo1Settings.getIsDemoVersion() && !Yodo1Settings.getIsFinishTutorial())
        {
            Yodo1Settings.setIsSaved(false);
            Yodo1Settings.setIsUsedFreeStar(false);
        }
        // Pressing play marks the promotion as seen, so a MainMenuLayer built later while this
        // flag holds builds no promotion layer.
        Yodo1Settings.s_isHadpopUpPromotionDlg = true;
   }
   
    public void menuProperties ()
    {
    }
    
    // Toggles the sound on and off, also changes the sprites
    public void menuSound()
    {
        // ** Switch sprites
        if (soundItem.selectedIndex() == 0)
        {
        	// As in menuMusic(), index 0 means switching off. Here only the stored "sounds" value
        	// and the sprites change; no audio is stopped.
        	SettingsManager.sharedSettingsManager().setValue("sounds", false);
            soundOn.setVisible(false);
            soundOff.setVisible(true);
            
        }
        
        else
        {
        	SettingsManager.sharedSettingsManager().setValue("sounds", true);
            soundOn.setVisible(true);
            soundOff.setVisible(false);   
        }
        
        if (playSound)
        {
        	SafeAudio.sharedManager().safePlayEffect("sfx_button");  
        }
    }
    
    public void menuStore()
    {
       menuDelegate.menuStore();
    }
    
    public void onExit()
    {
    	// Unschedules this layer's timers before the base class exits, so no scheduled call
    	// reaches a layer that is leaving the scene.
    	Scheduler.sharedScheduler().unschedulerAll(this);
    	super.onExit();
    }
    
    public void menuFacebook()
    {
         // Target of the about button; opens the about screen through GetActivity.
         GetActivity.LaunchYodo1About();
    }
    
    public void menuTwitter()
    {
         GetActivity.LaunchWebView("http://mobile.twitter.com/examplegame");
    }
    
    public void menuYoutube()
    {
    	GetActivity.LaunchWebView("http://www.youtube.com/examplestudio");
    }
    
    public void menuMegaCode()
    {
    	
    }
    
    public void menuHelp()
    {
    	GetActivity.LaunchYodo1Help();
    }
    
    public void exitGame()
    {
    	// Target of the exit button; the exit itself is handled by GetActivity.
    	GetActivity.LaunchYodo1Exit();
    }
    
   //displays promotional dialog
    public void promotionPageShow(){
      float timer = 0.5f;

      // Each button is stopped and snapped to its home position first, so a half-finished tween
      // cannot offset the slide. Each then moves right over 0.5 s, e.g. play from x 240 to 720 and
      // the store from 340 to 1020.
      playItem.stopAllActions();
      playItem.setPosition(UI_PLAYITEM_X,UI_PLAYITEM_Y);
      playItem.runAction(EaseExponentialOut.action(MoveBy.action(timer, 480.0f,0)));
 
      if (PaymentInform.isTelecomGroup()) {
	      morgameItem.stopAllActions();
	      morgameItem.setPosition(UI_MOREGAME_X,UI_MOREGAME_Y);
	      morgameItem.runAction(EaseExponentialOut.action(MoveBy.action(timer, 480.0f,0)));
      }

      if (!PaymentInform.isTencentGroup() && !Yodo1Settings.getIsDemoVersion())
      {
    	  shopItem.stopAllActions();
		  shopItem.setPosition(UI_SHOP_X,UI_SHOP_Y);
		  shopItem.runAction(EaseExponentialOut.action(MoveBy.action(timer,  680.0f,0)));
      }

      settingsItem.stopAllActions();
      // Settings starts at twice its home x and moves by that amount again. With UI_SETTING_X 140
      // it goes from 280 to 560; with 240 it goes from 480 to 960. promotionPageHide() restarts it
      // from this 4x point.
      settingsItem.setPosition(UI_SETTING_X*2, UI_SETTING_Y);
      settingsItem.runAction(EaseExponentialOut.action(MoveBy.action(timer, UI_SETTING_X*2, 0)));

      // Shown first, then scaled from near zero to 1 with the same 0.5 s ease as the buttons.
      m_promotionLayer.showLayer();
      m_promotionLayer.stopAllActions();
      m_promotionLayer.setScale(0.000001f);
      m_promotionLayer.runAction(EaseExponentialOut.action(ScaleTo.action(timer, 1f)));
      // Re-enables the settings button that the constructor disabled while the promotion was
      // pending.
      settingsItem.setIsEnabled(true);
    }

    public void promotionPageOut(){
        // isSkiping makes repeated skip requests start the exit only once; the 0.1 s delay then
        // runs promotionPageHide().
        if(!m_promotionLayer.isSkiping)
        {
         m_promotionLayer.isSkiping = true;
         //invoke promotionPageHide fun. when the promotionPageShow layer hide over
         runAction(Sequence.actions(DelayTime.action(0.1f), CallFunc.action(this, "promotionPageHide")));
        }
    }
    public void promotionPageHide(){
        float timer = 0.5f;
        playItem.stopAllActions();
        // Each button restarts from where promotionPageShow() left it and bounces back by the same
        // distance, e.g. play from 720 to 240 and the store from 1020 to 340.
        playItem.setPosition(UI_PLAYITEM_X+480.0f,UI_PLAYITEM_Y);
        playItem.runAction(EaseBounceOut.action(MoveBy.action(timer,-480.0f,0)));
   
        if(PaymentInform.isTelecomGroup()) {	   
			morgameItem.stopAllActions();
			morgameItem.setPosition(UI_MOREGAME_X+480.0f,UI_MOREGAME_Y);
			morgameItem.runAction(EaseBounceOut.action(MoveBy.action(timer, -480.0f,0)));
        }

        if (!PaymentInform.isTencentGroup() && !Yodo1Settings.getIsDemoVersion())
        {
      	  shopItem.stopAllActions();
      	  shopItem.setPosition(UI_SHOP_X+680.0f,UI_SHOP_Y);
      	  shopItem.runAction(EaseBounceOut.action(MoveBy.action(timer,  -680.0f,0)));
        }

        settingsItem.stopAllActions();
        // Settings starts at 4 × UI_SETTING_X and moves back 3 ×, ending at its home: with 140 it
        // goes from 560 to 140.
        settingsItem.setPosition(UI_SETTING_X*4, UI_SETTING_Y);
        settingsItem.runAction(EaseBounceOut.action(MoveBy.action(timer, -UI_SETTING_X*3, 0)));

        m_promotionLayer.stopAllActions();
        m_promotionLayer.setScale(1f);
        // The promotion shrinks over the same 0.5 s, and the delayed CallFunc below waits exactly
        // that long before hidePromotionLayer() runs.
        m_promotionLayer.runAction(EaseExponentialOut.action(ScaleTo.action(timer, 0.000001f)));
        
        //invoke hidePromotionLayer fun. when the promotion layer hide over
        runAction(Sequence.actions(DelayTime.action(timer), CallFunc.action(this, "hidePromotionLayer")));
    }
    
    public void hidePromotionLayer(){
        // Last step of the promotion chain: the layer is hidden and shut down, but
        // m_promotionLayer keeps its reference.
        m_promotionLayer.hideLayer();
        m_promotionLayer.shutdown();
        
    }
    //displays settings dialog
    public void menuSettings(){
      // m_bisSetting is cleared in hideSettingsLayer(), 0.5 s after closing, and when the layer is
      // shown again. Presses during the close animation are therefore ignored.
      if (!m_bisSetting) {
    	// Only the more-games and store buttons slide out, by 480 and 680 to the right; play stays
    	// where it is.
    	float timer = 0.5f;
    	m_bisSetting = true;

        if (PaymentInform.isTelecomGroup()) {
	        morgameItem.stopAllActions();
	        morgameItem.setPosition(UI_MOREGAME_X,UI_MOREGAME_Y);
	        morgameItem.runAction(EaseExponentialOut.action(MoveBy.action(timer, 480.0f,0)));
        }

        if (!PaymentInform.isTencentGroup() && !Yodo1Settings.getIsDemoVersion())
        {
        	shopItem.stopAllActions();
        	shopItem.setPosition(UI_SHOP_X,UI_SHOP_Y);
  		    shopItem.runAction(EaseExponentialOut.action(MoveBy.action(timer,  680.0f,0)));
        }

        //front menu settings button
        settingsItem.stopAllActions();
        settingsItem.setScale(1.0f);
        // Disabled before it shrinks, so the collapsing button takes no presses; the close button
        // is enabled in its place.
        settingsItem.setIsEnabled(false);
        settingsItem.runAction(EaseExponentialOut.action(ScaleTo.action(timer, 0.000001f)));

        //reveal the close button
        settingsCloseItem.stopAllActions();
        settingsCloseItem.setVisible(true);
        settingsCloseItem.setScale(0.000001f);
        settingsCloseItem.setIsEnabled(true); //renable the menu item
        settingsCloseItem.runAction(EaseBounceOut.action(ScaleTo.action(timer, 1f)));
        
        // The panel is shown, then snapped to near zero and grown to full size, so it always
        // animates from the same start.
        settingsLayer.showLayer();
        settingsLayer.stopAllActions();
        settingsLayer.setScale(0.000001f);
        settingsLayer.runAction(EaseExponentialOut.action(ScaleTo.action(timer, 1f)));
      }

    }

  
    //close settings dialog
    public void menuSettingsClose(){
      if (m_bisSetting) {
    	float timer = 0.5f;

        // Reverse of menuSettings(): more-games and the store restart from 480 and 680 to the
        // right and bounce home, e.g. the store from 1020 to 340.
        if (PaymentInform.isTelecomGroup()) {
	        morgameItem.stopAllActions();
	        morgameItem.setPosition(UI_MOREGAME_X+480.0f,UI_MOREGAME_Y);
	        morgameItem.runAction(EaseBounceOut.action(MoveBy.action(timer, -480.0f,0)));
        }

        if (!PaymentInform.isTencentGroup() && !Yodo1Settings.getIsDemoVersion())
        {
      	    shopItem.stopAllActions();
      	    shopItem.setPosition(UI_SHOP_X+680.0f,UI_SHOP_Y);
      	    shopItem.runAction(EaseBounceOut.action(MoveBy.action(timer,  -680.0f,0)));
        }

        settingsCloseItem.stopAllActions();
        settingsCloseItem.setScale(1.0f);
        settingsCloseItem.setIsEnabled(false); //disable the button straight away
        settingsCloseItem.runAction(EaseExponentialOut.action(ScaleTo.action(timer, 0.000001f)));
        
        // Reveal the settings item again
        settingsItem.stopAllActions();
        settingsItem.setScale(0.00001f);
        settingsItem.setIsEnabled(true);
        settingsItem.runAction(EaseBounceOut.action(ScaleTo.action(timer, 1.0f)));
                
        settingsLayer.stopAllActions();
        settingsLayer.setScale(1.0f);
        settingsLayer.runAction(EaseExponentialOut.action(ScaleTo.action(timer, 0.000001f)));
        
        // invoke hideSettingsLayer fun. when the settings menu hide over
        runAction(Sequence.actions(DelayTime.action(timer), CallFunc.action(this, "hideSettingsLayer")));

      }
    }
  
  public void hideSettingsLayer() {
    // Final step of closing: clears the open flag, hides the collapsed close button and hides the
    // panel.
    m_bisSetting = false;
    settingsCloseItem.setVisible(false);
    settingsLayer.hideLayer();
  }

    /**
     * Snaps the settings controls to the open (show true) or closed (false) end state without
     * animation. Actions on the panel and on the play, settings and close items are stopped first,
     * so a tween in progress cannot move them afterwards. showLayer() is the only caller and
     * passes false.
     */
    private void resetSettingsMenu(boolean show)
    {
        // Clear the menu animation actions
        settingsLayer.stopAllActions();
        playItem.stopAllActions();
        settingsItem.stopAllActions();
        settingsCloseItem.stopAllActions();

        // One setting instantly sets the settings menu items
        // visible. The other side, sets these settings
        // back to the starting position.
        if (show)
        {
	        if (PaymentInform.isTelecomGroup()) {
		        morgameItem.setPosition(UI_MOREGAME_X+480.0f,UI_MOREGAME_Y);
	        }

	        if (!PaymentInform.isTencentGroup() && !Yodo1Settings.getIsDemoVersion())
 	        {
	        	shopItem.setPosition(UI_SHOP_X+680.0f,UI_SHOP_Y);
	        }

	        // Move other buttons out of view.
	        
	        settingsItem.setScale(0.00001f);
	        settingsCloseItem.setScale(1.0f);

            // Reset the settings layer's scale
            settingsLayer.setScale(1.0f);
            settingsLayer.showLayer();
        }

        else
        {
	        if (PaymentInform.isTelecomGroup()) {
		        morgameItem.setPosition(UI_MOREGAME_X,UI_MOREGAME_Y);
	        }

	        if (!PaymentInform.isTencentGroup() && !Yodo1Settings.getIsDemoVersion())
 	        {
	        	shopItem.setPosition(UI_SHOP_X,UI_SHOP_Y);
	        }

	        // bring back the main menu items
	        if (m_bisSetting)
	            settingsItem.setIsEnabled(true);
	        // Settings is re-enabled only if the panel was open, since menuSettings() disabled it;
	        // clearing the flag lets the next press open the panel again.
	        m_bisSetting = false;
	        settingsItem.setScale(1.0f);
	        settingsCloseItem.setScale(0.000001f);
            settingsLayer.setScale(0.00000001f);

           

            // Hide the settings layer
            settingsLayer.hideLayer();
        }
    }
    
    // Shows the layer, enables touches, sets up menu, plays animations, etc
    public void showLayer()
    {
    	// Sets an input lag of 60, against the 15 that hideLayer() set.
    	Director.sharedDirector().changeInputLag(60L);
        isActive = true;
        setIsTouchEnabled(true);

	        setVisible(true);
	        // Undoes hideLayer()'s move to y -1000.
	        setPosition(0,0);
		
        // Put the settings menu back to its closed state
        resetSettingsMenu(false);

        // The children loop below makes the settings layer visible again, but it stays at its
        // near-zero closed scale.
        settingsLayer.hideLayer();

        // Now reset the menu's visiblity if we come through setting up another menu
        // this will set the children back to visible (the menu didn't get told to become invisible
        // because the menu itself didn't change visibility).
        if (children!=null) {
            for(int i=0; i<children.size(); i++)
            {
                CocosNode child = (CocosNode)children.get(i);
                child.setVisible(true);
            }
        }
        m_bIsShown = true;

        //invoke turnOffSplashBackgrounds fun. once the main menu is shown
        runAction(Sequence.actions(DelayTime.action(0.5f), CallFunc.action(this, "turnOffSplashBackgrounds")));

        playSound = true;
    }
	
    public void turnOffSplashBackgrounds()
    {
      // Locks on the activity while posting. The window change runs later on the UI thread inside
      // the Runnable, not on the calling thread.
      synchronized(GetActivity.activity)
      {
        GetActivity.activity.runOnUiThread(new Runnable(){
          public void run()
          {
            // Removes the window's background drawable.
            GetActivity.activity.getWindow().setBackgroundDrawable(null);
            
            // Disables the background on the GLSurface View so we can see the SurfaceView behind it
            Director.sharedDirector().turnOffGLViewBackground();

          }
          
        });
      }
    }


    float shakeTime;

    // The tick method which handles time events
    public void tick(float dt)
    {      
        // tick reads the static flag each time it runs, so any code can request the promotion exit
        // without a reference to this layer.
        if(isPromotionDialogSkip)
        {
          promotionPageOut();
          isPromotionDialogSkip = false;
          Yodo1Settings.s_isHadpopUpPromotionDlg = true;
        }
        if (!isActive)
        {
        }
    }
    
    // Destroys the cached data and releases items for the GC
    public void shutdown()
    {
        // Base cleanup runs first; then this layer's timers are unscheduled and the music toggle,
        // sound toggle and moreAnim are released.
        super.shutdown();

        // Unschedule all actions
        Scheduler.sharedScheduler().unschedulerAll(this);
        
        for (int i=1; i<7; i++)
        {
        }
        
        CocosNode.shutdownObject(moreAnim);
        CocosNode.shutdownObject(musicItem);
        CocosNode.shutdownObject(soundItem);

        moreAnim = null;
        musicItem = null;
        soundItem = null;
        m_instance = null;
        
        // Detaches every child, passing true for cleanup, which includes the background, menu and
        // settings layer added in the constructor.
        removeAllChildren(true);

        System.gc();
    }
    
    public static void startCustomApproval()
	{
    }
    
    /**
     * Calls startCustomApproval(), then stores whether the active network is connected in
     * GetActivity.m_bIsConnectedToInternet. If the connectivity service or the active network is
     * null, the stored flag keeps its previous value.
     */
    public static void startFeint()
    {
    	startCustomApproval();

    	// Check for internet connectivity
        ConnectivityManager cm = (ConnectivityManager)GetActivity.activity.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (cm != null)
        {
            NetworkInfo ni = cm.getActiveNetworkInfo();
            if (ni != null)
            {
                GetActivity.m_bIsConnectedToInternet = ni.isConnected();

                if (GetActivity.m_bIsConnectedToInternet)
                {
                    GetActivity.activity.runOnUiThread(new Runnable(){
                        public void run()
                        {
                        }
                    });
                }
            }
        }
    }
    
    public static void show()
    {
    	// Does nothing before any layer is built or after shutdown().
    	if (m_instance != null)
    		m_instance.showLayer();
    }
    
    public static void hide()
    {
    	if (m_instance != null)
    		m_instance.hideLayer();
    }

    /**
     * Starts the SMS payment for "product_activate" on the UI thread. isActivationPopUped is set
     * right after posting, on the calling thread, and every listener callback clears it.
     */
    private void ActivationGo() {
        if(!isActivationPopUped) {
            GetActivity.activity.runOnUiThread(new Runnable() {
                public void run() {
                    Drateno4GameSmsPay.getInstance().startPay(GetActivity.activity, "product_activate", new Drateno4GameSmsPayListener() {
                        @Override
                        public void onSuccess() {
                            // On success the player gets 2000 points and leaves the demo. The
                            // settings button moves from the demo x 240 back to UI_SETTING_X, and
                            // the store button is made visible where it exists.
                            MegaPointsManager.sharedManager().awardMP(2000);
                            Yodo1Settings.setIsDemoVersion(false);
                            settingsItem.setPosition(Yodo1Settings.getIsDemoVersion() ? 240 : UI_SETTING_X, UI_SETTING_Y);
		                    if (!PaymentInform.isTencentGroup())
		                        shopItem.setVisible(true);
                            isActivationPopUped = false;
                        }

                        @Override
                        public void onFailed() {
                            isActivationPopUped = false;
                        }

                        @Override
                        public void onCanceled() {
                            isActivationPopUped = false;
                        }

                    });
                }
            });
            isActivationPopUped = true;
        }
    }



    @Override
    public void onYes(int nID) {
        // Any confirmation, whatever nID, starts the activation flow; onNo does nothing.
        ActivationGo();
    }

    @Override
    public void onNo() {

    }

  }
