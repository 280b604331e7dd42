/*
 * Builds and runs one play session as a cocos2d scene: it loads the character and game atlases,
 * stacks the background, decoration, game, UI, pause, store, start and game-over layers by
 * z-order, and then drives everything from the per-frame tick. The constructor and every restart
 * go through initGame, and then either the how-to start layer or the get-set-go countdown. The
 * countdown's delayed action callbacks end in playerGo, after which tick calls updateGame every
 * frame unless the game is paused, over, or held by a save-me or demo pause. A stage clear follows
 * a fixed chain of callbacks: startLoadNextStage, loadNextStage, the next tick's stage load, then
 * finishLoadingStage, showGo and unPauseLoadStage. The static clock now and the static rand are
 * shared with other code and with any other instance of the scene.
 */
package com.miromex.gameplay;

import android.app.Activity;
import android.os.Debug;
import android.util.Log;

import com.miromex.GetActivity;
import com.miromex.MegaPointsManager;
import com.miromex.PlayerSettings;
import com.miromex.SettingsManager;
import com.miromex.Yodo1Config;
import com.miromex.Yodo1Settings;
import com.miromex.collectable.Coin2xFall;
import com.miromex.collectable.Coin5xFall;
import com.miromex.collectable.CoinLargeFall;
import com.miromex.gameplay.layers.BackgroundLayer;
import com.miromex.gameplay.layers.DecoLayer1;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.layers.GameOverLayer;
import com.miromex.gameplay.layers.GameStartLayer;
import com.miromex.gameplay.layers.GameStates;
import com.miromex.gameplay.layers.PListDecoLayer;
import com.miromex.gameplay.layers.PauseButtonLayer;
import com.miromex.gameplay.layers.PauseMenuLayer;
import com.miromex.gameplay.layers.StoreLayer;
import com.miromex.gameplay.layers.UILayer;
import com.miromex.menus.MenuDelegate;
import com.miromex.menus.StageSelect;
import com.miromex.patterns.Ellipse;
import com.miromex.powerups.Powerup;
import com.miromex.screens.MainMenuScreen;
import com.miromex.tools.AchievementManager;
import com.miromex.tools.Analytics;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.LeaderboardManager;
import com.miromex.tools.SafeAudio;

import java.util.Date;
import java.util.Random;
import java.util.Vector;

import org.cocos2d.actions.Scheduler;
import org.cocos2d.actions.ease.EaseElasticOut;
import org.cocos2d.actions.ease.EaseExponentialIn;
import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.DelayTime;
import org.cocos2d.actions.interval.FadeIn;
import org.cocos2d.actions.interval.FadeOut;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.actions.interval.ScaleTo;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.particlesystem.ParticleSystem;
import org.cocos2d.types.CCPoint;

/**
 * Acts as the MenuDelegate for its own start, pause, store and game-over layers, so their buttons
 * call back into the menu methods below.
 */
public class Game extends Scene implements MenuDelegate, Yodo1Config {

	/**
	 * Taken from GetActivity.activity, not from the constructor argument. It is static and
	 * shutdown sets it to null, so the change is seen by every instance.
	 */
	public static Activity m_Owner; 
	
	//- Layers
	public BackgroundLayer bgLayer;
	public DecoLayer1 decoLayer1;
	public PListDecoLayer decoLayerPlist;
	public GameLayer gameLayer;
	public UILayer uiLayer;
	public PauseMenuLayer pauseMenuLayer;
	public PauseButtonLayer	pauseButtonLayer;
	public GameStates gameState;
	
	/**
	 * Static, so it is created once per class load and is not reset by initGame.
	 */
	public static Date date = new Date();
	/**
	 * Game clock in milliseconds. tick advances it by the clamped dt only while gameplay is
	 * running, and initGame resets it to 0. Coin-boost timing and the boost-sound throttle both
	 * measure against it.
	 */
	public static long now = 0L;
	
	/**
	 * Kept in the range 1 to 15. incrementMultiplier wraps 16 back to 1, and resetMultiplier sets
	 * 1.
	 */
	public int multiplier;
	/**
	 * Counts calls to setPowerupUI during one run and is reset by initGame.
	 */
	public int powerupCount;
	
	//- Player Stats
	int score;
	/**
	 * Coins held right now. incrementCoins adds to it and dropCoins sets it back to zero. This
	 * differs from achievementCoinsCollected, which is the run total.
	 */
	int coins;
	
	//- Achievement tracking variables
	int baseScore;
	/**
	 * Run total of collected coins. It feeds the score, the game-over high score, the leaderboards
	 * and the bank. dropCoins subtracts the held coins from it, so the score can go down.
	 */
	int achievementCoinsCollected;
	int achievementStarsCollected;
	/**
	 * Milliseconds between coin boosts in this run. initGame clears it for each run.
	 */
	Vector<Long> avgCoinBoost;
	/**
	 * Same deltas as avgCoinBoost, but initGame never clears it, so it covers every run of this
	 * scene instance.
	 */
	Vector<Long> cumAvgCoinBoost;
	int coinBoostCount;
	/**
	 * Time on the now clock of the last coin boost. initGame sets it to now (0), so the first
	 * delta of a run is measured from the start of the run.
	 */
	long lastCoinBoost;
	/**
	 * Time of the last boost sound. incrementCoins plays that sound at most once every 500 ms of
	 * game time.
	 */
	public long lastBoost;
	
	//- Levels
	int	currentStage;
	/**
	 * startLoadNextStage does nothing beyond setting shouldResetLevelCountOnGameOver unless this
	 * is true. initGame sets it to false.
	 */
	public boolean allowLoadStages;
	
	//- Game Start UI
	StoreLayer storeLayer;
	GameStartLayer gameStartLayer;
	public GameOverLayer gameOverLayer;
	Sprite stageClear;
	AtlasSprite stageUnlocked;
	boolean unlockedAnimating;
	Sprite getSet;
	Sprite go;
	public static Random rand = new Random();
	AtlasSpriteManager mgr;
	AtlasSpriteManager mgr2;
	AtlasSpriteManager playerSheet;
	/**
	 * updateGame advances it only when it is non-null.
	 */
	ParticleSystem starTrail;
	
	//- Ground / Falling Scaling
	float targetLayerY;
	float curLayerY;
	float	layerPositionMultiplier;		//- The multiplier we WANT to use
	float	curLayerPositionMultiplier;		//- This is the multiplier we are actually using
	float	layerPositionMultiplierSpeed;	//- How fast it makes the transition between current and desired
	
	//- Current powerup
	public Powerup curPowerup;
	/**
	 * Cleared at each stage clear. If it is still false when the next stage is cleared,
	 * achievement 33 is unlocked.
	 */
	public boolean usedPowerup;
	
	//- State objects
	public boolean paused;
	private static final int UI_TIMING_X=240;
	private static final int UI_TIMING_Y=240;
	/**
	 * Save-me countdown value. tick shows 5 down to 0 and then leaves it at -1. timingClear puts
	 * it back to 5.
	 */
	public int timing = 5;
	/**
	 * Counts tick calls, not seconds. Every 40th tick steps the countdown once, so the real time
	 * per step depends on the frame rate.
	 */
	int timeCount = 0;
	/**
	 * tick sets this to false while paused is true and to true otherwise, so the save-me countdown
	 * stops while the pause menu is up.
	 */
	public boolean isTimeContinue = true;
	/**
	 * Stops gameplay updates in tick while the save-me countdown runs. The demo branch clears it
	 * when the countdown ends.
	 */
	public boolean saveMePause = false;
	          
	/**
	 * Set by tutorialGo and cleared by tutorialEnd. While it is true, tick skips updateGame.
	 */
	public boolean demoSavePause = false;
	/**
	 * Not read or written anywhere.
	 */
	boolean m_lock =false;
	
	public boolean isGameStarted = false;
	
	public boolean isGameOver = false;
	
	/**
	 * Set by loadNextStage from an action callback and consumed at the top of the next tick,
	 * before the pause check, so the stage loads even though startLoadNextStage has set paused.
	 */
	private boolean m_bLoadNextStage = false;
	/**
	 * One scratch vector reused for every dropped coin, to avoid allocating a point per piece.
	 */
	CCPoint dropVelocity = CCPoint.zero();
	/**
	 * Set by playerGo. The next updateGame shows the pause button, makes the first jump and clears
	 * it, so those run once per countdown.
	 */
	public boolean playerWaitingToStart = false;
	/**
	 * Atlas path of the form "Characters/<name>", built by initPlayerSheet. shutdown removes the
	 * atlas of this name, so it must match the atlas that was loaded.
	 */
	public String m_sCharacterName = null;
	/**
	 * Seconds of running gameplay since the current powerup was set. Paused time is not added
	 * because tick only adds to it in the running branch.
	 */
	private float powerupBucket = 0f;
	/**
	 * Makes sure the demo free save star is awarded at most once per scene instance. initGame does
	 * not reset it.
	 */
	boolean isGived = false;
	/**
	 * Set on every startLoadNextStage call, even when allowLoadStages is false. startGameOver
	 * consumes it to re-lock a stage.
	 */
	private boolean shouldResetLevelCountOnGameOver = false;
	
	
	/**
	 * Factory in the cocos2d node() style. It only calls the constructor.
	 */
	public static Game node(Activity _owner){
		return new Game(_owner);
	}
	
	/**
	 * Build order matters. The character name and atlases come first, gameLayer is built before
	 * the start layer reads its coin animation, and every layer that initGame touches exists
	 * before initGame runs. The coin-boost vectors are also created before initGame.
	 */
	public Game(Activity _owner){
		
		// The _owner argument is still what the background and game layers receive below.
		m_Owner = GetActivity.activity;
		// Must run before any layer that loads the player sprite sheet reads m_sCharacterName.
		initPlayerSheet();	
		
		//- Anti Aliased Layer: High Z Order
		AtlasLoader.LoadAtlas(m_Owner, "game_layer_aliased", ".png");
		// Both atlases are loaded before getSpriteManager asks for the anti-aliased one.
		AtlasLoader.LoadAtlas(m_Owner, "game_layer_anti_aliased", ".png");
		
		mgr2 = AtlasLoader.getSpriteManager("game_layer_anti_aliased");
		addChild(mgr2, 6);
		
		
		// Z-orders from back to front: background 0, decoration 1, game 5, sprite manager 6, UI
		// and pause button 10, pause menu 15, game over 20, store 40, start screen 101, banner
		// sprites 1000.
		bgLayer = new BackgroundLayer(_owner);
		this.addChild(bgLayer, 0);
		bgLayer.setGame(this);
		
		timeCount = 0;
		
		decoLayer1 = null;
		decoLayerPlist = null;
		
		if(GetActivity.m_bNormal){
		}
		
				
		// Exactly one of decoLayerPlist and decoLayer1 is created and the other stays null, which
		// is why later code null-checks both.
		if(PlayerSettings.sharedInstance().getSelectedWorld().loadParallaxFromPlist())
		{
			//- Deco Layer
			decoLayerPlist = PListDecoLayer.node(this);
			this.addChild(decoLayerPlist, 1);
			decoLayerPlist.initDecoLayer();
		}
		else
		{
			//- Deco Layer
			decoLayer1 = DecoLayer1.node(this);
			this.addChild(decoLayer1, 1);
			decoLayer1.initDecoLayer();
		}
		
		//- Game Layer
		gameLayer =  new GameLayer(_owner, this);
		this.addChild(gameLayer, 5);
				
		// Added and then hidden at once, so it stays in the scene graph until startGameOver shows
		// it.
		gameOverLayer = GameOverLayer.node(m_Owner);
		gameOverLayer.menuDelegate = this;
		gameOverLayer.setGame(this);
		this.addChild(gameOverLayer, 20);
		gameOverLayer.setPosition(0, 10);
		gameOverLayer.hideLayer();

		//- Game Start Layer
		gameStartLayer = GameStartLayer.node(m_Owner);
		this.addChild(gameStartLayer, 101);
		gameStartLayer.menuDelegate = this;
		// Reads from gameLayer, so it depends on the gameLayer being built first.
		gameStartLayer.setCoinAnimation(gameLayer.coinLargeAnimation());
	
		
		
		//- UI Layer
		uiLayer =  new UILayer(this);
		this.addChild(uiLayer, 10);
		
		//-Pause Button Layer
		pauseButtonLayer = new PauseButtonLayer();
		this.addChild(pauseButtonLayer, 10);
		pauseButtonLayer.setMenuDelegate(this);
		pauseButtonLayer.hideLayer();
		
		//- Pause Menu Layer
		pauseMenuLayer = new PauseMenuLayer();
		this.addChild(pauseMenuLayer, 15);
		pauseMenuLayer.setMenuDelegate(this);
		pauseMenuLayer.hideLayer();
		
		//- Store Layer
		storeLayer = StoreLayer.node();
		this.addChild(storeLayer, 40);
		storeLayer.menuDelegate=this;
		storeLayer.hideLayer();
		storeLayer.reloadAssets();
		
		//- Stage Clear Sprite
		stageClear = Sprite.sprite("stageclear_character.png");
		// z 1000 draws the banner sprites above every layer, including the start screen at 101.
		this.addChild(stageClear, 1000);
		// Each coordinate pair takes its first value when GetActivity.m_bNormal is true and its
		// second value otherwise. The same pattern is used for all four banner sprites.
		stageClear.setPosition(GetActivity.m_bNormal ? 160.f: 240.f,GetActivity.m_bNormal ? 270.f:450.f);
		// Scale 0 keeps the banner invisible until an action scales it up. The same holds for
		// stageUnlocked, getSet and the go sprite below.
		stageClear.setScale(0.f);
		
		stageUnlocked = AtlasLoader.getImage("stageclear_unlocked.png");
		this.addChild(stageUnlocked, 1000);
		stageUnlocked.setPosition(GetActivity.m_bNormal ? 160.f: 240.f,GetActivity.m_bNormal ? 60.f:100.f);
		stageUnlocked.setScale(0.f);

		//- Get Set Sprite
		getSet = Sprite.sprite("get-set.png");
		getSet.setVisible(true);
		this.addChild(getSet, 1000);
		getSet.setPosition(GetActivity.m_bNormal ? 160.f: 240.f,GetActivity.m_bNormal ? 240.f: 400.f);
		getSet.setScale(0.f);
		
		//- Go Sprite		
		go = Sprite.sprite("go.png");
		go.setVisible(true);
		this.addChild(go, 1000);
		go.setPosition(GetActivity.m_bNormal ? 160.f: 240.f,GetActivity.m_bNormal ? 240.f: 400.f);
		go.setScale(0.f);
		
		//- CoinBoostTracker Vector
		avgCoinBoost = new Vector<Long>(100);
		cumAvgCoinBoost = new Vector<Long>(100);
		
		//- Initialize the game
		initGame();
		
		//- Set our viewport to desired starting ground level
		curLayerY = 128.f;
		
		
		// If the "howto" setting is false, the start layer is shown and the countdown waits for
		// menuGameStart. Otherwise the countdown starts right away.
		if(SettingsManager.sharedSettingsManager().getBoolean("howto") == false) 
		{
			gameStartLayer.showLayer();
		}
		else
		{
			getSetGo();
		}
			
		//- Kick off Music
		this.paused = false;

		// The selected world's product ID chooses the music track. menuExitStore and menuResume
		// repeat the same choice.
		if(PlayerSettings.sharedInstance().getSelectedWorld().productID.equals("com.getsetgames.megajump.worlds.magica"))
			 SafeAudio.sharedManager().safePlayMusic("magica"); 
		else 
			 SafeAudio.sharedManager().safePlayMusic("maingame_low"); 

		
		this.lastBoost = 0;

		// Rebuilds the player atlas if the character changed, then clears the flag so it happens
		// once. menuPlayGame does the same.
		if(PlayerSettings.sharedInstance().characterNeedsUpdate)
		{
			gameLayer.getPlayer().resetPlayerAtlas();		
			PlayerSettings.sharedInstance().characterNeedsUpdate = false;
		}
	}
	
	/**
	 * Only baseScore changes here. The visible score picks it up on the next updateScore.
	 */
	public void addToScore(int s)
	{
		baseScore+=s;
	}
	
	/**
	 * Does nothing when no powerup is active. Otherwise the steps run in this order: UI, disable,
	 * shutdown, then the field is dropped.
	 */
	public void clearPowerup()
	{
		if(curPowerup != null)
		{
			clearPowerupUI();
			curPowerup.disablePowerup();
			curPowerup.shutdown();
			curPowerup = null;
		}
	}

	public void clearPowerupUI()
	{
		uiLayer.clearPowerup();
	}
	
	public void disableIdleTimer()
	{
	}
	
	/**
	 * Forwards a frame update to the pause menu only.
	 */
	public void myUpdate()
	{
		pauseMenuLayer.myUpdate();
	}
	
	/**
	 * Splits the held coins into 5x, 2x and single pieces and throws them out in a ring around the
	 * player. For example, 23 coins give 4 fives (int of 4.6), 1 two (int of 1.5) and 1 single, 6
	 * pieces worth 23 in total.
	 */
	public void dropCoins()
	{
		Log.i("Game", "Dropping Coins: " + coins);
		// With zero coins nothing is dropped, the counters are left alone and the UI is not
		// touched.
		if(coins > 0)
		{
			// Removes the held coins from the run total before the pieces are spawned.
			achievementCoinsCollected-=coins;
			int coins5x = (int) (coins * .20);
			// Whatever remains after the fives is halved and truncated. For example, 3 left gives
			// 1 two and leaves 1 single.
			int coins2x = (int) ((coins - (coins5x * 5)) * .5);
			int coins1x = coins - (coins5x * 5) - (coins2x * 2);
			// The limits are cumulative indexes. Pieces below coins5xLimit are fives, pieces below
			// coins2xLimit are twos, and the rest up to coins1xLimit are singles.
			int coins5xLimit=coins5x;
			int coins2xLimit=coins5x+coins2x;
			int coins1xLimit=coins5x+coins2x+coins1x;
			float angleOffset = 0;
			
			int segments;
			// The ring is centred on the player's current position, with a radius of 65 or 100
			// depending on GetActivity.m_bNormal.
			Ellipse circle = Ellipse.ellipseWithPosition(gameLayer.player.getPosition(), GetActivity.m_bNormal ? 65.0f : 100.0f);
						
			// One ring slot per piece, not per coin value. Using the 23-coin example, that is 6
			// slots.
			segments = coins1xLimit;			
			Coin5xFall coin5xFall;
			Coin2xFall coin2xFall;
			CoinLargeFall coinLargeFall;
			float segmentAngle;
			CCPoint pos;
			for(int i=0; i<segments; i++)
			{
				//- Generate Coll and set position
				// This is integer division, so the angle step is whole degrees. For example, 4
				// pieces are placed 90 degrees apart.
				segmentAngle = (360/segments) * i;
				// angleOffset stays 0 here, so the first piece sits at angle 0.
				segmentAngle+= angleOffset;
	        	pos = circle.getPositionOfAngle(segmentAngle);
	        	if(i < coins5xLimit)
	        	{
	        		// Pieces are taken from gameLayer's managers, and the cast must match the
	        		// manager's type.
	        		coin5xFall = (Coin5xFall)gameLayer.coin5xFallMgr.getNextCollectable();
	        		// Each piece flies straight out from the player at 250, plus the player's own
	        		// velocity, so the burst moves along with the player. dropVelocity is a shared
	        		// scratch point, so its value is not kept between pieces.
	        		coin5xFall.sprite.setPosition(pos.x, pos.y);
	        		dropVelocity.set(coin5xFall.sprite.getPosition());
	        		dropVelocity.sub(gameLayer.player.getPosition());
	        		dropVelocity.norm();
	        		dropVelocity.mult(250);
	        		dropVelocity.add(gameLayer.player.velocity);
	        		coin5xFall.velocity.set(dropVelocity);
	        	}
	        	else if(i < coins2xLimit)
	        	{
	        		coin2xFall = (Coin2xFall)gameLayer.coin2xFallMgr.getNextCollectable();
	        		coin2xFall.sprite.setPosition(pos.x, pos.y);
	        		dropVelocity.set(coin2xFall.sprite.getPosition());
	        		dropVelocity.sub(gameLayer.player.getPosition());
	        		dropVelocity.norm();
	        		dropVelocity.mult(250);
	        		dropVelocity.add(gameLayer.player.velocity);
	        		coin2xFall.velocity.set(dropVelocity);
	        	}
	        	else
	        	{
	        		coinLargeFall = (CoinLargeFall)gameLayer.coinLargeFallMgr.getNextCollectable();
	        		coinLargeFall.sprite.setPosition(pos.x, pos.y);
	        		dropVelocity.set(coinLargeFall.sprite.getPosition());
	        		dropVelocity.sub(gameLayer.player.getPosition());
	        		dropVelocity.norm();
	        		dropVelocity.mult(250);
	        		dropVelocity.add(gameLayer.player.velocity);
	        		coinLargeFall.velocity.set(dropVelocity);
	        	}
			}
			// Resets the held count and the UI after the pieces are launched.
			// achievementCoinsCollected has already been reduced.
			coins = 0;
			uiLayer.setCoins(coins);
		}
	}
	
	/**
	 * Third link of the stage-load chain. It hides the clear banners, calls showGo after 0.6 s,
	 * and resumes the powerup that startLoadNextStage paused.
	 */
	public void finishLoadingStage()
	{
		Log.i("Game", "finishLoadingStage");
		if(unlockedAnimating)
		{
			stageUnlocked.setVisible(false);
			unlockedAnimating = false;
		}
		stageClear.setVisible(false);
		
		// CallFunc finds the method by its name string, so renaming showGo or making it non-public
		// would break this chain without a compile error.
		CallFunc callback = CallFunc.action(this, "showGo");
		runAction(Sequence.actions(DelayTime.action(0.6f), callback));
		
		if(curPowerup != null) curPowerup.resume();
	}
	
	public GameStates gameState()
	{
		return gameState;
	}
	
	public BackgroundLayer getBGLayer()
	{
		return this.bgLayer;
	}
	
	/**
	 * stopAllActions cancels any scene action still pending, such as an earlier countdown or a
	 * stage callback, before a new countdown is queued.
	 */
	public void getSetGo()
	{
		Log.i("Starting Game", "getSetGo Running");
		// The star item stays locked from here until playerGo unlocks it.
		stopAllActions();
		
		// locked the item button
		uiLayer.lockStarItem();
		// If the delayed action cannot be built, the countdown starts at once instead.
		try {
			runAction(Sequence.actions(DelayTime.action(.75f), CallFunc.action(this, "getSetGoGo")));
		}
		catch(Exception e){
			e.printStackTrace();
			getSetGoGo();
		}
	}
	
	/**
	 * Times are measured from this call. The get-set sprite pops in over 0.75 s and grows out over
	 * 0.5 s. The go sprite does the same after 1.25 s, with its sound at 1.25 s, and playerGo runs
	 * at 2.75 s.
	 */
	public void getSetGoGo()
	{
		Log.i("Starting Game", "getSetGoGo starting");
		IntervalAction getSetScaleIn = ScaleTo.action(0.75f, 1.0f);
			getSetScaleIn = EaseElasticOut.action(getSetScaleIn);
		IntervalAction getSetScaleOut = ScaleTo.action(0.5f, 2.0f);
			getSetScaleOut = EaseExponentialIn.action(getSetScaleOut);
		// A zero-length ScaleTo to 0 hides the sprite instantly at the end of its grow-out.
		IntervalAction getSetScaleNothing = ScaleTo.action(0.0f, 0.0f);
		IntervalAction getSetFadeOut = FadeOut.action(.5f);
		// The instant FadeIn restores full opacity while the sprite sits at scale 0, so the next
		// countdown starts fully opaque.
		IntervalAction getSetFadeIn = FadeIn.action(0.0f);
		getSet.setVisible(true);
		getSet.setOpacity(255);
		CallFunc checkBackButton = CallFunc.action(this, "checkBackButtonPressed");
		getSet.runAction(Sequence.actions(getSetScaleIn, getSetScaleOut, getSetScaleNothing, DelayTime.action(.5f),  getSetFadeOut, getSetFadeIn));
		
		IntervalAction goScaleIn = ScaleTo.action(0.75f, 1.0f);
			goScaleIn = EaseElasticOut.action(goScaleIn);
		IntervalAction goScaleOut = ScaleTo.action(0.5f, 2.0f);
			goScaleOut = EaseExponentialIn.action(goScaleOut);
		IntervalAction goScaleNothing = ScaleTo.action(0.0f, 0.0f);
			CallFunc sound = CallFunc.action(this, "goSound");
		CallFunc callback = CallFunc.action(this, "playerGo");
		go.setVisible(true);
		go.setOpacity(255);
		// Held for 1.25 s so the go sprite appears just as the get-set sprite finishes.
		go.runAction(Sequence.actions(DelayTime.action(1.25f), goScaleIn, goScaleOut, goScaleNothing));
		
		// The sound and playerGo run on the scene, not the sprite, so checkBackButtonPressed
		// stopping the sprites does not cancel them.
		runAction(Sequence.actions(DelayTime.action(1.25f), sound, DelayTime.action(1.5f), callback));
		
		// Pause checks run at 0.25, 0.75, 1.25, 1.75, 2.25 and 2.5 s, covering the countdown
		// before playerGo at 2.75 s.
		runAction(Sequence.actions(DelayTime.action(0.25f), checkBackButton, DelayTime.action(0.5f),checkBackButton, DelayTime.action(0.5f),checkBackButton, DelayTime.action(0.5f),checkBackButton, DelayTime.action(0.5f) ,checkBackButton, DelayTime.action(0.25f),checkBackButton));		
		// This effect plays once here and again from goSound at 1.25 s.
		SafeAudio.sharedManager().safePlayEffect("sfx_getset_go");
		Log.i("Starting Game", "getSetGoGo ending");
	}
	
	/**
	 * If the game was paused during the countdown, stops and hides both countdown sprites.
	 * playerGo still runs from the scene sequence.
	 */
	public void checkBackButtonPressed()
	{
		if(paused)
		{
			getSet.stopAllActions();
			getSet.setScale(0.0f);
			go.stopAllActions();
			go.setScale(0.0f);
		}
	}
	
	public void goSound()
	{
		SafeAudio.sharedManager().safePlayEffect("sfx_getset_go");
	}
	
	@Override
	public void gotoMegaPoints() {

	}

	/**
	 * Adds to the run total only. The held coins are changed by incrementCoins.
	 */
	public void incCoinsCollected(int c)
	{
		achievementCoinsCollected+=c;
	}
	
	/**
	 * Adds to the held coins, applies the demo free-star rule, triggers a coin boost at each 100
	 * boundary, refreshes the UI and counts jump-boot chain coins.
	 */
	public void incrementCoins(int c)
	{
		coins += c;
		// In the demo version with the free star unused, any coin gain that leaves 20 or more held
		// calls tutorialGo again, not only the first one.
		if((Yodo1Settings.getIsDemoVersion()) && (!Yodo1Settings.getIsUsedFreeStar())&&(coins >=20))
		{ 
			// Gives one star only if none is already saved. isGived blocks a second award within
			// this scene.
			if((isGived == false)&& (PlayerSettings.sharedInstance().saveStars == 0))
			{
				PlayerSettings.sharedInstance().awardSaveStars(1);
				uiLayer.setStars(PlayerSettings.sharedInstance().saveStars);
				isGived = true;
			}
			tutorialGo();
		}
		
		// This is true when c brings coins onto or past 100, 200 and so on. A step that jumps
		// past a multiple of 100 also boosts.
		if((coins / 100) > ((coins - c) / 100))
			{
			// Example of the boost check above: going from 95 to 105 gives 105/100 = 1 against
			// 95/100 = 0, so one boost happens. A single step from 95 to 305 still gives only one
			// boost.
			long current = now;
			long delta = (current-lastCoinBoost);
			if(delta<0){
				//- This could easily happen when we return to the app... so just set delta to a valid value
				delta =  current;
			}
			lastCoinBoost = current;
			// Each delta is kept in both the per-run list and the list that spans runs, for the
			// averages in startGameOver.
			avgCoinBoost.add(delta);
			cumAvgCoinBoost.add(delta);
			Analytics.getInstance().trackPageview("/app/Game/CoinBoost/");
			
			// Every coin boost also awards MP at the manager's current conversion rate.
			MegaPointsManager.sharedManager().awardMP(MegaPointsManager.sharedManager().conversionRate);
			coinBoostCount++;
			// The same 1500 boost jump is used when a stage resumes in unPauseLoadStage.
			gameLayer.player.jumpWithStrength(1500, this);
					
			// r is 1, 2 or 3 and picks one of three boost sound names.
			int r = rand.nextInt(3)+1;
			//- Disabled when we're using a balloon
			if(gameLayer.player.balloonEnabled == false)
			{
				long curTime = now;
				if(curTime-lastBoost > 500)   //- Makes sure this sound isn't spammed so much
				{
					SafeAudio.sharedManager().safePlayEffect("sfx_boost0"+r,
							1.0f,
							0.0f,
							1.0f,
							0,
							100);
					lastBoost = curTime;
				}
			}
		}
		uiLayer.setCoins(coins);
		
		// Chain coins are counted only while jump boots are active. The explosion fires when the
		// count equals the target exactly, so a count that is already past the target does not
		// fire it again.
		if(gameLayer.player.jumpBootsEnabled())
		{
			gameLayer.player.jumpBootCoinCount++;
			if(gameLayer.player.jumpBootCoinCount == gameLayer.player.jumpBootChainTarget)
			{
				gameLayer.player.triggerJumpBootsExplosion();
			}
		}
	}
	
	/**
	 * Wraps after 15. For example, 15 goes to 16 and then is reset to 1, so the value stays
	 * between 1 and 15.
	 */
	public void incrementMultiplier()
	{
		multiplier++;

		if(multiplier > 15)
		{
			multiplier = 1;
		}
		
		if(multiplier == 15)
		{
			
		}
		
		updateMultiplier();
	}
	
	/**
	 * Counted into the score by updateScore and checked against the star thresholds at game over.
	 */
	public void incStarsCollected(){
		this.achievementStarsCollected++;
	}
	
	/**
	 * Resets one run in place. It is called by the constructor and by menuRestartGame, and it
	 * needs every layer to exist already.
	 */
	void initGame()
	{
		// The clock restarts at 0, and lastCoinBoost is set from it on the next line, so boost
		// deltas never span two runs.
		now = 0L;
		this.lastCoinBoost = now;
		
		//- Set or reset the game state
		this.gameState = GameStates.kGameStatePlaying;
		
		//- Set that we are allowed to load more stages (and not in transition between them)
		this.allowLoadStages = false;
		
		// startGameOver hides the UI layer and scales it to 0, so both have to be undone here.
		this.uiLayer.setVisible(true);
		this.uiLayer.setScale(1);
		
		usedPowerup = false;
		
		//- Reset our score counters
		score = 0;
		// Only the per-run boost list is cleared. cumAvgCoinBoost keeps its values.
		baseScore = 0;
		if(avgCoinBoost != null)
		{
			avgCoinBoost.clear();
		}
		// Both the held coins and the run total restart at zero, so the first updateScore gives
		// baseScore plus the height term.
		coins = 0;
		powerupCount = 0;
		
		// The stage counter restarts at 1 for the analytics path. PlayerSettings' selectedStage is
		// not changed here.
		this.currentStage = 1;
		
		coinBoostCount = 0;
		
		achievementCoinsCollected = 0;
		achievementStarsCollected = 0;
		
		//- Layer Scaling
		layerPositionMultiplier = 5.0f;
		// The current multiplier starts equal to its target, so the camera does not ramp on the
		// first frame.
		curLayerPositionMultiplier = layerPositionMultiplier;
		layerPositionMultiplierSpeed = 20.0f;
		// The constructor overrides this with 128 after initGame returns. menuRestartGame leaves
		// it at 64.
		curLayerY = 64.f;
		
		
		//- Clear all powerups
		this.clearPowerup();
		
		// The powerup was cleared just before, so the UI reset starts with no powerup shown.
		this.uiLayer.resetLayer();
		this.uiLayer.setScore(score);
		this.uiLayer.setCoins(coins);
		this.uiLayer.setStars(PlayerSettings.sharedInstance().saveStars);
		// Resets the UI before the background and game layers are reset.
		resetMultiplier();
		this.bgLayer.resetLayer();
		if(this.decoLayerPlist!=null)
			this.decoLayerPlist.resetLayer();
		this.gameLayer.resetLayer();
		
		// Runs one zero-length frame so the layers and the UI match the reset state. When
		// restarting after a game over, isGameOver is still true during this call, so the camera
		// step is skipped.
		this.updateGame(0.0f);
		// Cleared only after the sync frame above.
		this.isGameOver = false;
		
	}
	
	/**
	 * Stops gameplay through demoSavePause until tutorialEnd, and hides the pause button while the
	 * tutorial is shown.
	 */
	public void tutorialGo(){
		this.demoSavePause = true;  
		this.pauseButtonLayer.hideLayer();
		this.uiLayer.showDemoTutorial();	
	}
	
	/**
	 * Gameplay resumes on the next tick once the flag is cleared.
	 */
	public void tutorialEnd(){
		this.demoSavePause = false;  
		this.pauseButtonLayer.showLayer();		
	}
	
	/**
	 * Turns global node drawing back on and closes the activity indicator.
	 */
	public void backgroundLoadingFinished()
	{
		CocosNode.bDrawThings = true;
		GetActivity.CloseActivityIndicator();
	}
	
	/**
	 * Maps the selected character ID to an atlas name, comparing IDs case-insensitively. Most IDs
	 * map to "<last segment>_atlas", but the dino ID maps to tyrone_atlas and the android ID to
	 * android_character.
	 */
	public void initPlayerSheet(){
		m_sCharacterName = null;
		
		// A null character, or an ID that matches no branch, falls through to the default below.
		if( PlayerSettings.sharedInstance().character != null ) {
			if(PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.redford")){
				m_sCharacterName = "redford_atlas";
			}
			else if(PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.bluto")){
				m_sCharacterName = "bluto_atlas";
			}
			else if(PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.rosie")){
				m_sCharacterName = "rosie_atlas";
			}
			else if(PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.buster")){
				m_sCharacterName = "buster_atlas";
			}
			else if(PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.foxworthy")){
				m_sCharacterName = "foxworthy_atlas";
			}
			else if(PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.rocky")){
				m_sCharacterName = "rocky_atlas";
			}
			else if(PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.ponpon")){
				m_sCharacterName = "ponpon_atlas";
			}
			else if(PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.bradley")){
				m_sCharacterName = "bradley_atlas";
			}
			else if(PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.chippy")){
				m_sCharacterName = "chippy_atlas";
			}
			else if(PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.koko")){
				m_sCharacterName = "koko_atlas";
			}
			else if(PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.ridley")){
				m_sCharacterName = "ridley_atlas";
			}
			else if(PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.marty")){
				m_sCharacterName = "marty_atlas";
			}
			else if(PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.biff")){
				m_sCharacterName = "biff_atlas";
			}
			else if(PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.dizzy")){
				m_sCharacterName = "dizzy_atlas";
			}
			else if(PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.dino")){
				m_sCharacterName = "tyrone_atlas";
			}
			else if(PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.turtle")){
				m_sCharacterName = "turtle_atlas";
			}
			else if(PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.android")){
				m_sCharacterName = "android_character";
			}
			else if(PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.pepper")){
				m_sCharacterName = "pepper_atlas";
			}
			else if(PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.rolf")){
				m_sCharacterName = "rolf_atlas";
			}
			else if(PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.sheldon")){
				m_sCharacterName = "sheldon_atlas";
			}
			else if(PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.redfridge")){
				m_sCharacterName = "redfridge_atlas";
			}
			else if(PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.yoohoo")){
				m_sCharacterName = "yoohoo_atlas";
			}
		}
		// No character selected: use redford
		if( m_sCharacterName == null ){
			m_sCharacterName = "redford_atlas";
		}
		
		// The "Characters/" prefix is added once, after the name is chosen. A second call starts
		// from null again, so the prefix is never doubled.
		m_sCharacterName = "Characters/" + m_sCharacterName;
		
		Log.i("Game", "Loading: " + m_sCharacterName);
	}
	
	/**
	 * Called by CallFunc one second after a stage clear. It only raises the flag so that the next
	 * tick does the stage load.
	 */
	public void loadNextStage()
	{
		m_bLoadNextStage = true;
	}
	
	/**
	 * Runs from tick while the game is paused. It moves PlayerSettings to the next stage and
	 * reloads the game, background and plain decoration layers for it.
	 */
	private void loadActualNextStage()
	{
		//- Silently pause the UI because loading is intensive
		this.uiLayer.pause();
		
		//- Actually move on to the next stage
		stageClear.setVisible(false);
		
		// This stage advance is what startGameOver's relock undoes.
		PlayerSettings.sharedInstance().selectedStage+=1;
		
		// The game layer gets the new stage data before the background loads its next stage.
		gameLayer.setStageNData();
		bgLayer.loadNextStage();
		
		// Only the plain decoration layer is rebuilt. The plist variant is not reinitialised here.
		if(decoLayer1 != null)
			decoLayer1.initDecoLayer();		
		
		//- Unpause the UI
		this.uiLayer.resume();	
	}
	
	
	
	/**
	 * Reverses menuStore and also restores the music. Afterwards the pause menu is shown if the
	 * game was paused, and the game-over layer otherwise.
	 */
	public void menuExitStore()
	{
		Log.i("Game", "Leaving Store");
		bgLayer.setVisible(true);
		if(decoLayer1 != null)
			decoLayer1.setVisible(true);
		if(decoLayerPlist != null)
			decoLayerPlist.setVisible(true);

		storeLayer.hideLayer();
		
		// Same world-to-track choice as in the constructor.
		if(PlayerSettings.sharedInstance().getSelectedWorld().productID.equals("com.getsetgames.megajump.worlds.magica"))
		 SafeAudio.sharedManager().safePlayMusic("magica"); 
		else 
		 SafeAudio.sharedManager().safePlayMusic("maingame_low"); 
		 
		uiLayer.setVisible(true);
		// After a game over the UI comes back, but the save-me item stays hidden.
		if(isGameOver)
			uiLayer.hidSaveMe();		
		gameLayer.setVisible(true);
		
		if(paused){
			pauseMenuLayer.showLayer();
		}
		else{
			// Any exit from the store while not paused returns to the game-over layer.
			gameOverLayer.showLayer(false);
		}
		
		PlayerSettings.sharedInstance().isInGame = false;
		
		CocosNode.bDrawThings = true;

	}
	
	public void menuExitUpdate()
	{
		
	}
	
	/**
	 * Hides the start layer, removes it for good and sets the field to null, then begins the
	 * countdown.
	 */
	public void menuGameStart()
	{
		Log.i("Game", "menuGameStart");

		if(gameStartLayer != null){
			
			gameStartLayer.hideLayer();
			// Passing true asks cocos2d to clean up the child as it is removed.
			removeChild(gameStartLayer , true);
		}
		gameStartLayer = null;
		
		//- Initiate the get set go sequence
		getSetGo();
	}
	
	public void menuMainMenu()
	{
		
	}
	
	public void menuOptions()
	{

	}
	
	public void menuOptionsBack()
	{
		
	}
	
	/**
	 * Does nothing when already paused, before the run has started, or after game over. Otherwise
	 * it stops the game layer, shows the pause menu, and freezes the UI, its touches and the
	 * powerup.
	 */
	public void menuPause()
	{
		if (paused) //- If we're already paused, leave it alone
			return;
		
		if(!isGameOver && isGameStarted)
		{			
			//- Stop game updates
			paused = true;

			//- Pause the game
			if(gameLayer != null)
			{
				// Both onExit and pause are called on the game layer. menuResume undoes both, with
				// onEnter and resume.
				gameLayer.onExit();
				gameLayer.pause();
			}
			if(pauseMenuLayer != null)
				pauseMenuLayer.showLayer();
			if(pauseButtonLayer != null)
				pauseButtonLayer.hideLayer();
			
			//- Pause UI and block interaction
			if(this.uiLayer != null)
			{
				this.uiLayer.pause();
				this.uiLayer.setIsTouchEnabled(false);
			}
			
			//- Pause the powerup (if there is one)
			if(this.curPowerup != null) this.curPowerup.pause();
		}
	}
	
	/**
	 * Forwards to the pause menu. menuPauseUnlock undoes it.
	 */
	public void menuPauseLock()
	{
		pauseMenuLayer.menuLock();
	}
	
	public void menuPauseUnlock()
	{
		pauseMenuLayer.menuUnlock();
	}
	
	/**
	 * Refreshes the player atlas if the character changed while in a menu, and clears the flag.
	 */
	public void menuPlayGame()
	{
		if(PlayerSettings.sharedInstance().characterNeedsUpdate)
		{
			gameLayer.getPlayer().resetPlayerAtlas();		
			PlayerSettings.sharedInstance().characterNeedsUpdate = false;
		}
	}
	
	/**
	 * Restarts in the same scene. The decoration layers are hidden during the reset, the character
	 * is resolved again, the run state is reset, and then the countdown starts.
	 */
	public void menuRestartGame()
	{
		Log.i("Restarting Game", "Start");
		if(decoLayer1 != null)
			decoLayer1.setVisible(false);
		if(decoLayerPlist != null)
			decoLayerPlist.setVisible(false);
		
		// Re-resolves m_sCharacterName before resetCharacter, in case the selected character
		// changed.
		initPlayerSheet();
		gameLayer.resetCharacter();
		
		//- Reset the game
		this.initGame();
		
		Log.i("Restarting Game", "Game Initialized");
		
		//- Block the game until loading is finished
		this.waitingForGetSet = true;
		
		//- Enable touches again
		gameLayer.setIsTouchEnabled(true);
		
		//- Play again!
		Analytics.getInstance().trackPageview("/app/Game/PlayAgain/");
		// waitingForGetSet is also true at this point. If the camera speed then drops below 50
		// during updateLayerPositions, triggerGetSetGo clears the flag and calls getSetGo again,
		// which restarts the countdown through stopAllActions.
		this.getSetGo();
		// The decoration layers are shown again and their drawStuff flags set after the countdown
		// has been queued.
		if(decoLayer1 !=null)
		{
			decoLayer1.setVisible(true);
			decoLayer1.drawStuff = true;
		}
		if(decoLayerPlist != null){
			decoLayerPlist.setVisible(true);
			decoLayerPlist.drawStuff = true;

		}
		
		
		Log.i("Restarting Game", "getSetGo Called");
	}
	
	/**
	 * Undoes menuPause, step for step, only when the game is paused, and restarts the world's
	 * music track.
	 */
	public void menuResume()
	{
		if(paused)
		{
		
			if(pauseMenuLayer != null)
				pauseMenuLayer.hideLayer();
			
			// In the demo version the save-me item flashes and the pause button stays hidden.
			// Otherwise the pause button comes back.
			if(Yodo1Settings.getIsDemoVersion())
				this.uiLayer.flashSaveMeItem();
				else
				pauseButtonLayer.showLayer();
			
			gameLayer.onEnter();
			gameLayer.resume();
			this.uiLayer.resume();
			if(curPowerup != null) curPowerup.resume();
			this.uiLayer.setIsTouchEnabled(true);
			// Cleared only after everything is resumed, so the next tick runs a normal frame.
			this.paused = false;
			
			if(PlayerSettings.sharedInstance().getSelectedWorld().productID.equals("com.getsetgames.megajump.worlds.magica"))
				 SafeAudio.sharedManager().safePlayMusic("magica"); 
			else 
				 SafeAudio.sharedManager().safePlayMusic("maingame_low");  
		}
	}
	
	public void menuSettings()
	{
		
	}
	
	public void menuSettingsClose()
	{
		
	}
	
	/**
	 * Hides every gameplay layer and shows the store. The global draw flag is off while visibility
	 * changes and is turned back on at the end.
	 */
	public void menuStore()
	{
		Log.i("Game", "Entering Store");
		CocosNode.bDrawThings = false;
		bgLayer.setVisible(false);
		if(decoLayer1 != null)
			decoLayer1.setVisible(false);
		if(decoLayerPlist != null)
			decoLayerPlist.setVisible(false);
		
		pauseMenuLayer.hideLayer();
		uiLayer.setVisible(false);
		gameLayer.setVisible(false);
		gameOverLayer.hideLayer();
		// Set to true while the store is open. menuExitStore sets it back to false.
		PlayerSettings.sharedInstance().isInGame = true;

		storeLayer.showLayer();
		CocosNode.bDrawThings = true;

	}
	
	/**
	 * Leaves this scene by replacing it with the stage selector.
	 */
	public void menuStages()
	{
		//- Go to the stage selector
		Director.sharedDirector().replaceScene(StageSelect.node(GetActivity.activity));
	}
	
	public void updateMP()
	{
		
	}
	
	public void unselectAllProducts()
	{
		
	}
	
	
	/**
	 * End of the countdown. It clears the sprites, marks the run as started, and has the next
	 * updateGame show the pause button and make the first jump.
	 */
	public void playerGo()
	{
		getSet.stopAllActions();
		getSet.setScale(0.0f);
		go.stopAllActions();
		go.setScale(0.0f);		
		Log.i("Starting Game", "playerGo starting");
		isGameStarted = true;
		this.playerWaitingToStart = true;
		// Registers this scene with the main menu screen.
		MainMenuScreen.m_Game=this;
		// unlock item button
		uiLayer.unlockStarItem();		
		
		// If the screen is flagged as locked when the countdown ends, the game pauses at once
		// through menuPause, which needs isGameStarted to be set first.
		if(!this.paused){
			if ( MainMenuScreen.screenLocked == true){
				
				
				menuPause();
				
			}
		}

	}
	
	public void playerLandedOnGround()
	{
	}
	
	/**
	 * Sets the multiplier back to 1 and then calls updateMultiplier.
	 */
	public void resetMultiplier()
	{
		multiplier = 1;
		updateMultiplier();
	}
	
	/**
	 * p must not be null, because it is used right away. Any current powerup is cleared first, and
	 * the duration timer restarts at 0.
	 */
	public void setCurrentPowerup(Powerup p)
	{
		this.clearPowerup();
		this.curPowerup = p;
		this.curPowerup.setGame(this);
		this.curPowerup.enablePowerup(this.gameLayer.player);
		powerupBucket = 0f;
	}
	
	public void setGameState(GameStates s)
	{
		this.gameState = s;
	}
	
	/**
	 * Each call counts as one more powerup for this run.
	 */
	public void setPowerupUI(String powerup)
	{
		this.uiLayer.setPowerup(powerup);
		this.powerupCount++;
	}
	

	/**
	 * Raised by menuRestartGame and cleared by triggerGetSetGo, so getSetGo runs once from that
	 * path.
	 */
	boolean waitingForGetSet;
	
	/**
	 * Fourth link of the stage-load chain. The go sprite pops in over 1 s, and after 1 s
	 * unPauseLoadStage resumes play.
	 */
	public void showGo()
	{
		Log.i("Game", "showGo");
		IntervalAction goScaleIn = ScaleTo.action(1.0f, 1.0f);
			goScaleIn = EaseElasticOut.action(goScaleIn);
	
		CallFunc callback = CallFunc.action(this, "unPauseLoadStage");
		
		// Any running action on the go sprite is stopped, and the sprite is reset before it pops
		// in again.
		go.stopAllActions();
		go.setVisible(true);
		go.setOpacity(255);
		go.setScale(0.0f);
		go.runAction(goScaleIn);
		
		runAction(Sequence.actions(DelayTime.action(1.0f),  callback));

		
		
		
	}
	
	/**
	 * Ends a run. It re-locks a stage if needed, kills the player, reports scores and
	 * achievements, updates the stored highs and the bank, and shows the game-over layer.
	 */
	public void startGameOver()
	{
		
		// Example: after a clear, loadActualNextStage moves selectedStage from 3 to 4. Here it
		// goes back to 3, and the unlock key for stage 3 + 1 = 4 is set to false.
		if(shouldResetLevelCountOnGameOver)
		{
			PlayerSettings.sharedInstance().selectedStage-=1;
			final PlayerSettings sharedInstance = PlayerSettings.sharedInstance();
			final int oldSelectedStageNumber = sharedInstance.selectedStage;
			final int newSelectedStageNumber = oldSelectedStageNumber + 1;
			shouldResetLevelCountOnGameOver = false;
			String levelToLock = sharedInstance.getSelectedWorld().getStageUnlockKey() + newSelectedStageNumber + "_owned";
			SettingsManager.sharedSettingsManager().setValue( levelToLock , false);
		}
		
		// Set before the player is killed, so tick stops calling updateGame from the next frame.
		this.isGameOver = true;
		gameLayer.player.makeDead();
		
		
		// Sums the per-run deltas. The result is not used later in this method.
		double sum = 0.0;
		for(int i = 0; i < avgCoinBoost.size(); i++)
		{
			sum += avgCoinBoost.get(i);
		}
		// With no coin boosts this run, the size is 0 and the result is NaN. Neither average is
		// used afterward.
		double avgBoost = sum/avgCoinBoost.size();
		
		// Same sum over the deltas from every run of this scene.
		sum = 0.0;
		for(int i = 0; i < cumAvgCoinBoost.size(); i++)
		{
			sum += cumAvgCoinBoost.get(i);
		}
		double cumAvgBoost = sum/cumAvgCoinBoost.size();
		
		Analytics.getInstance().trackPageview("/app/Game/GameOver/");
		// The leaderboard index depends on whether a save star was used in this run.
		if( gameLayer.player.usedSaveStar){
			LeaderboardManager.getInstance().postScore(3, score);
		}
		else{
			LeaderboardManager.getInstance().postScore(0, score);
		}
		
		// Achievement 0 is unlocked on every game over. The score thresholds below are checked
		// independently, so 60000 also unlocks 2, 3 and 4.
		AchievementManager.getInstance().unlock(0);
		if(score >= 10000){
			AchievementManager.getInstance().unlock(2);
		}
		if(score >= 25000){
			AchievementManager.getInstance().unlock(3);
		}
		if(score >= 50000){
			AchievementManager.getInstance().unlock(4);
		}
		if(score >= 100000){
			AchievementManager.getInstance().unlock(5);
		}
		if(score >= 250000){
			AchievementManager.getInstance().unlock(6);
		}
		if(score >= 500000){
			AchievementManager.getInstance().unlock(7);
		}
		if(score >= 1000000){
			AchievementManager.getInstance().unlock(8);
		}

		// Coin achievements use the run total after any coin drops.
		if(achievementCoinsCollected >= 1000){
			AchievementManager.getInstance().unlock(18);
		}
		if(achievementCoinsCollected >= 2500){
			AchievementManager.getInstance().unlock(19);
		}
		if(achievementCoinsCollected >= 5000){
			AchievementManager.getInstance().unlock(20);
		}
		if(achievementCoinsCollected >= 10000){
			AchievementManager.getInstance().unlock(21);
		}

		if(achievementStarsCollected >= 100){
			AchievementManager.getInstance().unlock(22);
		}
		if(achievementStarsCollected >= 250){
			AchievementManager.getInstance().unlock(23);
		}
		if(achievementStarsCollected >= 500){
			AchievementManager.getInstance().unlock(24);
		}
		if(achievementStarsCollected >= 1000){
			AchievementManager.getInstance().unlock(25);
		}
		
		// Example: a highest Y of 8000 gives a reported height of 1000.
		int playerHeight = (int) (gameLayer.player.highestY * 0.125f);
		
		if( gameLayer.player.usedSaveStar){
			LeaderboardManager.getInstance().postScore(4, playerHeight);
			LeaderboardManager.getInstance().postScore(5, achievementCoinsCollected);
		}
		else{
			LeaderboardManager.getInstance().postScore(1, playerHeight);
			LeaderboardManager.getInstance().postScore(2, achievementCoinsCollected);

		}
		
		boolean newScore = false;
		int hiscore = SettingsManager.sharedSettingsManager().getInt("hiscore");
		// Only a strictly higher value replaces the stored best, so a tie does not count as a new
		// record. The height and coin checks below work the same way.
		if(score > hiscore)
		{
			newScore = true;
			hiscore = score;
			SettingsManager.sharedSettingsManager().setValue("hiscore", hiscore);
		}
		
		
		boolean newHeight = false;
		int hiheight = SettingsManager.sharedSettingsManager().getInt("hiheight");
		if(playerHeight > hiheight)
		{
			newHeight = true;
			hiheight = playerHeight;
			SettingsManager.sharedSettingsManager().setValue("hiheight", hiheight);
		}
				
		boolean newCoins = false;
		int hicoins = SettingsManager.sharedSettingsManager().getInt("hicoins");
		if(achievementCoinsCollected > hicoins)
		{
			newCoins = true;
			hicoins = achievementCoinsCollected;
			SettingsManager.sharedSettingsManager().setValue("hicoins", hicoins);
		}
		
		// The run's collected coins are always added to the stored bank, whether or not they set a
		// record.
		int bank = SettingsManager.sharedSettingsManager().getInt("bank");
		bank += achievementCoinsCollected;
		SettingsManager.sharedSettingsManager().setValue("bank", bank);
		

		Analytics.getInstance().trackPageview("/app/Coins/"+bank);
		Analytics.getInstance().trackPageview("/app/Gems/"+MegaPointsManager.sharedManager().mp);
		
		
		// An interval of 0 runs coinTick on the game-over layer every frame.
		gameOverLayer.schedule("coinTick", 0.0f);
		
		gameLayer.setIsTouchEnabled(false);

		uiLayer.setVisible(false);
		// initGame undoes both the hiding and the scale 0.
		uiLayer.setScale(0);

		pauseButtonLayer.hideLayer();
		
		if(Yodo1Settings.getIsFinishTutorial())
		{
			Yodo1Settings.setIsFinishDemo(true);
		}
				
		if(gameOverLayer != null)
		{
			gameOverLayer.showLayer();
			gameOverLayer.setCoins(achievementCoinsCollected, coinBoostCount, newCoins);
			gameOverLayer.setScore(score, newScore);
			gameOverLayer.setHeight(playerHeight, newHeight);
			gameOverLayer.setHiScore(hiscore);
			gameOverLayer.setHiHeight(hiheight);
			gameOverLayer.setHiCoins(hicoins);
			
			// Resets the save-me countdown for the next time it is used.
			timingClear();
		}
		
		// Collectables are cleared last, after all the counts above have been read.
		gameLayer.removeAllCollectables();
	
	}
	
	
	/**
	 * First link of the stage-load chain. It plays the clear banners, pauses play, and one second
	 * later calls loadNextStage.
	 */
	public void startLoadNextStage(boolean unlocked)
	{
		// Set before the allowLoadStages check, so it is set even when no stage is loaded.
		shouldResetLevelCountOnGameOver = true;
		
		if(this.allowLoadStages)
		{
			
			//- Update the level count before we move on.
			if(decoLayer1 != null)
			{
				decoLayer1.curLevelCount++;
				Log.w("Game", "DecoLayers curLevelCount is now: " + decoLayer1.curLevelCount);
			}
			

			if(!usedPowerup) AchievementManager.getInstance().unlock(33);
			// Reset so the next stage starts counting powerup use again.
			usedPowerup = false;
			
			//- Go on to the next level
			this.currentStage += 1;
			// Example: with background index 2, nStage is 3 and achievement 35 is unlocked. Values
			// outside 2 to 10 unlock nothing.
			int nStage = this.bgLayer.curLevelDisplayingIndex()+1;
			
			SafeAudio.sharedManager().safePlayEffect("stageclear");
	
			Analytics.getInstance().trackPageview("/app/Game/StageClear/" + currentStage);
			
			if(nStage == 2)
				AchievementManager.getInstance().unlock(34);
			else if(nStage == 3)
				AchievementManager.getInstance().unlock(35);
			else if(nStage == 4)
				AchievementManager.getInstance().unlock(36);
			else if(nStage == 5)
				AchievementManager.getInstance().unlock(37);
			else if(nStage == 6)
				AchievementManager.getInstance().unlock(38);
			else if(nStage == 7)
				AchievementManager.getInstance().unlock(39);
			else if(nStage == 8)
				AchievementManager.getInstance().unlock(40);
			else if(nStage == 9)
				AchievementManager.getInstance().unlock(41);
			else if(nStage == 10)
				AchievementManager.getInstance().unlock(42);
			
			//- Pause the game
			gameLayer.onExit();
			// Only the game layer's onExit is called and paused is set. unPauseLoadStage undoes
			// both.
			this.paused = true;
			
			//- Set the animiation tracker if we're unlocking
			unlockedAnimating = !unlocked;
			
			// The unlocked banner is animated only when unlocked is false. finishLoadingStage
			// hides it again.
			if(unlockedAnimating)
			{
				IntervalAction action = ScaleTo.action(1.0f, 1.0f);
				action = EaseElasticOut.action(action);
				
				stageUnlocked.stopAllActions();
				stageUnlocked.setScale(0.0f);
				stageUnlocked.setVisible(true);
				stageUnlocked.setOpacity(255);
				stageUnlocked.runAction(action);
			}
			
			IntervalAction action = ScaleTo.action(1.0f, 1.0f);
				action = EaseElasticOut.action(action);
		
			// Calls loadNextStage, not loadActualNextStage, so the load itself happens on the
			// following tick.
			CallFunc callback = CallFunc.action(this, "loadNextStage");	
			
			//- Pause the powerup (if there is one)
			if(curPowerup != null) curPowerup.pause();
			
			stageClear.stopAllActions();
			stageClear.setScale(0.0f);
			stageClear.setOpacity(255);
			stageClear.setVisible(true);
			stageClear.runAction(action);
			
			// The delay gives the clear banner its 1 s pop-in before the load starts.
			runAction(Sequence.actions(DelayTime.action(1.0f), callback));
		}
	}
	
	/**
	 * Per-frame entry point. It runs any pending stage load first, then either the paused path
	 * with the save-me countdown or a running frame with a clamped dt.
	 */
	public void tick(float dt)
	{
		// This check comes before the pause test, so a stage requested while paused still loads.
		if(m_bLoadNextStage)
		{
			m_bLoadNextStage = false;
			loadActualNextStage();
		}
		
		//- Do we do updates?
		if(this.paused || this.isGameOver || saveMePause || demoSavePause)
		{
			// Paused freezes the save-me countdown. Any other stop reason lets it run.
			if(paused)
				this.isTimeContinue = false;
			else
				this.isTimeContinue = true;

			//- Count down the save-me timer while waiting
			if( Yodo1Settings.getIsDemoVersion())
			{
				// In the demo version the countdown only runs after the tutorial is finished.
				if(Yodo1Settings.getIsFinishTutorial() == true)
				{
					if((saveMePause== true) && (isTimeContinue == true))
					{
							timeCount++;
							if(timing >= 0)
							{
								// Example: timeCount reaches 40, so 40/40 = 1. It is reset, the
								// current timing is shown, and timing is then decreased. The
								// values go 5, 4, 3, 2, 1, 0 and end at -1.
								if(timeCount/40 == 1)
								{
									timeCount = 0;
									// At 0 the timer is hidden before the last value is set.
									if(timing == 0 && uiLayer != null )
									{
										uiLayer.setTimingVisible(false);
									}
									uiLayer.setTiming(timing--);
								}
							}
							else if(( timing<0) && (saveMePause== true))
							{
								timeCount = 0;
								// In the demo version the save-me pause ends by itself once the
								// countdown passes 0.
								saveMePause = false;
								uiLayer.setTimingVisible(false);
							}
					}
				}
			}
			else
			{
				// Outside the demo version, the same countdown runs without a tutorial check.
				if((saveMePause== true) && (isTimeContinue == true))
				{
					timeCount++;
					if(timing >= 0)
					{
						if(timeCount/40 == 1)
						{
							timeCount = 0;
							if(timing == 0 && uiLayer != null )
							{
								uiLayer.setTimingVisible(false);
							}
							uiLayer.setTiming(timing--);
						}
					}
					else if(( timing<0) && (saveMePause== true))
					{
						// Outside the demo version, the pause is not released here. The pass
						// button is shown and the game stays stopped.
						uiLayer.setTimingVisible(false);
						uiLayer.setPassBtnVisible(true);
					}
				}
			}
		}
		else
		{
			//- Check to make sure the dt isn't too large.  Otherwise the collision detection will fail.
			//- 0.05f is completely arbitrary.  Set to whatever works best.
			if(dt > .05) dt = 0.05f;
			
			//- Get the current "time"
			this.now += dt*1000;
			// Example: dt 0.1 is clamped to 0.05, so now advances by 50 ms before this frame's
			// update.
			this.updateGame(dt);
			
			if(curPowerup != null)
			{
				powerupBucket += dt;
				// duration is compared with seconds of running time, and the powerup is cleared as
				// soon as it is reached.
				if(powerupBucket >= curPowerup.duration)
				{
					clearPowerup();
					powerupBucket = 0f;
				}
			}
		}
	}
	
	/**
	 * Runs getSetGo only when menuRestartGame left the flag raised, then clears the flag so it
	 * runs once.
	 */
	public void triggerGetSetGo()
	{
		if(this.waitingForGetSet)
		{
			this.waitingForGetSet = false;
			Log.i("Starting Game", "triggerGetSetGo Starting getSetGo");
			getSetGo();
		}
	}
	
	/**
	 * Puts the save-me countdown back to its start: 5, with the tick counter cleared and counting
	 * allowed.
	 */
	public void timingClear()
	{
		this.timing = 5;
		this.timeCount = 0;
		this.isTimeContinue = true;
	}
	
	public void unlockPowerup(String powerup)
	{
		this.gameLayer.unlockPowerup(powerup);
	}
	/**
	 * Last link of the stage-load chain. The go sprite grows out and hides, the game layer is
	 * entered again, the player gets a 1500 boost jump, and play resumes.
	 */
	public void unPauseLoadStage()
	{
		go.stopAllActions();
		go.setOpacity(255);
		go.setVisible(true);
		go.setScale(1.f);
		
		IntervalAction goScaleOut = ScaleTo.action(0.5f, 2.0f);
			goScaleOut = EaseExponentialIn.action(goScaleOut);
		IntervalAction goScaleNothing = ScaleTo.action(0.0f, 0.0f);
		// setInvisible is called on the go sprite itself by name once its scale-out finishes.
		CallFunc callb = CallFunc.action(go, "setInvisible");
		go.runAction(Sequence.actions( goScaleOut, goScaleNothing,callb));		
		
		
		gameLayer.onEnter();
		gameLayer.player.jumpWithStrength(1500, this);
				
		// Cleared last, so the next tick runs a normal frame.
		paused = false;
	}
	
	
	
	/**
	 * One gameplay frame. The steps run in this order: start-of-run hook, game layer, camera,
	 * parallax layers, collectables, game state, score and UI.
	 */
	void updateGame(float dt)
	{
		//- Sync the buttons
		if(this.playerWaitingToStart)
		{
			// Runs once, on the first frame after playerGo.
			pauseButtonLayer.showLayer();
			gameLayer.getPlayer().firstJump();
			this.playerWaitingToStart = false;
		}
		//- Update the game layer
		gameLayer.updateGameLayer(dt);
		
		//- Layer Positions
		updateLayerPositions(dt);
		
		//- Background
		bgLayer.updateBackground();
		
		//- Deco Layer
		if(this.decoLayer1 != null)
			this.decoLayer1.tick(dt);
		
		// Only one of the two decoration layers exists, so at most one of these ticks runs.
		if(decoLayerPlist != null)
			decoLayerPlist.tick(dt);

		//- Check for collisions
		gameLayer.checkForCollectableCollision();
		// Collisions are checked first, then passed collectables are removed, then the remaining
		// ones are updated.
		gameLayer.removePassedCollectables();
		gameLayer.updateCollectables();
		
		//- See if we need to change state
		gameLayer.updateGameState();
		
		//- Update the UI
		updateScore();
		
		// updateScore has already pushed any new score before the UI layer updates.
		uiLayer.updateUILayer(dt);
		
		// The star trail is advanced with the same dt as the rest of the frame.
		if(starTrail != null) starTrail.update(dt);
	}
	
	/**
	 * Moves the camera toward a target Y, using a multiplier that depends on velocity and eases
	 * toward its own target, and never shows below the floor. Does nothing after game over.
	 */
	void updateLayerPositions(float dt)
	{
		//- TODO: Need to improve this bit of trash
		if(this.isGameOver == false)
		{
			//- Set the target Y position
			
			if(GetActivity.m_bNormal){
				if(gameState==GameStates.kGameStatePlaying)
				{
					// Near the floor, within 112 units (56 when m_bNormal is false), the camera
					// stays at the floor level. Higher up, it follows the player with a lead based
					// on velocity.
					if(gameLayer.getPlayer().getPositionY() > gameLayer.getPlayer().getFloor() + 112)
					{
						if(gameLayer.player.isFireballin())
						{
							this.targetLayerY = 240 - gameLayer.getPlayer().getPositionY() + -gameLayer.getPlayer().getVelocity().y*.3f;
						}
						else
						{
							// Example with m_bNormal true: player Y 1000 and rising at 500 gives
							// 180 - 1000 - 500 * 0.2 = -920.
							this.targetLayerY = 180 - gameLayer.getPlayer().getPositionY() + -gameLayer.getPlayer().getVelocity().y*(gameLayer.getPlayer().getVelocity().y>0 ?.2f:.3f);
						}
					}
					else
					{
						// With the floor at 0 this gives 128, the same value as the constructor's
						// starting curLayerY.
						this.targetLayerY = - (gameLayer.getPlayer().getFloor() - 128);
					}
				}
				else if(gameState==GameStates.kGameStateFalling)
				{
					if(gameLayer.getPlayer().getPositionY() > gameLayer.getPlayer().getFloor() + 112)
					{
						this.targetLayerY = 240 - gameLayer.getPlayer().getPositionY() + -gameLayer.getPlayer().getVelocity().y*.2f;
					}
					else
					{
						this.targetLayerY = - (gameLayer.getPlayer().getFloor() - 128);
					}
				}
			}else{
				if(gameState==GameStates.kGameStatePlaying)
				{
					if(gameLayer.getPlayer().getPositionY() > gameLayer.getPlayer().getFloor() + 56)
					{
						if(gameLayer.player.isFireballin())
						{
							this.targetLayerY = 400 - gameLayer.getPlayer().getPositionY() + -gameLayer.getPlayer().getVelocity().y*.1f;
						}
						else if(gameLayer.player.antiGravityEnabled())
						{
							// During antigravity the target depends on the run speed, not on the
							// player's velocity.
							if(gameLayer.player.antiGravityRegularEnabled)
								this.targetLayerY = 400 + (-gameLayer.player.antiGravRunSpeed*0.25f) - gameLayer.getPlayer().getPositionY();
							else
								this.targetLayerY = 500 + (-gameLayer.player.antiGravRunSpeed*0.25f) - gameLayer.getPlayer().getPositionY();
						}
						else
						{
							this.targetLayerY = 325 - gameLayer.getPlayer().getPositionY() + -gameLayer.getPlayer().getVelocity().y*(gameLayer.getPlayer().getVelocity().y>0 ?.05f:.2f);
						}
					}
					else
					{
						this.targetLayerY = - (gameLayer.getPlayer().getFloor() - 128);
					}
				}
				else if(gameState==GameStates.kGameStateFalling)
				{
					if(gameLayer.getPlayer().getPositionY() > gameLayer.getPlayer().getFloor() + 56)
					{
						this.targetLayerY = 400 - gameLayer.getPlayer().getPositionY() + -gameLayer.getPlayer().getVelocity().y*.2f;
					}
					else
					{
						this.targetLayerY = - (gameLayer.getPlayer().getFloor() - 128);
					}
				}
			}
			//- Depending on the player's velocity, set the layer's desired multiplier value
			
			if(!gameLayer.player.antiGravityRegularEnabled&&!gameLayer.player.antiGravityMegaEnabled&&!gameLayer.player.antiGravitySuperEnabled&&!gameLayer.player.antiGravityTurboEnabled)
			{
				// Reached only when no antigravity flag is set. The else-if below is exactly the
				// opposite case, so one branch always picks a multiplier.
				if(gameLayer.getPlayer().getVelocity().y >= gameLayer.getPlayer().getFastVelocityY() )
				{
					if(gameLayer.player.jumpBootsEnabled())
						this.layerPositionMultiplier = GetActivity.m_bNormal ? 2.5f : 5.f;
					else
						this.layerPositionMultiplier = GetActivity.m_bNormal ? 2.5f : 4.16f;
				}
				else
				{
					if(gameLayer.player.balloonEnabled)
					{
						this.layerPositionMultiplier = GetActivity.m_bNormal ? 2.7f : 4.5f;
					}
					else
						this.layerPositionMultiplier = GetActivity.m_bNormal ? 5.f : 8.3f;
				}
			}
			else if(gameLayer.player.antiGravityRegularEnabled||gameLayer.player.antiGravityMegaEnabled||gameLayer.player.antiGravitySuperEnabled||gameLayer.player.antiGravityTurboEnabled)
			{
				if(gameLayer.player.velocity.y > gameLayer.player.antiGravRunSpeed)
				{
					this.layerPositionMultiplier =GetActivity.m_bNormal ? 2.5f : 4.16f;
				}
				else
				{
					this.layerPositionMultiplier = GetActivity.m_bNormal ? 3.5f : 5.25f;
				}
			}
			//- Transition layerPositionMultiplier to the desired value
			if(this.curLayerPositionMultiplier < this.layerPositionMultiplier)
			{
				// Steps toward the target at 20 per second and stops at the target. Example: from
				// 5 toward 2.5 with dt 0.05, one step lowers it to 4.
				this.curLayerPositionMultiplier += this.layerPositionMultiplierSpeed*dt;
				if(this.curLayerPositionMultiplier > this.layerPositionMultiplier)
				{
					this.curLayerPositionMultiplier = this.layerPositionMultiplier;
				}
			}
			else if(this.curLayerPositionMultiplier > this.layerPositionMultiplier)
			{
				this.curLayerPositionMultiplier -= this.layerPositionMultiplierSpeed*dt;
				if(this.curLayerPositionMultiplier < this.layerPositionMultiplier)
				{
					this.curLayerPositionMultiplier = this.layerPositionMultiplier;
				}
			}
			
			// The speed is proportional to the remaining distance, so the camera slows as it nears
			// the target. Example: target -920, current 128 and multiplier 5 give a speed of
			// -5240.
			float layerSpeed = (targetLayerY - curLayerY)*curLayerPositionMultiplier;
			
			// Every negative speed passes this test too. The call does something only while
			// waitingForGetSet is set.
			if(layerSpeed < 50)
			{
				this.triggerGetSetGo();
			}
			
			//- Move the layer
			this.curLayerY += dt*layerSpeed;
			// The camera is never allowed above the floor level, so nothing below the floor is
			// ever shown.
			if(curLayerY > -(gameLayer.getPlayer().getFloor() - 128))
			{
				curLayerY = -(gameLayer.getPlayer().getFloor() - 128);
			}
			gameLayer.setPosition(0,curLayerY);
			// The background follows at its own scale, while the plist decoration uses ten times
			// the background's Y.
			bgLayer.setPosition(240, curLayerY*bgLayer.GetBGScale());
			
			if(decoLayer1 != null){
				decoLayer1.position_.y = curLayerY*decoLayer1.decoLayer1Scale; 
			}
			if(decoLayerPlist != null)
			{
				decoLayerPlist.position_.y=bgLayer.position_.y*10.0f;
			}
			
		}
		
	}
	
	public void updateMultiplier()
	{

		
	}
	
	/**
	 * The score is the base points, plus 0.7 per unit of highest Y, plus each collected coin and
	 * star. Example: 100 + 700 (for a highest Y of 1000) + 50 + 3 = 853.
	 */
	void updateScore()
	{
		int s = baseScore + (int) (gameLayer.player.getHighestY() * 0.7f) + achievementCoinsCollected + achievementStarsCollected;
		// The UI is only updated when the value changes.
		if(this.score != s)
		{
			this.score = s;
			this.uiLayer.setScore(this.score);
		}
	}
	
	public void updateStars()
	{
		
	}
	
	/**
	 * Frees everything this scene owns, unless the main menu flags that stage select was opened
	 * from the game, in which case it does nothing.
	 */
	public void shutdown(){
		if( !MainMenuScreen.stageSelectFromGame ){
			// Unscheduled first, so no tick or action callback can touch the fields that are set
			// to null below.
			Scheduler.sharedScheduler().unschedulerAll(this);
			onExit();
			
			CocosNode.shutdownObject(bgLayer);
			if(decoLayer1 != null)
				CocosNode.shutdownObject(decoLayer1);
			
			if(decoLayerPlist != null)
				CocosNode.shutdownObject(decoLayerPlist);
	
			CocosNode.shutdownObject(gameLayer);
			CocosNode.shutdownObject(uiLayer);
			CocosNode.shutdownObject(gameStartLayer);
			CocosNode.shutdownObject(gameOverLayer);
			CocosNode.shutdownObject(pauseButtonLayer);
			CocosNode.shutdownObject(pauseMenuLayer);
			
			//- 'false' so the store layer is detached without being cleaned up here
			this.removeChild(storeLayer, false);
			
			CocosNode.shutdownObject(stageClear);
			CocosNode.shutdownObject(stageUnlocked);
			CocosNode.shutdownObject(getSet);
			CocosNode.shutdownObject(go);
			CocosNode.shutdownObject(mgr);
			CocosNode.shutdownObject(mgr2);
			
			// Static, so this clears the owner for every instance.
			m_Owner = null;
			
			curPowerup = null;
			bgLayer = null;
			decoLayer1 = null;
			decoLayerPlist = null;
			gameLayer = null;
			uiLayer = null;
			gameStartLayer = null;
			gameOverLayer = null;
			pauseButtonLayer = null;
			pauseMenuLayer = null;
			storeLayer = null;
			stageClear = null;
			stageUnlocked = null;
			getSet = null;
			go = null;
			mgr = null;
			mgr2 = null;
			// Removes whatever children remain after the fields are set to null.
			this.removeAllChildren(true);
			Log.e("Game", "Allocated Native Heap Size: " + Debug.getNativeHeapAllocatedSize());
			Log.e("Game", "Native Heap Free Size: " + Debug.getNativeHeapFreeSize());
			Log.e("Game", "Native Heap Size: " + Debug.getNativeHeapSize());
		
			
			// Atlases are removed after their nodes are shut down. The character atlas is found
			// through m_sCharacterName, which must still match the atlas that was loaded.
			AtlasLoader.removeAtlas("magnet_atlas",".png");
			AtlasLoader.removeAtlas("game_layer_aliased",".png");
			AtlasLoader.removeAtlas("game_layer_anti_aliased",".png");
			AtlasLoader.removeAtlas(m_sCharacterName,".png");
			
			// The heap is logged before and after this so the memory freed can be compared.
			System.gc();
			
			//- DEBUG
			Log.e("Game", "Allocated Native Heap Size: " + Debug.getNativeHeapAllocatedSize());
			Log.e("Game", "Native Heap Free Size: " + Debug.getNativeHeapFreeSize());
			Log.e("Game", "Native Heap Size: " + Debug.getNativeHeapSize());
			
			
			// The superclass shutdown runs last, after every child has been released.
			super.shutdown();
		}
	}

	
	@Override
	public void menuEarnMP() {
		
	}

	/**
	 * Opens the store in the same way as menuStore, but first sets a flag on the store layer to go
	 * to its code page.
	 */
	public void menuShowMegaCode(){
		CocosNode.bDrawThings = false;
		bgLayer.setVisible(false);
		if(decoLayer1 != null)
			decoLayer1.setVisible(false);
		if(decoLayerPlist != null)
			decoLayerPlist.setVisible(false);
		
		pauseMenuLayer.hideLayer();
		uiLayer.setVisible(false);
		gameLayer.setVisible(false);
		gameOverLayer.hideLayer();
		PlayerSettings.sharedInstance().isInGame = true;
		CocosNode.bDrawThings = true;
		// Set before showLayer, so the flag is already in place when the layer is shown.
		storeLayer.bGoToMegaCodePage=true;

		storeLayer.showLayer();
	}

	@Override
	public void showMegaPointsPage() {
		
	}

	@Override
	public void showProductPage() {
		
	}

	/**
	 * Delegate callbacks with empty bodies, so these menu events cause no action in the game
	 * scene.
	 */
	@Override
	public void exitToMainMenu() {
		
	}

	@Override
	public void menuWorldSelector() {
		
	}

	@Override
	public void menuWorldSelected(String worldID) {
		
	}

	@Override
	public void myMenuStore() {
		
	}
	
}
