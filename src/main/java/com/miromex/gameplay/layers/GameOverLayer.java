/*
 * Shows the game-over screen with score, height, coins and best values, and counts earned coins
 * and MP up over time from a scheduled tick. setGame must run first: it builds every sprite,
 * label, menu and dialog in init and adds the button menu to the Game node, not to this layer.
 * After a run, callers push results in through the setters and call showLayer. The tick, a screen
 * touch, or showLayer then moves to popupMenu and popupActiviation. Those paths share the
 * isDlgPopuped, isActivationPopuped and isHasunscheduler flags, which stop a dialog or the
 * activation purchase from opening twice. Purchase and activation go through the SMS pay SDK on
 * the UI thread, and their callbacks update the persisted settings in Yodo1Settings.
 */
package com.miromex.gameplay.layers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.MotionEvent;

import com.miromex.GetActivity;
import com.miromex.IntentPassThruActivity;
import com.miromex.MegaPointsManager;
import com.miromex.PaymentInform;
import com.miromex.SettingsManager;
import com.miromex.Yodo1Config;
import com.miromex.Yodo1Settings;
import com.miromex.gameplay.Game;
import com.miromex.menus.BounceMenuItem;
import com.miromex.menus.MainMenu;
import com.miromex.menus.MenuDelegate;
import com.miromex.screens.MainMenuScreen;
import com.miromex.store.pages.singleproduct.ConfirmPurchaseCallback;
import com.miromex.tools.Analytics;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.SafeAudio;
import com.drateno.sdk.game.Drateno4GameSmsPay;
import com.drateno.sdk.game.Drateno4GameSmsPayListener;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.Scheduler;
import org.cocos2d.actions.ease.EaseBounceOut;
import org.cocos2d.actions.ease.EaseExponentialOut;
import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.DelayTime;
import org.cocos2d.actions.interval.MoveBy;
import org.cocos2d.actions.interval.ScaleTo;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemSprite;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.types.CCColor3B;

public class GameOverLayer extends Layer implements Yodo1Config, ConfirmPurchaseCallback
{
	/**
	 * Fixed screen coordinates, used on every screen size. Other elements choose between two
	 * hard-coded positions by GetActivity.m_bNormal.
	 */
	private static final int UI_COIN_X = 60;
	private static final int UI_COIN_Y = 640;
	private static final int UI_COINLABE_X = 99;
	private static final int UI_COINLABE_Y = 640;
	
    private static final int UI_MP_X = 285;
    private static final int UI_MP_Y = 640;

    
    private static final int UI_SETTINGSLAYER_X = 60;
    private static final int UI_SETTINGSLAYER_Y = 50;
    
    private static final int UI_SETTING_X = 100;
    private static final int UI_SETTING_Y = 50;
    
    private static final int UI_SETTINGCLOSE_X = 40;
    private static final int UI_SETTINGCLOSE_Y = 50;
    
    private static final int UI_STAGESITEM_X = 360;
    private static final int UI_STAGESITEM_Y = 50;
    
    private static final int UI_NEWICON1_Y = 590;
    private static final int UI_NEWICON2_Y = 540;
    private static final int UI_NEWICON3_Y = 540;
    
    private static final int UI_NEWICON_X = 260;
    
    private static final int UI_STOREITEM_X = 240;
    private static final int UI_STOREITEM_Y = 143;
    
	/**
	 * Positions for the double-conversion purchase button. The button moves to the DISABLE spot
	 * once that purchase is owned, and the "already bought" image sits at DOUBLEBILLIMG.
	 */
	private static final int DOUBLEBILLIMG_X = 300;
	private static final int DOUBLEBILLIMG_Y = 390;
	private static final int DOUBLEBILLITEM_X = 240;
	private static final int DOUBLEBILLITEM_Y = 390;
	private static final int DOUBLEBILLITEM_DISABLE_X = 150;
	private static final int DOUBLEBILLITEM_DISABLE_Y = 390;
	
	Label scoreLabel = null;
	Label hiscoreLabel = null;
	Label hiheightLabel = null;
	Label hicoinsLabel = null;
	Label heightLabel = null;
	Label coinsLabel = null;
	Label coins2Label = null;
	Label mpLabel = null;
	
	Sprite background = null;
	AtlasSprite gameover = null;
	AtlasSprite coins = null;
	AtlasSprite coins2 = null;
	AtlasSprite mps = null;
	AtlasSprite score = null;
	AtlasSprite hi1 = null;
	AtlasSprite hi2 = null;
	AtlasSprite hi3 = null;
	AtlasSprite height = null;

	AtlasSprite new1 = null;
	AtlasSprite new2 = null;
	AtlasSprite new3 = null;
	
	Sprite stages = null;
	Sprite store = null;
	Sprite play = null;
	Sprite backgroundBox = null;
	
	MenuItemSprite stagesItem = null;
	MenuItemSprite storeItem = null;
	MenuItemSprite playItem = null;
	BounceMenuItem settingsItem;
    BounceMenuItem settingsCloseItem;
	
	Sprite settings;
	Sprite settingsClose;
	
	BounceMenuItem m_doubleBillItem;
	Sprite m_doubleBillSprite;
	Sprite m_doubleBillSpritedsable;
	Sprite m_getedDoubleBillImgSprite;
	Menu menu = null;
	
	/**
	 * Raw values from the last setter calls. init reads them again, so values set before setGame
	 * still show once the labels exist.
	 */
	int m_nScore = 0;
	int m_nHighScore = 0;
	int m_nHighHeight = 0;
	int m_nHighCoins = 0;
	int m_nHeight = 0;
	int m_nCoins = 0;
	int m_nCount = 0;
	/**
	 * Number of coins from the run that count toward MP. setCoins multiplies it by the
	 * MegaPointsManager conversion rate to get targetMP.
	 */
	int coinBoostCount;
	
	/**
	 * Floats so that small per-frame steps (dt times speed) add up between whole-number label
	 * updates.
	 */
	float curCoins;
	float curMP;
	/**
	 * Last MP value written to mpLabel. coinTick compares against it, so the collect sound plays
	 * once per whole MP point and not on every frame.
	 */
	int curMPLabel;
	
	/**
	 * End values for the count-up animation. coinTick stops once curCoins and curMP both reach
	 * them exactly.
	 */
	int targetCoins;
	int targetMP;
	
	Activity m_Owner = null;
    AtlasSpriteManager mgr = null;
    AtlasSpriteManager mgr2 = null;
    /**
     * Becomes true only at the end of init. shutdown checks it, so it never touches the game or
     * menu of a layer that was never built.
     */
    boolean isLoaded = false;

	Game game = null;
	SettingsLayer settingsLayer = null;
	public MenuDelegate menuDelegate;
	
	UnlockDialogLayer m_unlockDlgLayer;
	FinishTotuialDialogLayer m_getStarDlg;
	/**
	 * isDlgPopuped stops popupMenu from running twice per showing, and hideLayer clears it.
	 * isActivationPopuped is set once activation is triggered from popupActiviation.
	 * isHasunscheduler records that a touch cancelled the tick, so showLayer must open the menu
	 * itself.
	 */
	boolean isDlgPopuped = false;
	boolean isActivationPopuped = false;
	boolean isHasunscheduler = false;
	
	/**
	 * Re-entry guards for the two pay flows. Each is set before startPay is posted and cleared in
	 * every listener callback: success, failure and cancel.
	 */
	public boolean isDoubleBillPopUped = false;
	public boolean isHasActivationPopUp = false;
	
	public static GameOverLayer node(Activity owner)
	{
		return new GameOverLayer(owner);
	}

	protected GameOverLayer(Activity owner)
	{
		m_Owner = owner;
	}
	
	/**
	 * Called with the frame delta while scheduled. Coins rise 100 per second and MP 10 per second,
	 * and each is clamped so it never passes its target. Example: dt 0.5 with targetMP 15 takes
	 * curMP 0 → 5 → 10 → 15, with a sound and a label update at each whole-number change. When
	 * both values equal their targets, the tick unschedules itself and moves on to activation and
	 * the menu popup.
	 */
	public void coinTick( float dt )
	{
		final float coinSpeed = 100;
		final float mpSpeed = coinSpeed / 10;
		
		if( curCoins < targetCoins )
		{
			curCoins += dt * coinSpeed;
			if( curCoins > targetCoins )
			{
				curCoins = targetCoins;
			}
			setCoinLabel( (int)curCoins );
		}
		if(curMP<targetMP)
		{
			curMP += dt * mpSpeed;
			if(curMP>targetMP)
			{
				curMP = targetMP;
			}
			// The cast truncates, so with mpSpeed 10 and dt about 0.016 the label and sound change
			// only about every sixth frame.
			if( curMPLabel != (int)curMP )
			{
				setMP( (int)curMP );
				SafeAudio.sharedManager().safePlayEffect( "sfx_mpcoincollect" );
			}
		}
		// Exact float equality holds here because both values were clamped to the int targets
		// above. A value already at its target also counts as reached.
		if((curCoins==targetCoins)&&(curMP==targetMP))
		{
			unschedule("coinTick");
			
			if (!isActivationPopuped) {
				popupActiviation();
			}
			
			if(!isDlgPopuped)
			{
				popupMenu();
			}
		}
	}
	
	/**
	 * Runs only for the common or Tencent payment groups. It shows the unlock dialog once every
	 * six calls: at zero the counter resets to 5 and the dialog shows, and the next five calls
	 * only count down 5 → 0.
	 */
	public void popupUnlockDlg()
	{
		if(!PaymentInform.isCommonGroup() && !PaymentInform.isTencentGroup())
			return;
		
		if(Yodo1Settings.s_popupDialogCount>0)
		{
			Yodo1Settings.s_popupDialogCount --;
		}
		else
		{
			Yodo1Settings.s_popupDialogCount=5;
			m_unlockDlgLayer.showLayer();
		}
	}
	
	/**
	 * Hiding also moves the layer and its menu 1000 units down, so they sit off screen even if
	 * something else turns visibility back on. Clearing isDlgPopuped lets the next showing pop the
	 * menu again.
	 */
	public void hideLayer()
	{
		// Change input lag to 15
		Director.sharedDirector().changeInputLag(15);
		
		Log.i("GameOverLayer","Hiding Game Over Layer");
		if(this.menu != null)
		{
			this.menu.setVisible(false);
			this.menu.setPosition(0, -1000);
		}
		this.setVisible(false);
		this.setPosition( 0, -1000 );
		isDlgPopuped = false;
	}
	
	public void menuMainMenu()
	{
		menuDelegate.menuMainMenu();
	}
	
	/**
	 * In the demo version, a player who has finished the tutorial and the demo must activate
	 * before replaying. A player still in the tutorial has the saved and free-star flags reset
	 * before the restart. Every other case restarts at once.
	 */
	public void menuPlay()
	{
		if (Yodo1Settings.getIsDemoVersion()) {
			if(Yodo1Settings.getIsFinishTutorial())
			{
				if(Yodo1Settings.getIsFinishDemo())
				{
					ActivationGo();
				}
				else 
				{
					palyGo();
				}
			}
			else
			{
				Yodo1Settings.setIsSaved(false);
				Yodo1Settings.setIsUsedFreeStar(false);
				
				palyGo();
			}
		}else {
			palyGo();
		}
	}
	
	/**
	 * In the demo, the buttons are hidden by showLayer and only appear here. The free-star dialog
	 * appears only when the award star is not yet taken, progress is saved and the free star has
	 * been used. Full versions get the unlock-dialog countdown instead.
	 */
	private void popupMenu()
	{
		if (Yodo1Settings.getIsDemoVersion()) 
		{
			// check free star
			this.menu.setVisible(true);
			this.menu.setPosition( 0, 0 );
			
			if( Yodo1Settings.getIsGetAwardStar() == false &&
					Yodo1Settings.getIsSaved() &&
					Yodo1Settings.getIsUsedFreeStar() )
			{
				m_getStarDlg.showLayer();
			}
		}
		else 
		{
			popupUnlockDlg();
		}
		
		isDlgPopuped = true;
	}
	
	/**
	 * A two-step gate. The first game over after the tutorial in the demo only marks the demo
	 * finished. A later one starts activation and sets isActivationPopuped, so further calls in
	 * this layer's life do nothing.
	 */
	private void popupActiviation()
	{
		if(Yodo1Settings.getIsFinishTutorial() && Yodo1Settings.getIsDemoVersion())
		{
			if(Yodo1Settings.getIsFinishDemo())
			{
				ActivationGo();
				isActivationPopuped = true;
			}
			else 
			{
			  Yodo1Settings.setIsFinishDemo(true);
			}
		}
	}
	/**
	 * Turns off the first decoration layer's drawing before asking the delegate to restart. The
	 * null check covers a game that has no such layer.
	 */
	public void palyGo()
	{
		hideLayer();
		if ( game.decoLayer1 != null )
		{
			game.decoLayer1.drawStuff = false;
		}
		menuDelegate.menuRestartGame();
	}
	public void menuStages()
	{
    	// The static flag is set before the delegate switches screens, so MainMenuScreen can read
    	// it when it takes over.
    	MainMenuScreen.stageSelectFromGame = true;
		hideLayer();
		menuDelegate.menuStages();
	}
	
	public void menuStore()
	{
		Log.i("GameOverLayer","menuStore hit");
		
		Analytics.getInstance().trackPageview("/app/Game/GameOver/Store/");
		
		menuDelegate.menuStore();
	}
	
	/**
	 * Sets the game before init, because init attaches the button menu to this game and passes it
	 * to the unlock dialog.
	 */
	public void setGame( Game game )
	{
		this.game = game;
		init();
	}
	
	/**
	 * The label shrinks by digit count once it passes six characters. Example: "12345678" has
	 * length 8, so scale is 6/8 = 0.75. On non-normal screens x is 165 plus half the scaled width,
	 * so wider text moves right. Nothing happens before init creates the label, but m_nScore is
	 * kept for init to use.
	 */
	public void setScore( int score, boolean isNew )
	{
		m_nScore = score;
		if( scoreLabel != null )
		{
			String temp = ""+score;
			scoreLabel.setString(temp);
			float length = temp.length();
			float newScale = 1.0f;
			if( length > 6 )
				newScale = 6.0f/length;
			scoreLabel.setScale( newScale );
			scoreLabel.setPosition( GetActivity.m_bNormal?110:(165+scoreLabel.contentSize_.width/2*scoreLabel.getScaleX()), GetActivity.m_bNormal?338:569  );
			new1.setVisible(isNew);
		}
	}
	
	/**
	 * Scales by measured width and not by digit count: above 155 units the scale is 155/width. A
	 * 200-unit string gets 0.775.
	 */
	public void setHeight( int height, boolean isNew )
	{
		m_nHeight = height;
		if( heightLabel != null )
		{
			heightLabel.setString(""+height);
			float newScale = 1.0f;
			float maxScoreWidth =  155;
			if( heightLabel.contentSize_.width > maxScoreWidth )
				newScale = maxScoreWidth/heightLabel.contentSize_.width;
			heightLabel.setScale( newScale );
			heightLabel.setPosition( GetActivity.m_bNormal?110:(165+heightLabel.contentSize_.width/2*heightLabel.getScaleX()), GetActivity.m_bNormal? 308 :519  );
			new2.setVisible(isNew);
		}
	}
	
	/**
	 * Sets the count-up targets and picks the MP conversion rate from the double-conversion
	 * purchase: 5 normally, 10 once bought. Example: count 3 at rate 5 gives targetMP 15. The
	 * counters reset to zero, but both labels are written with the final values right away.
	 * coins2Label needs init to have run, because unlike the other setters this method has no null
	 * check.
	 */
	public void setCoins( int coins, int count, boolean isNew )
	{
		m_nCoins = coins;
		m_nCount = count;
	
		coinBoostCount = count;
		targetCoins = coins;
		
		if(!Yodo1Settings.getIsBuyDoubleConversion())
		{
			MegaPointsManager.sharedManager().conversionRate = 5;
		}
		else 
		{
		    MegaPointsManager.sharedManager().conversionRate = 10;
		}
		int rate = MegaPointsManager.sharedManager().conversionRate;
		targetMP = coinBoostCount * rate;
		
		curCoins = 0;
		curMP = 0;
		curMPLabel = 0;
		
		setMP(targetMP);
		setCoinLabel( targetCoins );
		
		coins2Label.setString(""+coins);
		float newScale = 1.0f;
		float maxScoreWidth =  155;
		if( coins2Label.contentSize_.width > maxScoreWidth )
			newScale = maxScoreWidth/coins2Label.contentSize_.width;
		coins2Label.setScale( newScale );
		coins2Label.setPosition( GetActivity.m_bNormal?110:(165+coins2Label.contentSize_.width/2*coins2Label.getScaleX()), GetActivity.m_bNormal? 278 :469  );
		new3.setVisible(isNew);
		
	}
	
	/**
	 * Same six-digit scaling rule as setScore, in the grey best-value column, with x based on 355
	 * on non-normal screens.
	 */
	public void setHiScore( int score )
	{
		m_nHighScore = score;
		if( hiscoreLabel != null )
		{
			String temp = ""+score;
			hiscoreLabel.setString(temp);
			float length = temp.length();
			float newScale = 1.0f;
			if( length > 6 )
				newScale = 6.0f/length;
			hiscoreLabel.setScale( newScale );
			hiscoreLabel.setPosition( GetActivity.m_bNormal?237:(355+hiscoreLabel.contentSize_.width/2*hiscoreLabel.getScaleX()), GetActivity.m_bNormal?333:570 );
		}
	}
	
	public void setHiHeight( int hiHeight )
	{
		m_nHighHeight = hiHeight;
		if( hiheightLabel != null )
		{
			String temp = ""+hiHeight;
			hiheightLabel.setString(temp);
			float length = temp.length();
			float newScale = 1.0f;
			if( length > 6 )
				newScale = 6.0f/length;
			hiheightLabel.setScale( newScale );
			hiheightLabel.setPosition( GetActivity.m_bNormal?237:(355+hiheightLabel.contentSize_.width/2*hiheightLabel.getScaleX()), GetActivity.m_bNormal?303:520 );
		}
	}
	
	public void setHiCoins( int hiCoins )
	{
		m_nHighCoins = hiCoins;
		if( hicoinsLabel != null )
		{
			String temp = ""+hiCoins;
			hicoinsLabel.setString(temp);
			float length = temp.length();
			float newScale = 1.0f;
			if( length > 6 )
				newScale = 6.0f/length;
			hicoinsLabel.setScale( newScale );
			hicoinsLabel.setPosition( GetActivity.m_bNormal?237:(355+hicoinsLabel.contentSize_.width/2*hicoinsLabel.getScaleX()), GetActivity.m_bNormal?273:470 );
		}
	}
	
	/**
	 * Width cap of 155, as in setHeight. x is anchored at UI_COINLABE_X plus half the scaled width
	 * on every screen size.
	 */
	void setCoinLabel( int coins )
	{
		if( coinsLabel != null )
		{
			coinsLabel.setString(""+coins);
			float newScale = 1.0f;
			float maxScoreWidth =  155;
			if( coinsLabel.contentSize_.width > maxScoreWidth )
				newScale = maxScoreWidth/coinsLabel.contentSize_.width;
			coinsLabel.setScale( newScale );
			coinsLabel.setPosition( UI_COINLABE_X+coinsLabel.contentSize_.width/2*coinsLabel.getScaleX(), UI_COINLABE_Y );
		}
	}
	
	/**
	 * Also records the shown value in curMPLabel, which coinTick uses to decide when to play the
	 * collect sound.
	 */
	public void setMP(int mp)
	{
		if(mpLabel!=null)
		{
			curMPLabel = mp;
			mpLabel.setString(""+mp);
			float newScale = 1.0f;
			float maxScoreWidth = 155;
			if(mpLabel.contentSize_.width>maxScoreWidth)
			{
				newScale = maxScoreWidth / mpLabel.contentSize_.width;
			}
			mpLabel.setScale(newScale);
			mpLabel.setPosition(GetActivity.m_bNormal ? 230 : (345 + mpLabel.contentSize_.width/2 * mpLabel.getScaleX()), GetActivity.m_bNormal? 385 : 640);
		}
	}
	
	/**
	 * Runs the popups that the tick would normally start. The activation check runs on every
	 * showing until activation has fired. If a touch has already cancelled the tick, the menu pops
	 * at once because nothing else will call popupMenu. It ends by syncing settings to the cloud.
	 */
	public void showLayer()
	{
		// Change input lag to 60
		Director.sharedDirector().changeInputLag(60);
		
		Log.i("GameOverLayer","Showing Game Over Layer");
		if(Yodo1Settings.getIsDemoVersion())
		{
			this.menu.setVisible(false);
		}else {
			this.menu.setVisible(true);
		}
		this.menu.setPosition( 0, 0 );
		
		this.setVisible(true);
		this.setPosition( 0, 10 );

		if(PaymentInform.isCommonGroup())
		{
			setdoubleBillItem();
		}
		
		if (!isActivationPopuped) {
			popupActiviation();
		}
		
		if (isHasunscheduler) {
			popupMenu();
		}
		
		com.miromex.SettingsManager.sharedSettingsManager().syncToCloud();
	}
	
	/**
	 * Same visibility and position setup as showLayer(), but it never calls popupActiviation or
	 * popupMenu and does not sync to the cloud.
	 */
	public void showLayer(boolean ispopUp)
	{
		// Change input lag to 60
		Director.sharedDirector().changeInputLag(60);
		
		Log.i("GameOverLayer","Showing Game Over Layer");
		if(Yodo1Settings.getIsDemoVersion())
		{
			this.menu.setVisible(false);
		}else {
			this.menu.setVisible(true);
		}
		this.menu.setPosition( 0, 0 );
		
		this.setVisible(true);
		this.setPosition( 0, 10 );

		if(PaymentInform.isCommonGroup())
		{
			setdoubleBillItem();
		}
	}

	/**
	 * A touch while the layer is shown skips the count-up. It removes every scheduled selector of
	 * this layer, jumps both labels to their targets, and runs the same popups as the finished
	 * tick. The event is still passed on to Layer.
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		if(isVisible())
		{
		  if (!isActivationPopuped) {
			  popupActiviation();
		  }

          // Unscheduling everything stops coinTick before it can reach its own end branch, so the
          // popups here are the only ones for this showing.
          Scheduler.sharedScheduler().unschedulerAll(this);
          
          isHasunscheduler = true;
          
          if(!isDlgPopuped)
            popupMenu();
          
          setCoinLabel( targetCoins );
          setMP(targetMP);
		}
		return super.ccTouchesBegan(event);
	}
	
	public void startHideLayer()
	{

	}
	
	/**
	 * Builds the whole screen once. Each atlas is loaded and a new AtlasSpriteManager is made from
	 * its texture and added to this layer. Sprites read through AtlasLoader.getImage give only a
	 * texture rect and are rebuilt inside mgr2. Demo builds hide the store and the menu. The
	 * purchase button and unlock dialog exist only for the common payment group.
	 */
	private void init()
	{
        AtlasLoader.LoadAtlas(m_Owner, "game_layer_aliased", ".png");
        mgr = AtlasLoader.getSpriteManager("game_layer_aliased");
        mgr = new AtlasSpriteManager(mgr.atlas().getTexture());
        addChild( mgr, 1000 );
        mgr.setVisible(true);

        AtlasLoader.LoadAtlas(m_Owner, "game_layer_anti_aliased", ".png");
        mgr2 = AtlasLoader.getSpriteManager("game_layer_anti_aliased");
        mgr2 = new AtlasSpriteManager(mgr2.atlas().getTexture());
        addChild( mgr2, 1000 );
        mgr2.setVisible(true);

		backgroundBox = Sprite.sprite("Frames/stats-background.png");
		addChild(backgroundBox, 100);
		backgroundBox.setPosition(240, 520);
		
		background = Sprite.sprite("Frames/info-background.png");
		addChild(background, -1);

		background.setPosition(GetActivity.m_bNormal?160:240, GetActivity.m_bNormal? 240 :400  );
		// The info background is stretched by 240 and 480 at opacity 192.
		background.setScaleX(240);
		background.setScaleY(480);
		background.setOpacity(192);
		
		gameover = AtlasLoader.getImage("game-over.png");
		gameover = AtlasSprite.sprite( gameover.getTextureRect(), mgr2 );
		mgr2.addChild( gameover ,1000 );
		gameover.setPosition(GetActivity.m_bNormal? 160 : 240, GetActivity.m_bNormal? 440 : 730  );

		coins = AtlasLoader.getImage("game-over-coins.png");
		coins = AtlasSprite.sprite( coins.getTextureRect(), mgr2 );
		mgr2.addChild( coins ,1000 );
		coins.setPosition(UI_COIN_X, UI_COIN_Y );
		
		coins2 = AtlasLoader.getImage("coins.png");
		coins2 = AtlasSprite.sprite( coins2.getTextureRect(), mgr2 );
		mgr2.addChild( coins2 ,1000 );
		coins2.setPosition(GetActivity.m_bNormal? 72 : 108, GetActivity.m_bNormal? 280 : 466  );
		
		mps = AtlasLoader.getImage("game-over-mp.png");
		mps = AtlasSprite.sprite( mps.getTextureRect(), mgr2 );
		mgr2.addChild( mps, 1000 );
		mps.setPosition(UI_MP_X, UI_MP_Y);
		
		score = AtlasLoader.getImage("score.png");
		score = AtlasSprite.sprite( score.getTextureRect(), mgr2 );
		mgr2.addChild( score ,1000 );
		score.setPosition(GetActivity.m_bNormal? 75 : 112, GetActivity.m_bNormal? 340 : 566  );
		
		hi1 = AtlasLoader.getImage("hi-score.png");
		hi1 = AtlasSprite.sprite( hi1.getTextureRect(), mgr2 );
		mgr2.addChild( hi1 ,1000 );
		hi1.setPosition(GetActivity.m_bNormal? 210 : 315, GetActivity.m_bNormal? 340 : 566  );

		// hi2, hi3, new2 and new3 reuse the texture rect of hi1 and new1, so each label image is
		// stored in the atlas only once.
		hi2 = AtlasSprite.sprite( hi1.getTextureRect(), mgr2 );
		mgr2.addChild( hi2 ,1000 );
		hi2.setPosition(GetActivity.m_bNormal? 210 : 315, GetActivity.m_bNormal? 310 : 516  );
		
		hi3 = AtlasSprite.sprite( hi1.getTextureRect(), mgr2 );
		mgr2.addChild( hi3 ,1000 );
		hi3.setPosition(GetActivity.m_bNormal? 210 : 315, GetActivity.m_bNormal? 280 : 466  );
		
		height = AtlasLoader.getImage("height.png");
		height = AtlasSprite.sprite( height.getTextureRect(), mgr2 );
		mgr2.addChild( height ,1000 );
		height.setPosition(GetActivity.m_bNormal? 65 : 97, GetActivity.m_bNormal? 310 : 516  );
		
		int nFontSize = GetActivity.m_bNormal? 16 : 32;
		int highFontSize = GetActivity.m_bNormal? 8 : 24;
		scoreLabel = Label.labelLeft("0", "BRLNSB.TTF", nFontSize, true );
		scoreLabel.setColor( new CCColor3B( 255, 255, 255 ) );
		addChild( scoreLabel ,1000 );

		hiscoreLabel = Label.labelLeft("0", "BRLNSB.TTF", highFontSize, true );
		hiscoreLabel.setColor( new CCColor3B( 128, 128, 128 ) );
		addChild( hiscoreLabel ,1000 );

		hiheightLabel = Label.labelLeft("0", "BRLNSB.TTF", highFontSize, true );
		hiheightLabel.setColor( new CCColor3B( 128, 128, 128 ) );
		addChild( hiheightLabel ,1000 );

		hicoinsLabel = Label.labelLeft("0", "BRLNSB.TTF", highFontSize, true );
		hicoinsLabel.setColor( new CCColor3B( 128, 128, 128 ) );
		addChild( hicoinsLabel ,1000 );

		heightLabel = Label.labelLeft("0", "BRLNSB.TTF", nFontSize, true );
		heightLabel.setColor( new CCColor3B( 255, 255, 255 ) );
		addChild( heightLabel ,1000 );
		
		coinsLabel = Label.labelLeft("0", "BRLNSB.TTF", nFontSize+5, true );
		coinsLabel.setColor( new CCColor3B( 76, 187, 255 ) );	
		addChild( coinsLabel ,1000 );
		
		coins2Label = Label.labelLeft("0", "BRLNSB.TTF", nFontSize, true );
		coins2Label.setColor( new CCColor3B( 255, 255, 255 ) );
		addChild( coins2Label ,1000 );
		
		mpLabel = Label.labelLeft("0", "BRLNSB.TTF", nFontSize+5, true );
		mpLabel.setColor( new CCColor3B( 239, 48, 139) );
		addChild( mpLabel , 1000);

		new1 = AtlasLoader.getImage("stat-new.png");
		new1 = AtlasSprite.sprite( new1.getTextureRect(), mgr2 );
		mgr2.addChild( new1, 100 );
		new1.setPosition(UI_NEWICON_X, UI_NEWICON1_Y);
		
		new2 = AtlasSprite.sprite( new1.getTextureRect(), mgr2 );
		mgr2.addChild( new2, 100 );
		new2.setPosition(UI_NEWICON_X, UI_NEWICON2_Y);
		
		new3 = AtlasSprite.sprite( new1.getTextureRect(), mgr2 );
		mgr2.addChild( new3, 100 );
		new3.setPosition(UI_NEWICON_X, UI_NEWICON3_Y);
		
		stages = Sprite.sprite("Frames/stages.png");
		stages.setVisible(true);
		stagesItem=BounceMenuItem.item(stages,stages,stages, this, "menuStages");
		stagesItem.setPosition(UI_STAGESITEM_X, UI_STAGESITEM_Y);
		
		store = Sprite.sprite("Frames/store-button.png");
		store.setVisible(true);
		storeItem=BounceMenuItem.item(store,store,store, this, "menuStore");
		storeItem.setPosition(UI_STOREITEM_X, UI_STOREITEM_Y);

		if(Yodo1Settings.getIsDemoVersion())
		{
			storeItem.setVisible(false);
		}else {
			storeItem.setVisible(true);
		}
		
		play = Sprite.sprite("Frames/title-button-play.png");
		play.setVisible(true);
		playItem=BounceMenuItem.item(play,play,play, this, "menuPlay");
		playItem.setPosition( GetActivity.m_bNormal?160:240, GetActivity.m_bNormal?140:233  );	
		
		// The settings panel starts at an almost-zero scale. It is kept in the scene but appears
		// only when menuSettings scales it up.
		settingsLayer = SettingsLayer.node();
		addChild(settingsLayer, 100);
		settingsLayer.setScale(0.000001f);
		settingsLayer.setAnchorPoint(0,0);
		settingsLayer.setPosition( UI_SETTINGSLAYER_X, UI_SETTINGSLAYER_Y );

		settingsLayer.setAnalyticsPrefix("GameOver");

	    settings = Sprite.sprite("Frames/seting-button.png");
        settingsItem = BounceMenuItem.item(settings,settings,settings, this, "menuSettings");
        settingsItem.setPosition( UI_SETTING_X, UI_SETTING_Y );
        
        settingsClose = Sprite.sprite("Frames/button-optionsclose.png");
        settingsCloseItem = BounceMenuItem.item(settingsClose,settingsClose,settingsClose, this, "menuSettingsClose");
        settingsCloseItem.setPosition( UI_SETTINGCLOSE_X, UI_SETTINGCLOSE_Y );
        // The close button starts shrunk to nothing and gets its normal size only from
        // menuSettings.
        settingsCloseItem.setScale(0.00001f);
        
        if(PaymentInform.isCommonGroup())
        {
            m_doubleBillSprite = Sprite.sprite("Frames/button-buy-499.png");
            m_doubleBillSpritedsable = Sprite.sprite("Frames/double-dsable.png");
            m_doubleBillItem=BounceMenuItem.item(m_doubleBillSprite,m_doubleBillSprite,m_doubleBillSpritedsable, this, "menuDoubleBill");
            
            m_getedDoubleBillImgSprite = Sprite.sprite("Frames/doublebill_hadget.png");
            addChild(m_getedDoubleBillImgSprite, 100);
            m_getedDoubleBillImgSprite.setPosition( DOUBLEBILLIMG_X, DOUBLEBILLIMG_Y );
            
            setdoubleBillItem();
        }

        if(PaymentInform.isCommonGroup())
        {
            // The double-bill item is in the menu only for the common group. For other groups it
            // stays null, and setdoubleBillItem, buyDoubleBillGo and activation all depend on that
            // group check.
            menu=Menu.menu(storeItem, playItem, stagesItem, settingsItem, settingsCloseItem, m_doubleBillItem);
        }
        else
        {
            menu=Menu.menu(storeItem, playItem, stagesItem, settingsItem, settingsCloseItem);
        }
		
		menu.setPosition(0, 0);
		
		if(Yodo1Settings.getIsDemoVersion())
		{
			menu.setVisible(false);
		}else{
			menu.setVisible(true);
			menu.setIsTouchEnabled(true);
		}
		
		// The menu goes onto the game node so it draws and takes touches outside this layer.
		// shutdown removes it from there.
		if ( game != null )
		{
			game.addChild( menu, 1000 );
		}
		
		// Pushes the stored values and the saved best values through the setters, now that the
		// labels exist.
		setScore( m_nScore, false);
	    setHiScore(SettingsManager.sharedSettingsManager().getInt("hiscore"));
	    setHiHeight(SettingsManager.sharedSettingsManager().getInt("hiheight"));
	    setHiCoins(SettingsManager.sharedSettingsManager().getInt("hicoins"));
	    setHeight(m_nHeight, false);
	    setCoins(m_nCoins, m_nCount, false);
		
		setIsTouchEnabled(true);
		setVisible(true);
		scoreLabel.setVisible(true);
		hiscoreLabel.setVisible(true);
		heightLabel.setVisible(true);
		coinsLabel.setVisible(true);
		mpLabel.setVisible(true);
	
		gameover.setVisible(true);
		coins.setVisible(true);
		coins2.setVisible(true);
		mps.setVisible(true);
		score.setVisible(true);
		hi1.setVisible(true);
		height.setVisible(true);
				
		stages.setVisible(true);
		stagesItem.setVisible(true);
		
		store.setVisible(true);
		if(Yodo1Settings.getIsDemoVersion())
		{
			storeItem.setVisible(false);
		}else {
			storeItem.setVisible(true);
		}

		
		play.setVisible(true);
		playItem.setVisible(true);
		
		// Both dialogs share the button menu so they can control it. They are placed at the same
		// 10-unit offset that showLayer uses, then start hidden.
		if(PaymentInform.isCommonGroup())
		{
			m_unlockDlgLayer = UnlockDialogLayer.node(m_Owner);
			m_unlockDlgLayer.setGame(game);
			m_unlockDlgLayer.setMenu(menu);
			m_unlockDlgLayer.menuDelegate = menuDelegate;
			addChild(m_unlockDlgLayer, 1000);
			m_unlockDlgLayer.setPosition(0,10);
			m_unlockDlgLayer.hideLayer();
		}
		
		// check free star
		m_getStarDlg = FinishTotuialDialogLayer.node(m_Owner);
		m_getStarDlg.setMenu(menu);
		addChild(m_getStarDlg,1000);
		m_getStarDlg.setPosition(0,10);
		m_getStarDlg.hideLayer();
		
		isLoaded = true;
	}
	
	/**
	 * Only valid for the common group, because the sprite and item are created only there. Once
	 * the double conversion is owned, the button is disabled and moved to the DISABLE spot while
	 * the "bought" image shows. In the demo the button is always hidden.
	 */
	private void setdoubleBillItem()
	{
		m_getedDoubleBillImgSprite.setVisible(Yodo1Settings.getIsBuyDoubleConversion());
		
		m_doubleBillItem.setIsEnabled(!Yodo1Settings.getIsBuyDoubleConversion());

		if(!Yodo1Settings.getIsBuyDoubleConversion())
		{
			m_doubleBillItem.setPosition( DOUBLEBILLITEM_X, DOUBLEBILLITEM_Y );
		}
		else 
		{
			m_doubleBillItem.setPosition( DOUBLEBILLITEM_DISABLE_X, DOUBLEBILLITEM_DISABLE_Y );
		}
		
		if(Yodo1Settings.getIsDemoVersion())
		{
			m_doubleBillItem.setVisible(false);
		}else {
			m_doubleBillItem.setVisible(true);
		}
	}
	
	/**
	 * Left empty, so the layer draws nothing of its own and only its children show.
	 */
	@Override
	public void draw(GL10 gl)
	{
	}
	
	@Override
	public void shutdown()
	{
        // Removes the menu from the game first, because removeAllChildren on this layer does not
        // reach it. Then it drops references and removes all children with cleanup.
        if ( isLoaded )
        {
			game.removeChild( menu, true );
            scoreLabel = null;
            hiscoreLabel = null;
            heightLabel = null;
            coinsLabel = null;
            mpLabel = null;
            gameover = null;
            coins = null;
            coins2 = null;
            mps = null;
            score = null;
            hi1 = null;
            height = null;
            stages = null;
            stagesItem = null;
            store = null;
            storeItem = null;
            play = null;
            playItem = null;
            m_doubleBillItem = null;
            menu = null;
            this.removeAllChildren( true );
        }
	}
	
	/**
	 * Opening the settings slides the stages button 720 units right and shrinks and disables the
	 * settings button. The close button and the settings panel bounce or ease up to full size over
	 * 0.5 seconds. Actions are stopped first so a quick second tap starts from a known state.
	 */
	public void menuSettings()
    {
        float animLength = 0.5f;

        stagesItem.stopAllActions();
        stagesItem.setPosition(UI_STAGESITEM_X, UI_STAGESITEM_Y);
        stagesItem.runAction(EaseExponentialOut.action(MoveBy.action(animLength, 720, 0)));
        
        settingsItem.stopAllActions();
        settingsItem.setScale(1);
        settingsItem.setIsEnabled(false);

        settingsItem.runAction(EaseExponentialOut.action(ScaleTo.action(animLength, 0.00001f)));
        
        settingsCloseItem.stopAllActions();
        settingsCloseItem.setVisible(true);
        settingsCloseItem.setScale(0.000001f);
        settingsCloseItem.setIsEnabled(true);
        settingsCloseItem.runAction(EaseBounceOut.action(ScaleTo.action(animLength, 1)));
        
        
        settingsLayer.stopAllActions();
        settingsLayer.setScale(0.000001f);
        settingsLayer.runAction(EaseExponentialOut.action(ScaleTo.action(animLength, 1)));
        
        settingsLayer.showLayer();
    }
	
	/**
	 * Reverses menuSettings. The stages button is placed 1080 units right and bounced back to
	 * UI_STAGESITEM. The panel is hidden only after the 0.5-second shrink, through a delayed call
	 * to hideSettingsLayer, so it shrinks visibly and does not vanish at once.
	 */
	public void menuSettingsClose()
    {
        float animLength = 0.5f;

        stagesItem.stopAllActions();
        stagesItem.setPosition(UI_STAGESITEM_X+1080, UI_STAGESITEM_Y);
        stagesItem.runAction(EaseBounceOut.action(MoveBy.action(animLength, -1080, 0)));
        
        settingsItem.stopAllActions();
        settingsItem.setIsEnabled(true);
        settingsItem.setScale(0.00001f);
        settingsItem.runAction(EaseBounceOut.action(ScaleTo.action(animLength, 1)));
       
        
        settingsCloseItem.stopAllActions();
        settingsCloseItem.setScale(1);
        settingsCloseItem.setIsEnabled(false);
        settingsCloseItem.runAction(EaseExponentialOut.action(ScaleTo.action(animLength, 0.0000001f)));
        
        settingsLayer.stopAllActions();
        settingsLayer.setScale(1);
        settingsLayer.runAction(EaseExponentialOut.action(ScaleTo.action(animLength, 0.000001f)));
        this.runAction( Sequence.actions( DelayTime.action( animLength ), CallFunc.action( this, "hideSettingsLayer" ) ) );
    }
	
	public void hideSettingsLayer()
    {
        settingsLayer.hideLayer();
    }
	
	/**
	 * Checks for an active connected network, then starts the pass-through activity with
	 * "activity" 0 and the current score. With no connection it shows the no-connection alert.
	 */
	public void menuFacebook()
	{
		NetworkInfo netInfo = null;
		Boolean isConnected = false;
		ConnectivityManager connManager;
		
		// notifyAll requires the caller to hold the activity's monitor, so the synchronized block
		// is needed. Without it Java throws IllegalMonitorStateException.
		synchronized(GetActivity.activity)
		{
			connManager = (ConnectivityManager) GetActivity.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			GetActivity.activity.notifyAll();
		}

		if ( connManager != null )
			netInfo = connManager.getActiveNetworkInfo();
        
        if ( netInfo != null )
            isConnected = netInfo.isConnected();
	    
	    if ( isConnected )
	    {   
			Intent passThru = new Intent(GetActivity.activity, IntentPassThruActivity.class);
		
		    passThru.putExtra("activity", 0);
		    passThru.putExtra("score", m_nScore);
			
			synchronized(GetActivity.activity)
			{
				GetActivity.activity.startActivity(passThru);
				GetActivity.activity.notifyAll();
			}
        }
        else
            MegaPointsManager.alertNoConnection();
	}

	/**
	 * Same flow as menuFacebook, with an "activity" value of 1.
	 */
	public void menuTwitter()
	{
		NetworkInfo netInfo = null;
		Boolean isConnected = false;
		ConnectivityManager connManager;
		
		synchronized(GetActivity.activity)
		{
			connManager = (ConnectivityManager) GetActivity.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			GetActivity.activity.notifyAll();
		}

		if ( connManager != null )
			netInfo = connManager.getActiveNetworkInfo();
        
        if ( netInfo != null )
            isConnected = netInfo.isConnected();
	    
		if ( isConnected )
		{   
	        Intent passThru = new Intent(GetActivity.activity, IntentPassThruActivity.class);
		
		    passThru.putExtra("activity", 1);
		    passThru.putExtra("score", m_nScore);
		    
			synchronized(GetActivity.activity)
			{
				GetActivity.activity.startActivity(passThru);
				GetActivity.activity.notifyAll();
			}
	    }
		else
			MegaPointsManager.alertNoConnection();
	}

	/**
	 * Same flow as menuFacebook, with an "activity" value of 2.
	 */
	public void menuEmail()
	{
		NetworkInfo netInfo = null;
		Boolean isConnected = false;
		ConnectivityManager connManager;
		
		synchronized(GetActivity.activity)
		{
			connManager = (ConnectivityManager) GetActivity.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			GetActivity.activity.notifyAll();
		}

		if ( connManager != null )
			netInfo = connManager.getActiveNetworkInfo();
        
        if ( netInfo != null )
            isConnected = netInfo.isConnected();
	    
	    if ( isConnected )
	    { 
			Intent passThru = new Intent(GetActivity.activity, IntentPassThruActivity.class);
		
		    passThru.putExtra("activity", 2);
		    passThru.putExtra("score", m_nScore);
		    
			synchronized(GetActivity.activity)
			{
				GetActivity.activity.startActivity(passThru);
				GetActivity.activity.notifyAll();
			}
	    }
		else
			MegaPointsManager.alertNoConnection();
	}
	
	/**
	 * Starts the double-conversion SMS purchase on the Android UI thread. The flag stops a second
	 * tap from opening another pay flow until a listener reports success, failure or cancel. Only
	 * success records the purchase.
	 */
	public void menuDoubleBill()
	{
		if(!isDoubleBillPopUped)
		{
			isDoubleBillPopUped = true;
			m_Owner.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Drateno4GameSmsPay.getInstance().startPay(  m_Owner,"product_money_adder",new Drateno4GameSmsPayListener() {
						
						@Override
						public void onSuccess() {
							buyDoubleBillGo();
				               
				               isDoubleBillPopUped = false;
						}
						
						@Override
						public void onFailed() {
							isDoubleBillPopUped = false;
						}
						
						@Override
						public void onCanceled() {
							isDoubleBillPopUped = false;
						}
					});
				}
			});
		}
	}
	
	/**
	 * Persists the purchase first so the getters below read true. That disables the button, shows
	 * the "bought" image and moves the button aside. The higher conversion rate takes effect on
	 * the next setCoins call.
	 */
	public void buyDoubleBillGo()
	{
		Yodo1Settings.setIsBuyDoubleConversion(true);
		
		m_doubleBillItem.setIsEnabled(!Yodo1Settings.getIsBuyDoubleConversion());
		m_getedDoubleBillImgSprite.setVisible(Yodo1Settings.getIsBuyDoubleConversion());
		m_doubleBillItem.setPosition( DOUBLEBILLITEM_DISABLE_X, DOUBLEBILLITEM_DISABLE_Y );
	}
	
	/**
	 * Turns the demo into the full version: it awards 2000 MP, clears the demo flag, shows the
	 * store and, for the common group, the purchase button. Then it lets the game refresh through
	 * myUpdate.
	 */
	private void activation()
	{
		MegaPointsManager.sharedManager().awardMP( 2000 );
	    Yodo1Settings.setIsDemoVersion(false);
		storeItem.setVisible(true);

		if(PaymentInform.isCommonGroup())
		{
			m_doubleBillItem.setVisible(true);
		}
		
		game.myUpdate();
	}
	
	/**
	 * Outside the group handled above, this opens the activation SMS purchase on the UI thread,
	 * guarded by isHasActivationPopUp. Success activates. Failure or cancel leaves the game for
	 * the main menu, so a demo player cannot keep playing without activating.
	 */
	private void ActivationGo()
	{
		// Kupai builds activate without payment
		if(PaymentInform.isKupaiGroup())
		{
			activation();
		}		
		else if (!isHasActivationPopUp) {
			isHasActivationPopUp = true;
			m_Owner.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
					Drateno4GameSmsPay.getInstance().startPay(m_Owner,"product_activate",new Drateno4GameSmsPayListener() {
						
						@Override
						public void onSuccess() {
							isHasActivationPopUp = false;
							activation();
						}
						
						@Override
						public void onFailed() {
							backToMainMenu();
							isHasActivationPopUp = false;
						}
						
						@Override
						public void onCanceled() {
							backToMainMenu();
							isHasActivationPopUp = false;
						}
					});
				}
			});
		} 
	}
	
	/**
	 * Shuts down the game held in MainMenuScreen.m_Game and clears it. It then replaces the
	 * running scene with a new main menu and tells the delegate the game has exited.
	 */
	public void backToMainMenu(){
        MainMenuScreen.m_Game.shutdown();
        MainMenuScreen.m_Game = null;
        
        
        Director.sharedDirector().replaceScene(MainMenu.node(GetActivity.activity));  
		
		menuDelegate.exitToMainMenu();
	}

	/**
	 * Confirmation callback: an ID of -100 retries activation, and any other ID is treated as
	 * confirming the double-conversion purchase.
	 */
	@Override
	public void onYes(int nID) {
		if(nID == -100)
		{
			ActivationGo();
		}else {
			buyDoubleBillGo();
		}
	}

	@Override
	public void onNo() {
		backToMainMenu();
	}
	

	
}
