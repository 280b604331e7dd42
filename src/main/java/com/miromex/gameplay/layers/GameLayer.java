/*
 * Runs the playfield of a vertical jumping game: it holds the player, a list of live collectables,
 * the visual effects, and 21 stages that supply stage-specific managers and patterns. The
 * constructor loads the sprite atlases, creates the effects and the player, and then builds every
 * collectable manager and stage. Callers reset it with resetLayer, then call updateGameLayer,
 * updateCollectables, checkForCollectableCollision, removePassedCollectables and updateGameState
 * to tick objects, spawn items above the player, collect them, drop them once passed, and move the
 * game through falling into game over. Most of these steps share highestCollectableY and
 * collectableDistanceY to space new items, and the collectables list. shutdown tears it all down
 * and nulls every reference, so the layer cannot be used afterwards.
 */
package com.miromex.gameplay.layers;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;

import com.miromex.GetActivity;
import com.miromex.PlayerSettings;
import com.miromex.Yodo1Config;
import com.miromex.Yodo1Settings;
import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMBadStop;
import com.miromex.collectable.CMBounceBlock;
import com.miromex.collectable.CMBreakBlock;
import com.miromex.collectable.CMCoin;
import com.miromex.collectable.CMCoin2x;
import com.miromex.collectable.CMCoin2xFall;
import com.miromex.collectable.CMCoin5x;
import com.miromex.collectable.CMCoin5xFall;
import com.miromex.collectable.CMCoinLarge;
import com.miromex.collectable.CMCoinLargeFall;
import com.miromex.collectable.CMCoinLargeMove;
import com.miromex.collectable.CMCoinMove;
import com.miromex.collectable.CMCoinNoJump;
import com.miromex.collectable.CMCoinRain;
import com.miromex.collectable.CMCoinSilver;
import com.miromex.collectable.CMCoinTrickster;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.CMEnemyVertical;
import com.miromex.collectable.CMSpikeBlock;
import com.miromex.collectable.CMStarBlue;
import com.miromex.collectable.CMStarGreen;
import com.miromex.collectable.CMStarPink;
import com.miromex.collectable.CMStarYellow;
import com.miromex.collectable.CoinRain;
import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.collectable.Enemy;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.collectable.powerups.CMFireBallNormal;
import com.miromex.collectable.powerups.CMFireBallSuper;
import com.miromex.effects.LightningMega;
import com.miromex.effects.LightningSuper;
import com.miromex.effects.LightningTurbo;
import com.miromex.effects.LuckyBlastMegaSparkle;
import com.miromex.effects.LuckyBlastSparkle;
import com.miromex.effects.LuckyBlastSuperSparkle;
import com.miromex.effects.LuckyBlastTurboSparkle;
import com.miromex.effects.Poof;
import com.miromex.effects.Sparkle;
import com.miromex.gameplay.Game;
import com.miromex.gameplay.objects.Player;
import com.miromex.gameplay.objects.PlayerSatellite;
import com.miromex.patterns.AnvilWall;
import com.miromex.patterns.BadItemSingle;
import com.miromex.patterns.CoinLargeSingle;
import com.miromex.patterns.CoinSingle;
import com.miromex.patterns.CollectablePattern;
import com.miromex.patterns.CollectablePatternObject;
import com.miromex.patterns.EnemySingle;
import com.miromex.patterns.PowerupSingle;
import com.miromex.powerups.PUSaveStar;
import com.miromex.powerups.PUUmbrellaRain;
import com.miromex.powerups.Powerup;
import com.miromex.stages.Stage;
import com.miromex.stages.Stage1;
import com.miromex.stages.Stage10;
import com.miromex.stages.Stage11;
import com.miromex.stages.Stage12;
import com.miromex.stages.Stage13;
import com.miromex.stages.Stage14;
import com.miromex.stages.Stage15;
import com.miromex.stages.Stage16;
import com.miromex.stages.Stage17;
import com.miromex.stages.Stage18;
import com.miromex.stages.Stage19;
import com.miromex.stages.Stage2;
import com.miromex.stages.Stage20;
import com.miromex.stages.Stage3;
import com.miromex.stages.Stage4;
import com.miromex.stages.Stage5;
import com.miromex.stages.Stage6;
import com.miromex.stages.Stage7;
import com.miromex.stages.Stage8;
import com.miromex.stages.Stage9;
import com.miromex.stages.StageN;
import com.miromex.tools.AchievementManager;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.SafeAudio;

import java.util.Random;
import java.util.Vector;

import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.DelayTime;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.types.CCPoint;

public class GameLayer extends Layer implements Yodo1Config
{
	/**
	 * Counts enemies that dropped below removeCollectableLine since the last resetLayer;
	 * achievement 17 unlocks when it reaches exactly 10.
	 */
	int achievementPassedEnemies;
	
	AnvilWall anvilWall;
	
	BadItemSingle badItemSingle;
	public Activity m_Owner;
	public CMBadStop badStopMgr;
	
	public CMCoin2xFall coin2xFallMgr;
	public CMCoin2x coin2xMgr;
	
	public CMCoin5xFall coin5xFallMgr;
	public CMCoin5x coin5xMgr;
	
	public CMCoinLargeFall coinLargeFallMgr;
	public CMCoinLarge coinLargeMgr;
	
	public CMCoinLargeMove coinLargeMoveMgr;
	CoinLargeSingle coinLargeSingle;
	
	public CMCoin coinMgr;
	
	public CMCoinMove coinMoveMgr;
	
	public CMCoinNoJump coinNoJumpMgr;
	
	public Vector<Float> coinPitches;
	
	public CMCoinRain coinRainMgr;
	/**
	 * initCollectables never creates this manager, so it stays null unless something assigns it;
	 * shutdown checks for null before calling it.
	 */
	public CMCoinSilver coinSilverMgr;
	
	CoinSingle coinSingle;
	
	public CMCoinTrickster coinTricksterMgr;
	/**
	 * Vertical gap added above highestCollectableY before each generated item or pattern. It runs
	 * from minCollectableDistanceY up to curMaxCollectableDistanceY (see incCollectableDistanceY),
	 * and its integer value also decides when a special pattern is due.
	 */
	public float collectableDistanceY;
	
	public Vector<Collectable> collectables;
	/**
	 * Current upper bound for collectableDistanceY; it rises by one step each time the gap wraps
	 * back to the minimum, and it never passes maxCollectableDistanceY.
	 */
	float curMaxCollectableDistanceY;
	/**
	 * Pattern still being placed. It carries over between updateCollectables calls until it
	 * reports finished, and no new choice is made while it is set.
	 */
	CollectablePattern curPattern;
	/**
	 * How far, in Y, the player may drop below the lowest collectable while moving down before the
	 * fall to death starts.
	 */
	int deathFallThreshold;
	
	EnemySingle enemySingle;
	public Game game;
	/**
	 * Y of the topmost placed item. Every generator receives this value plus collectableDistanceY
	 * and returns the new top, which is stored back here.
	 */
	float highestCollectableY;
	
	int lbCoinType;
	int lbColType;
	
	int lbStarType;
	public float maxCollectableDistanceY;
	float minCollectableDistanceY;
	/**
	 * One-shot override for the next powerup: getRandomPowerupCollectable takes one item from it
	 * and then clears it.
	 */
	CollectableManager nextPowerupMgr;
	
	public Player player;
	
	PowerupSingle powerupSingle;
	/**
	 * Distance below the player past which removePassedCollectables disables a collectable.
	 */
	int removeCollectableLine;
	
	/**
	 * Modulus on the integer value of collectableDistanceY; a zero remainder means a special
	 * pattern is due in updateCollectables.
	 */
	int specialItemInterval;
	
	/**
	 * Holds 21 entries after initCollectables: indices 0 to 19 are Stage1 to Stage20 and index 20
	 * is StageN.
	 */
	Vector<Stage> stages;
	public CMStarBlue starBlueMgr;
	public CMStarGreen starGreenMgr;
	
	/**
	 * The four star managers, kept together so getRandomStarCollectable can pick one uniformly.
	 */
	Vector<CollectableManager> starMgrs;
	public CMStarPink starPinkMgr;
	public CMStarYellow starYellowMgr;
	
	public boolean superFireballEnabled;
	
	// effects
	public Sparkle sparkle;
    public Poof poof;
    public LuckyBlastSparkle lbSparkle;
    public LuckyBlastTurboSparkle lbTurboSparkle;
    public LuckyBlastSuperSparkle lbSuperSparkle;
    public LuckyBlastMegaSparkle lbMegaSparkle;
    public LightningTurbo lightningTurbo;
    public LightningSuper lightningSuper;
    public LightningMega lightningMega;
    
    // cheat stuff
    private float fallStartPosition = 0;
    
    // umbrella rain stuff
    private PUUmbrellaRain umbrellaRain;
	
	/**
	 * Scratch point reused for each distance test in checkForCollectableCollision, so no new point
	 * is allocated per pair.
	 */
	CCPoint nPoint = CCPoint.zero();
	/**
	 * Layer-local generator for spawn choices; the rain code uses Game.rand instead.
	 */
	Random rand = new Random();
	
	/**
	 * Spawns one rain coin and then schedules the next one. It needs startRain to have set
	 * umbrellaRain first. Horizontal speed is rainVelX plus a spread: with rainVelX 40, offset is
	 * 4 and smallOffset is 20, so velX falls in 20 to 23. Vertical speed falls in -9 to 0.
	 */
	public void makeItRain()
	{
		CoinRain rain = (CoinRain) game.gameLayer.coinRainMgr.getNextCollectable();
		
		int offset = (int) Math.abs((umbrellaRain.rainVelX * .1f));
		int smallOffset = (int) Math.abs((umbrellaRain.rainVelX * .5f));
		float velX = 0;
		
		// Below an absolute rainVelX of 10 the offset truncates to 0, and Random.nextInt(0) throws
		// IllegalArgumentException, so this branch uses the base velocity unchanged.
		if(offset == 0)
			velX = umbrellaRain.rainVelX; // no bounds, just 0
		else
			velX = umbrellaRain.rainVelX + Game.rand.nextInt(offset) - smallOffset;		
		
		rain.setVelocity(velX, -Game.rand.nextInt(10));		
		
		// X is 10 to 309 on normal screens and 10 to 459 otherwise. Y is 480 or 800 above the
		// player, so drops appear above the visible area and fall into it.
		rain.sprite.position_.set(10 + (Game.rand.nextInt((GetActivity.m_bNormal) ? 300 : 450)), player.position_.y + (GetActivity.m_bNormal ? 480 : 800));			
		
		// schedule the next drop
		initRainAction();
	}
	
	/**
	 * Gates initRainAction: while it is true, each drop schedules the next; once it is false, no
	 * further drop is queued and the chain ends after the pending one.
	 */
	public boolean bKeepRaining = false;
	/**
	 * Stores the umbrella powerup that supplies the interval and velocity, then starts the
	 * self-rescheduling drop chain.
	 */
	public void startRain(PUUmbrellaRain rain)
	{
		umbrellaRain = rain;
		bKeepRaining = true;
		initRainAction();
	}
	
	/**
	 * Queues a delay of rainInterval followed by a call to makeItRain. The callback is found by
	 * its name string, so renaming makeItRain silently breaks the rain. The sequence is tagged
	 * with the umbrella powerup's constant.
	 */
	public void initRainAction()
	{
		if(bKeepRaining)
		{
			IntervalAction delay = DelayTime.action(umbrellaRain.rainInterval);
			CallFunc callback = CallFunc.action(game.gameLayer, "makeItRain");
			IntervalAction rainFunc = Sequence.actions(delay, callback);			
			rainFunc.setTag(umbrellaRain.kPowerupUmbrellaRain);
			game.gameLayer.runAction(rainFunc);
		}
	}
	
	/**
	 * Separate sprite manager built on the character texture for the player's satellites;
	 * resetCharacter rebuilds it when the character changes.
	 */
	public AtlasSpriteManager satelliteMgr;

	/**
	 * The effects are created first, then the atlases are added at z-orders 2 (layer items), 3
	 * (enemies) and 1 (powerups), then the player at z 8 so it draws above them. initCollectables
	 * runs last, after the player exists.
	 */
	public GameLayer(Activity owner, Game game)
	{
		m_Owner = owner;
		this.game = game;
        setIsAccelerometerEnabled(true);
        setIsTouchEnabled(true);
        
        sparkle = new Sparkle();
        sparkle.initWithGameLayer(this);
        
        poof = new Poof();
        poof.initWithGameLayer(this);
        
        lbSparkle = new LuckyBlastSparkle();
        lbSparkle.initWithGameLayer(this);
        
        lbTurboSparkle = new LuckyBlastTurboSparkle();
        lbTurboSparkle.initWithGameLayer(this);
        
        lbSuperSparkle = new LuckyBlastSuperSparkle();
        lbSuperSparkle.initWithGameLayer(this);
        
        lbMegaSparkle = new LuckyBlastMegaSparkle();
        lbMegaSparkle.initWithGameLayer(this);
        
        lightningTurbo = new LightningTurbo();
        lightningTurbo.initWithGameLayer(this);
        
        lightningSuper = new LightningSuper();
        lightningSuper.initWithGameLayer(this);
        
        lightningMega = new LightningMega();
        lightningMega.initWithGameLayer(this);
        
        AtlasLoader.LoadAtlas(GetActivity.activity, "game_layer_aliased", ".png");   
        AtlasSpriteManager mgr = AtlasLoader.getSpriteManager("game_layer_aliased");
        addChild(mgr, 2);
        
        AtlasLoader.LoadAtlas(GetActivity.activity, "enemy_atlas", ".png");   
        AtlasSpriteManager enemyMgr = AtlasLoader.getSpriteManager("enemy_atlas");
        addChild(enemyMgr, 3);        
        
        AtlasLoader.LoadAtlas(GetActivity.activity, "powerup_atlas", ".png");   
        AtlasSpriteManager powerupMgr = AtlasLoader.getSpriteManager("powerup_atlas");
        addChild(powerupMgr, 1);        
        
        AtlasLoader.LoadAtlas(GetActivity.activity, game.m_sCharacterName, ".png");
        
        satelliteMgr = AtlasLoader.getSpriteManager(game.m_sCharacterName);
        // reload the character atlas if it has no texture atlas yet
        if(satelliteMgr.atlas() == null)
        {
        	AtlasLoader.removeAtlas(game.m_sCharacterName, ".png");
        	 AtlasLoader.LoadAtlas(GetActivity.activity, game.m_sCharacterName, ".png");
        	 satelliteMgr = AtlasLoader.getSpriteManager(game.m_sCharacterName);
        }
                
        // Wraps the same texture in a new manager rather than adding the loader's manager, and
        // attaches it with the default z-order.
        satelliteMgr = new AtlasSpriteManager(satelliteMgr.atlas().texture_);
        addChild(satelliteMgr);
        
        player = new Player(m_Owner, game.m_sCharacterName);
        addChild(player, 8);
        player.setGameLayer(this);
        player.initAnimations();
        
        initCollectables();
	}
	
	/**
	 * Swaps the character art: clears the player's sprites, reloads the character atlas into the
	 * player's manager, builds a fresh satellite manager on the reloaded texture, and only then
	 * reloads the animations that use it.
	 */
	public void resetCharacter()
	{	
        player.playerMgr.removeAllChildren(true);
    	
    	AtlasLoader.ReloadAtlas(m_Owner, game.m_sCharacterName, ".png", player.playerMgr);  	 
    	
        satelliteMgr.cleanup();    	
    	satelliteMgr = null;    	
    	satelliteMgr = AtlasLoader.getSpriteManager(game.m_sCharacterName);
        satelliteMgr = new AtlasSpriteManager(satelliteMgr.atlas().texture_);
        addChild(satelliteMgr);
    	
    	player.reloadAnimations();    	    	
	}
	
	public void addCollectable(Collectable col)
	{
		collectables.add(col);
	}
	
	/**
	 * Like the other stage delegates below, this resolves getCurrentStage on every call, so the
	 * manager returned changes as the level index changes.
	 */
	public CMBounceBlock bounceBlockMgr()
	{
		return getCurrentStage().getBounceBlockManager();
	}
	
	public CMBreakBlock breakBlockMgr()
	{
		return getCurrentStage().getBreakBlockManager();
	}
	
	/**
	 * Chooses the tilt axis from the display rotation: X in the two portrait rotations and Y in
	 * the two landscape ones. It then inverts the value and divides it by 10, so accelX 5 in
	 * portrait becomes -0.5 for the player.
	 */
	public void ccAccelerometerChanged(float accelX, float accelY, float accelZ)
	{
		float accel = 0;
		if (this.player != null) {
			switch ((GetActivity.activity.getWindowManager().getDefaultDisplay().getRotation())) {
		        	case Surface.ROTATION_0: 
		        	case Surface.ROTATION_180: 
		        		accel = accelX;		        	
		        	break;
		        	
		        	case Surface.ROTATION_90: 
		        	case Surface.ROTATION_270:
		        		accel = accelY;
		        	break;
			}
			this.player.accelerometer(-accel / 10);
		}
		super.ccAccelerometerChanged(accelX, accelY, accelZ);
	}
	
	/**
	 * Each touch phase goes to the player first, then to the superclass handler whose result is
	 * returned.
	 */
	public boolean ccTouchesBegan(MotionEvent event) 
	{
		this.player.ccTouchesBegan(event);
		return super.ccTouchesBegan(event);
	}

    public boolean ccTouchesCancelled(MotionEvent event)
    {
    	this.player.ccTouchesCancelled(event);
		return super.ccTouchesBegan(event);
    }
    
    public boolean ccTouchesEnded(MotionEvent event)
    {
    	this.player.ccTouchesEnded(event);
		return super.ccTouchesBegan(event);
    }

    public boolean ccTouchesMoved(MotionEvent event)
    {
    	this.player.ccTouchesMoved(event);
		return super.ccTouchesBegan(event);
    }
	
	/**
	 * Collects only in the playing state. The loop walks from the end so that indices below i stay
	 * valid if collect removes items.
	 */
	public void checkForCollectableCollision()
	{
		if(game.gameState() == GameStates.kGameStatePlaying)
		{
			int c = collectables.size();
			
			Collectable col;
			for(int i = c - 1; i >= 0; --i)
			{
                // Skips the step if the list has been emptied during the loop.
                if ((collectables.size() <= 0))
                    continue;
                
				col = collectables.get(i);
				if(col == null || !col.collectableEnabled || !col.sprite.isVisible())
					continue;
				
				nPoint.set(player.position_);
				nPoint.sub(col.sprite.position_);
	            // The dot product of the offset with itself is the squared distance, and it is
	            // compared with the plain sum of radii. For a player at (0,0) and a coin at (3,4)
	            // the value is 25, so the coin is collected only if the radii sum to more than 25.
	            float colDist = CCPoint.ccpDot(nPoint, nPoint);          
	            if(colDist < player.radius() + col.radius)
	                col.collect(player);
	            else if ((player.satelliteCount > 0))
	            {
	                for(PlayerSatellite sat : player.satellites)
	                {
	                    if (sat.visible_)
	                    {
	                    	nPoint.set(sat.position_);
	    					nPoint.sub(col.sprite.position_);
	    		            colDist = CCPoint.ccpDot(nPoint, nPoint);          
	                        if(colDist < sat.radius() + col.radius)
	                            col.collect(player);
	                    }	                    
	                }
	            }
			}
		}
	}
	
	public AtlasAnimation coinLargeAnimation()
	{
		return coinLargeMgr.colAnim;
	}
	
	/**
	 * Switches the game to falling, starts the player's death fall with the given sound delay, and
	 * hides the pause button for the rest of the fall.
	 */
	void fallToDeath(float soundDelay)
	{
		game.setGameState(GameStates.kGameStateFalling);
		player.fallToDeath(soundDelay);
		game.pauseButtonLayer.setVisible(false);
	}
	
	/**
	 * The fireball managers are static on Stage, so every stage shares the same two instances.
	 */
	public CMFireBallNormal fireballNormalMgr()
	{
		return Stage.fireballNormalMgr;
	}
	
	public CMFireBallSuper fireballSuperMgr()
	{
		return Stage.fireballSuperMgr;
	}
	
	public CollectableManager getCollectableManagerForType(CollectablePatternObject.Type mgrType)
	{
		return Stage.getCollectableManagerForType(mgrType);
	}
	
	/**
	 * Places an anvil wall one gap above the current top and advances highestCollectableY to the
	 * wall's top.
	 */
	public void generateAnvilWall()
	{
		highestCollectableY = anvilWall.generate(this.highestCollectableY + collectableDistanceY);
	}
	
	/**
	 * Places either a bad item or an enemy with equal odds, spaced one gap above the current top.
	 */
	void generateHinderance()
	{
		if(rand.nextBoolean())
			this.highestCollectableY = badItemSingle.generate(this.highestCollectableY + collectableDistanceY);
		else
			this.highestCollectableY = enemySingle.generate(this.highestCollectableY + collectableDistanceY);
	}
	
	/**
	 * Past level index 19 the stage is always StageN at index 20. For example, a real index of 25
	 * gives stages.get(20), and below that curLevelPlayingIndex picks the stage directly.
	 */
	public Stage getCurrentStage()
	{
		return (game.bgLayer.realLevelPlayingIndex() > 19) ? stages.get(20) : stages.get(game.bgLayer.curLevelPlayingIndex());		
	}
	
	/**
	 * Linear scan for the smallest sprite Y. It returns null when the list is empty, and on ties
	 * the earliest entry wins because only a strictly lower Y replaces it.
	 */
	public Collectable getLowestCollectable()
	{
		Collectable lowest = null;
		float posY = 0;
		for(int i = 0; i < collectables.size(); i++)
		{
			Collectable collectable = collectables.get(i);
			posY = collectable.sprite.getPositionY();
			if(lowest == null)
			{
				lowest = collectable;
			}
			else
			{
				if(posY < lowest.sprite.getPositionY())
				{
					lowest = collectable;
				}
			}
		}
		return lowest;
	}
	
	public Player getPlayer()
	{
		return player;
	}
	
	public Collectable getRandomBadCollectable()
	{
		return getCurrentStage().getRandomBadCollectable();
	}
	
	public Collectable getRandomEnemy()
	{
		return getCurrentStage().getRandomEnemy();
	}
	
	/**
	 * Uses nextPowerupMgr once if it is set and clears it, so later calls fall back to Stage's
	 * random powerup.
	 */
	public Collectable getRandomPowerupCollectable()
	{
		Collectable nextCollectable;
		if(nextPowerupMgr != null)
		{
			nextCollectable = nextPowerupMgr.getNextCollectable();
			nextPowerupMgr = null;
		}
		else
		{
			nextCollectable = Stage.getRandomPowerupCollectable();
		}
		return nextCollectable;
	}
	
	public Collectable getRandomStarCollectable()
	{
		return starMgrs.get(rand.nextInt(starMgrs.size())).getNextCollectable();
	}
	
	/**
	 * Both platform branches add 1. On normal screens the gap climbs from 41; when it reaches 101,
	 * which is more than the cap of 100, it resets to 41 and the cap becomes 102. The cap keeps
	 * rising by 2 per wrap (3.33 otherwise) until it is clamped at 200 (333).
	 */
	public void incCollectableDistanceY()
	{
		collectableDistanceY += (GetActivity.m_bNormal ? 1 : 1);
		if(collectableDistanceY > curMaxCollectableDistanceY)
		{
			collectableDistanceY = minCollectableDistanceY;
			curMaxCollectableDistanceY += ((GetActivity.m_bNormal ? 2 : 3.33f));
			if(curMaxCollectableDistanceY > maxCollectableDistanceY)
			{
				curMaxCollectableDistanceY = maxCollectableDistanceY;
			}
		}
	}
	
	/**
	 * Each manager is created, bound to this layer, and then asked to fill its pool.
	 * Stage.init(this) runs before any Stage subclass is built, and checkDefaultPowerUps runs only
	 * after all 21 are in the list.
	 */
	void initCollectables()
	{
		collectables = new Vector<Collectable>();
		coinMgr = new CMCoin();
		coinMgr.initWithGameLayer(this);
		coinMgr.initCollectables();
		coinLargeMgr = new CMCoinLarge();
		coinLargeMgr.initWithGameLayer(this);
		coinLargeMgr.initCollectables();
		coin2xMgr = new CMCoin2x();
		coin2xMgr.initWithGameLayer(this);
		coin2xMgr.initCollectables();
		coin5xMgr = new CMCoin5x();
		coin5xMgr.initWithGameLayer(this);
		coin5xMgr.initCollectables();
		coinRainMgr = new CMCoinRain();
		coinRainMgr.initWithGameLayer(this);
		coinRainMgr.initCollectables();
		starBlueMgr = new CMStarBlue();
		starBlueMgr.initWithGameLayer(this);
		starBlueMgr.initCollectables();
		starGreenMgr = new CMStarGreen();
		starGreenMgr.initWithGameLayer(this);
		starGreenMgr.initCollectables();
		starPinkMgr = new CMStarPink();
		starPinkMgr.initWithGameLayer(this);
		starPinkMgr.initCollectables();
		starYellowMgr = new CMStarYellow();
		starYellowMgr.initWithGameLayer(this);
		starYellowMgr.initCollectables();
		coinMoveMgr = new CMCoinMove();
		coinMoveMgr.initWithGameLayer(this);
		coinMoveMgr.initCollectables();
		coinLargeMoveMgr = new CMCoinLargeMove();
		coinLargeMoveMgr.initWithGameLayer(this);
		coinLargeMoveMgr.initCollectables();
		badStopMgr = new CMBadStop();
		badStopMgr.initWithGameLayer(this);
		badStopMgr.initCollectables();
		coinTricksterMgr = new CMCoinTrickster();
		coinTricksterMgr.initWithGameLayer(this);
		coinTricksterMgr.initCollectables();
		coinNoJumpMgr = new CMCoinNoJump();
		coinNoJumpMgr.initWithGameLayer(this);
		coinNoJumpMgr.initCollectables();
		coinLargeFallMgr = new CMCoinLargeFall();
		coinLargeFallMgr.initWithGameLayer(this);
		coinLargeFallMgr.initCollectables();
		coin2xFallMgr = new CMCoin2xFall();
		coin2xFallMgr.initWithGameLayer(this);
		coin2xFallMgr.initCollectables();
		coin5xFallMgr = new CMCoin5xFall();
		coin5xFallMgr.initWithGameLayer(this);
		coin5xFallMgr.initCollectables();
		starMgrs = new Vector<CollectableManager>();
		starMgrs.add(starBlueMgr);
		starMgrs.add(starGreenMgr);
		starMgrs.add(starPinkMgr);
		starMgrs.add(starYellowMgr);
		
		coinSingle = new CoinSingle();
		coinSingle.initWithGameLayer(this);
		coinLargeSingle = new CoinLargeSingle();
		coinLargeSingle.initWithGameLayer(this);
		anvilWall = new AnvilWall();
		anvilWall.initWithGameLayer(this);
		badItemSingle = new BadItemSingle();
		badItemSingle.initWithGameLayer(this);
		enemySingle = new EnemySingle();
		enemySingle.initWithGameLayer(this);
		powerupSingle = new PowerupSingle();
		powerupSingle.initWithGameLayer(this);
		Stage.init(this);
		stages = new Vector<Stage>();
		stages.add(new Stage1());
		stages.add(new Stage2());
		stages.add(new Stage3());
		stages.add(new Stage4());
		stages.add(new Stage5());
		stages.add(new Stage6());
		stages.add(new Stage7());
		stages.add(new Stage8());
		stages.add(new Stage9());
		stages.add(new Stage10());
		stages.add(new Stage11());
		stages.add(new Stage12());
		stages.add(new Stage13());
		stages.add(new Stage14());
		stages.add(new Stage15());
		stages.add(new Stage16());
		stages.add(new Stage17());
		stages.add(new Stage18());
		stages.add(new Stage19());
		stages.add(new Stage20());		
		// StageN takes index 20, the slot that getCurrentStage uses beyond level 20 and that
		// setStageNData fills.
		stages.add(new StageN());
		Stage.checkDefaultPowerUps();
	}
	
	/**
	 * Pauses the player and then each live collectable; resume reverses this in the opposite
	 * order.
	 */
	public void pause()
	{
		player.pause();
		for(int i = 0; i < collectables.size(); i++)
		{
			collectables.get(i).pause();
		}
	}
	
	public void playerLandedOnGround()
	{
		game.playerLandedOnGround();
	}
	
	/**
	 * Drops the collectable from the live list and hands it back through reclaim.
	 */
	public void removeCollectable(Collectable collectable)
	{
		collectables.remove(collectable);
		collectable.reclaim();
	}
	
	/**
	 * Disables from the end of the list and stops at the first null entry.
	 */
	public void removeAllCollectables()
	{
		int c = collectables.size();
		for(int i = c - 1; i >= 0; --i)
		{
			Collectable collectable = collectables.get(i);
			if(collectable == null)
				break;
			collectable.disableCollectable();
		}
	}
	
	/**
	 * Disables items more than removeCollectableLine below the player. On a normal screen the line
	 * is 480, so with the player at 1000 a coin at 500 is 500 below it and gets disabled. Each
	 * enemy passed this way counts toward the achievement.
	 */
	public void removePassedCollectables()
	{
		int c = collectables.size();
		for(int i = c - 1; i >= 0; --i)
		{
			Collectable collectable = collectables.get(i);
			if(collectable == null)
				break;
			if(player.getPositionY() - collectable.sprite.getPositionY() > removeCollectableLine)
			{
				if(collectable instanceof Enemy)
				{
					achievementPassedEnemies++;
					if(achievementPassedEnemies == 10)
					{
						AchievementManager.getInstance().unlock(17);
					}
				}
				collectable.disableCollectable();
			}
		}
	}
	
	/**
	 * Must run before play starts: it sets every spacing and threshold for the screen type, resets
	 * the player, and starts highestCollectableY 32 (or 50) above the player.
	 */
	public void resetLayer()
	{
		specialItemInterval = (GetActivity.m_bNormal ? 10 : 11);
		minCollectableDistanceY = (GetActivity.m_bNormal ? 41 : 68);
		curMaxCollectableDistanceY = (GetActivity.m_bNormal ? 100 : 165);
		maxCollectableDistanceY = (GetActivity.m_bNormal ? 200 : 333);
		collectableDistanceY = minCollectableDistanceY;
		player.resetPlayer();
		fallStartPosition = 0;
		deathFallThreshold = (GetActivity.m_bNormal ? 256 : 500);
		removeCollectableLine = (GetActivity.m_bNormal ? 480 : 800);
		highestCollectableY = player.getPositionY() + (GetActivity.m_bNormal ? 32 : 50);
		achievementPassedEnemies = 0;
		curPattern = null;
		Collectable c = null;
		// The loop ends only if disableCollectable takes the item out of collectables; otherwise
		// index 0 would never change.
		while(collectables.size() > 0)
		{
			c = collectables.get(0);
			c.disableCollectable();
			c = null;
		}
	}
	
	public void resume()
	{
		Collectable collectable;
		int nCount = collectables.size();
		for(int i = 0; i < nCount; i++)
		{
			collectable = collectables.get(i);
			collectable.resume();
			collectable = null;
		}
		player.unPause();
	}
	
	public void setGame(Game g)
	{
		game = g;
	}

	/**
	 * Maps the selected stage to a 1 to 20 level and copies that stage's block type into StageN.
	 * For example, 45 becomes 25, then 5, giving index 4 (Stage5). 20 gives index 19, and 0 or
	 * below is clamped to index 0.
	 */
	public	void setStageNData()
	{
		int nStage = PlayerSettings.sharedInstance().selectedStage;
		// decrement nState by 20 until we have a level index between 1 and 20
		while(nStage > 20)
			nStage = nStage - 20;
		// convert the nState to the array index
		nStage--;
		if(nStage < 0)
			nStage = 0;
		
		stages.get(20).nBlockType = stages.get(nStage).nBlockType;
	}
			
	public CMSpikeBlock spikeBlockMgr()
	{
		return getCurrentStage().getSpikeBlockManager();		
	}
	
	/**
	 * The powerup name is not used; every call resets all of Stage's powerup managers.
	 */
	public void unlockPowerup(String powerup)
	{	
		Stage.resetPowerupManagers();
	}
	
	/**
	 * Fills items only while the top is less than 480 (600) above the player. An unfinished
	 * pattern is continued first. When the gap's integer value is a multiple of
	 * specialItemInterval, a special pick and a new pattern are made; otherwise a single coin or
	 * large coin is placed with equal odds.
	 */
	public void updateCollectables()
	{
		if(highestCollectableY - player.getPositionY() < (GetActivity.m_bNormal ? 480 : 600))
		{			
			if(curPattern != null)
			{
				highestCollectableY = curPattern.generate(this.highestCollectableY + collectableDistanceY);
				if(curPattern.finished)
				{
					curPattern = null;
				}
			}
			// not yet ready to do a pattern
			else 
			{
				// check if it's time to do a special pattern
				if((int) collectableDistanceY % specialItemInterval == 0)
				{
					rand.setSeed(rand.nextLong());
					// The bound grows with the level. At real level index 4 it is 2 + 3 = 5, so r
					// is 0 to 4. With at least one powerup owned, r of 2 adds a hinderance, r of 1
					// adds a powerup, and other values add nothing extra. With no powerups owned,
					// a powerup is always placed.
					int r = rand.nextInt(((int) (game.getBGLayer().realLevelPlayingIndex() * 0.5f) + 3));
					if((r != 1) && (game.powerupCount >= 1))
					{
						if((r == 2))
						{
							generateHinderance();
						}
					}
					else
					{
						if(powerupSingle != null)
							this.highestCollectableY = powerupSingle.generate(highestCollectableY + collectableDistanceY);
					}
					
					// still need to place a pattern, pick one.
					curPattern =  getCurrentStage().getRandomCollectablePattern();
					if(curPattern != null)
					{
						highestCollectableY = curPattern.generate(highestCollectableY + collectableDistanceY);
						if(curPattern.finished)
						{
							curPattern = null;
						}
					}
				}
				// else place a singular coin
				else
				{
					if(rand.nextBoolean())
					{
						// Single coins are not placed once the player has been flagged by cheat
						// detection.
						if((coinSingle != null) && (!player.cheatDetected))
							highestCollectableY = coinSingle.generate(highestCollectableY + collectableDistanceY);		
					}
					else
					{
						if((coinLargeSingle != null) && (!player.cheatDetected))
							highestCollectableY = coinLargeSingle.generate(highestCollectableY + collectableDistanceY);
					}
				} // else place a singular coin										
			} // not yet ready to do a pattern						
		}
	}
	
	/**
	 * Advances the player first, then every effect, then each live collectable, skipping null
	 * entries.
	 */
	public void updateGameLayer(float dt)
	{
		player.tick(dt);
		sparkle.updateEffect(dt);
		poof.updateEffect(dt);
		lbSparkle.updateEffect(dt);
		lbTurboSparkle.updateEffect(dt);
		lbSuperSparkle.updateEffect(dt);
		lbMegaSparkle.updateEffect(dt);
		lightningTurbo.tick(dt);
		lightningSuper.tick(dt);
		lightningMega.tick(dt);
		
		Collectable col;
		for(int i = 0; i < collectables.size(); i++)
		{
			col = collectables.get(i);
			if(col == null) 
				continue;
			col.tick(dt);
		}
	}
	
	/**
	 * Drives the fall sequence from the gap between the lowest collectable and the player, and
	 * does nothing while the save-star powerup is active.
	 */
	public void updateGameState()
	{
		float lowestPosition = 0;
		Collectable lowest = null;
		
		Powerup powerup = game.curPowerup;
		if(powerup != null)
		{
			if(PUSaveStar.class.isInstance(powerup))
				return;			
		}
		
		lowest = getLowestCollectable();
		if(lowest != null)
			lowestPosition = lowest.sprite.getPositionY();
		else if(player.cheatDetected)
		{
			if(fallStartPosition == 0)
				fallStartPosition = player.getPositionY();
			lowestPosition = fallStartPosition;
		}
		
		// A reference of 0 means none was found, so a lowest collectable sitting exactly at Y 0 is
		// treated the same as an empty list.
		if(lowestPosition != 0)
		{
			if(game.gameState() == GameStates.kGameStatePlaying)
			{
				// Example on a normal screen: with the lowest item at 2000 and the player at 1700
				// moving down, the gap is 300, which is more than 256, so the death fall begins
				// with no sound delay.
				if((player.getVelocity().y < 0) && ((lowestPosition - player.getPositionY()) > deathFallThreshold))
					fallToDeath(0);
			}
			else if(game.gameState() == GameStates.kGameStateFalling)
			{
				// A gap over 1024 (2000) moves the game to the off-screen state and sets
				// saveMePause. In the demo, the save-star prompt is shown if the game is not
				// saved. If it is saved, the timed save-me offer appears only after the tutorial
				// is finished; otherwise the pause flag is cleared again. The full version always
				// shows the timed offer.
				if((lowestPosition - player.getPositionY()) > ((GetActivity.m_bNormal ? 1024 : 2000)))
				{
					game.setGameState(GameStates.kGameStateFallOffScreen);
					game.saveMePause = true;
					if(Yodo1Settings.getIsDemoVersion())
					{
						if(!Yodo1Settings.getIsSaved())
						{
							game.uiLayer.showDemoSaveStar();
							game.uiLayer.enableSaveMe();
							game.uiLayer.tag = 0;
						}
						else
						{
							if(Yodo1Settings.getIsFinishTutorial())
							{
								game.uiLayer.enableSaveMe();
								game.uiLayer.setTiming(game.timing);
								game.uiLayer.setTimingVisible(true);
							}
							else
							{
								game.uiLayer.setTimingVisible(false);	
								game.saveMePause = false;
							}
						}
					}
					else
					{
						game.uiLayer.enableSaveMe();
						game.uiLayer.setTiming(game.timing);
						game.uiLayer.setTimingVisible(true);
					}
				}
			}
			else if(game.gameState() == GameStates.kGameStateFallOffScreen)
			{
				// A gap over 1800 (3600) while off screen ends the game.
				if((lowestPosition - player.getPositionY()) > ((GetActivity.m_bNormal ? 1800 : 3600)))
				{
					game.setGameState(GameStates.kGameStateGameOver);
					game.startGameOver();
				}
			}
		}
	}
	
	/**
	 * With m_Muticoin set, the effect name carries the current multiplier, so a multiplier of 2
	 * plays "sfx_coinpickup2".
	 */
	public void playCoinSound()
	{
		if(SafeAudio.m_Muticoin)
			SafeAudio.sharedManager().safePlayEffect("sfx_coinpickup" + game.multiplier, 1, 0, 1, false);
		else
			SafeAudio.sharedManager().safePlayEffect("sfx_coinpickup", 1, 0, 1, false);
	}
	
	/**
	 * Teardown order: stop input and unregister the sensor listener, shut down the player, every
	 * manager, the effects and the stages, and drain the three lists by removing from the front.
	 * It then nulls every reference, removes the child nodes, and finally calls the superclass.
	 * Any later call that reads these fields throws NullPointerException.
	 */
	@Override
	public void shutdown()
	{
		Log.e("GameLayer", "shut it DOOOOWN");
		
		setIsAccelerometerEnabled(false);
        setIsTouchEnabled(false);
        
        this.sensorManager.unregisterListener(this);
        this.sensorManager = null;
        this.accelerometer = null;
        
        CocosNode.shutdownObject(player);
        
        if(coinMgr != null)
        	coinMgr.shutdown();
        
        if(coinLargeMgr != null)
        	coinLargeMgr.shutdown();
        
        if(coin2xMgr != null)
        	coin2xMgr.shutdown();
        
        if(coin5xMgr != null)
        	coin5xMgr.shutdown();
        
        if(coinSilverMgr != null)
        	coinSilverMgr.shutdown();
        
        if(starBlueMgr != null)
        	starBlueMgr.shutdown();
        
        if(starGreenMgr != null)
        	starGreenMgr.shutdown();
        
        if(starPinkMgr != null)
        	starPinkMgr.shutdown();
        
        if(starYellowMgr != null)
        	starYellowMgr.shutdown();
        
        if(coinLargeMoveMgr != null)
        	coinLargeMoveMgr.shutdown();
        
        if(coinMoveMgr != null)
        	coinMoveMgr.shutdown();
        
        if(badStopMgr != null)
        	badStopMgr.shutdown();
        
        if(coinTricksterMgr != null)
        	coinTricksterMgr.shutdown();
        
        if(coinNoJumpMgr != null)
        	coinNoJumpMgr.shutdown();
        
        if(coinRainMgr != null)
        	coinRainMgr.shutdown();
        
        if(coinLargeFallMgr != null)
        	coinLargeFallMgr.shutdown();
        
        if(coin2xFallMgr != null)
        	coin2xFallMgr.shutdown();
        
        if(coin5xFallMgr != null)
        	coin5xFallMgr.shutdown();
        
        if(nextPowerupMgr != null)
        	nextPowerupMgr.shutdown();
        
        if(sparkle != null)
        	sparkle.cleanupEffect();
        
        if(poof != null)
        	poof.cleanupEffect();
        
        if(lbSparkle != null)
        	lbSparkle.cleanupEffect();
        
        if(lbTurboSparkle != null)
        	lbTurboSparkle.cleanupEffect();
        
        if(lbSuperSparkle != null)
        	lbSuperSparkle.cleanupEffect();
        
        if(lbMegaSparkle != null)
        	lbMegaSparkle.cleanupEffect();
        
        if(lightningTurbo != null)
        	lightningTurbo.cleanupEffect();
        
        if(lightningSuper != null)
        	lightningSuper.cleanupEffect();
        
        if(lightningMega != null)
        	lightningMega.cleanupEffect();
               
        if (starMgrs != null)
        {
            // Removing from index 0 until empty shuts each star manager down and leaves the list
            // empty before it is nulled.
            while(starMgrs.size() > 0)
            	starMgrs.remove(0).shutdown();
        }
        
        if(collectables != null)
        {
        	while(collectables.size() > 0)
        		collectables.remove(0).shutdown();
        }
        
        if(stages != null)
        {
        	while(stages.size() > 0 )
        		stages.remove(0).shutdown();
        }
        
        if(coinPitches != null)
        	coinPitches.clear();
        
        game = null;
        player = null;
        m_Owner = null;
        coinMgr = null;
        coinLargeMgr = null;
        coin2xMgr = null;
        coin5xMgr = null;
        coinSilverMgr = null;
        starBlueMgr = null;
        starGreenMgr = null;
        starPinkMgr = null;
        starYellowMgr = null;
        coinLargeMoveMgr = null;
        coinMoveMgr = null;
        badStopMgr = null;
        coinTricksterMgr = null;
        coinNoJumpMgr = null;
        coinRainMgr = null;
        coinLargeFallMgr = null;
        coin2xFallMgr = null;
        coin5xFallMgr = null;
        nextPowerupMgr = null;
        curPattern = null;
        coinSingle = null;
        coinLargeSingle = null;
        anvilWall = null;
        badItemSingle = null;
        enemySingle = null;
        powerupSingle = null;
        sparkle = null;
        poof = null;
        lbSparkle = null;
        lbTurboSparkle = null;
        lbSuperSparkle = null;
        lbMegaSparkle = null;
        lightningTurbo = null;
        lightningSuper = null;
        lightningMega = null;
        
        starMgrs = null;
        collectables = null;
        stages = null;
        coinPitches = null;
        
        removeAllChildren(true);
		
		super.shutdown();
	}
	
	public CMEnemyVertical enemyVerticalMgr()
	{
		return getCurrentStage().getEnemyVerticalMgr();		
	}
	
	public CMEnemyHorizontal enemyHorizontalMgr()
	{
		return getCurrentStage().getEnemyHorizontalMgr();
	}
	
	public CMEnemyStationary enemyStationaryMgr()
	{
		return getCurrentStage().getEnemyStationaryMgr();
	}
	
	public CMBadFallFaster ballAndChainMgr()
	{
		return getCurrentStage().getBallAndChainMgr();
	}
	
	/**
	 * This method has the same name as the badStopMgr field but returns the current stage's
	 * manager, which need not be the instance created in initCollectables.
	 */
	public CMBadStop badStopMgr()
	{
		return getCurrentStage().getBadStopMgr();
	}
	
	public CMBadLosePowerups cloudMgr()
	{
		return getCurrentStage().getCloudMgr();
	}
}
