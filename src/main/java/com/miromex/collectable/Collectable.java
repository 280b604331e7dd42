/*
 * A pooled game object drawn as an atlas sprite, which applies power-up effects and culls itself
 * by screen position. A CollectableManager hands instances out through initWithCollectableManager
 * and enableCollectable. Each frame, tick applies at most one player power-up: magnet pull,
 * lightning strike, anti-gravity repel or umbrella coin release. It then hides, shows or disables
 * the sprite by where it sits on screen. disableCollectable resets the per-use state so the same
 * instance can be handed out again. Every motion helper writes into the shared scratch point temp,
 * so their calls must not be interleaved.
 */
package com.miromex.collectable;

import android.util.Log;

import com.miromex.GetActivity;
import com.miromex.effects.LightningEffect;
import com.miromex.gameplay.Game;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.SafeAudio;

import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.DelayTime;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.actions.interval.TintTo;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCRect;

public class Collectable 
{

	public	GameLayer						gameLayer;
	public	AtlasSprite						sprite;
	public	AtlasAnimation					animation;
	/**
	 * tick does nothing unless this is true and the instance has been initialised.
	 */
	public	boolean							collectableEnabled										= false;
	protected	boolean						affectedByMagnet										= false;
	protected boolean						affectedByLightning										= false;
	protected	boolean						struckByLightning										= false;
	protected	Player						struckByPlayer											= null;
	protected	boolean						affectedByRepel											= false;	
	protected	boolean						repelled												= false;
	protected	Player						repelledByPlayer										= null;
	protected	boolean						affectedByUmbrella										= false;
	
	/**
	 * Chooses the atlas loaded in init: 0 gives game_layer_aliased, 1 gives enemy_atlas and 2
	 * gives powerup_atlas. Subclasses set it before init runs.
	 */
	protected	int							nManager												= 0;
	float									gameLayerPosY;
	float									spriteBottom, top, bottom;
	public	int								radius;
	public	boolean							luckyBlasted;
	protected int							scoreValue												= 1;
	public	long							spawnTime;
	CollectableManager		mgr;
	boolean					releaseCoins															= true;
	boolean					permanentlyAttractedToPlayer;
	public	boolean			jumpBootsExploded;
	IntervalAction			anim;	
	Player					playerAttractedTo;
	
	// umbrella
	int						coinsReleased;
	long					lastCoinRelease;

	/**
	 * The four magnet tiers share a 300 radius and differ only in top speed.
	 */
	static final int magnetRadius = 300;
	static final int magnetMaxSpeed = 550;
	static final int magnetTurboRadius = 300;
	static final int magnetTurboMaxSpeed = 1100;
	static final int magnetSuperRadius = 300;
	static final int magnetSuperMaxSpeed = 2250;
	static final int magnetMegaRadius = 300;
	static final int magnetMegaMaxSpeed = 3750;
	private	int		antiGravTurboRadius											=  175;
	private	int		antiGravTurboMaxSpeed										=  750;
	private	int		antiGravSuperRadius											=  200;
	private int		antiGravSuperMaxSpeed										=  1500;
	private	int		antiGravMegaRadius											=  225;
	private	int		antiGravMegaMaxSpeed										=  2500;
	static final int superFireballRadius = 600;
	static final int superFireballMaxSpeed = 1200;

	/**
	 * Reused scratch objects. rect() returns this same instance every call, so a caller must copy
	 * it before calling again.
	 */
	CCRect				rect												= CCRect.make(0, 0, 0, 0);
	CCPoint				temp												= CCPoint.zero();

	/**
	 * Makes the body of init run once per instance, so a pooled object keeps its sprite and first
	 * animation when it is reused.
	 */
	boolean				bHasBeenInited										= false;

	void centerPosition()
	{

	}
	
	public void setPosition(CCPoint p)
	{
		sprite.position_ = p;
	}
	
	public void collect(Player p)
	{
		disableCollectable();
	}
	
	public void disableCollectable()
	{
		disableCollectable(true);
	}
	
	/**
	 * Clears every per-use flag so a recycled instance starts fresh; cleanup false skips removal
	 * from the game layer.
	 */
	public void disableCollectable(boolean cleanup)
	{
		sprite.stopAllActions();
		sprite.setVisible(false);
		collectableEnabled = false;
		luckyBlasted = false;
		jumpBootsExploded = false;		
		coinsReleased = 0;
		
		// Only a struck collectable was tinted by TintTo, so only then is white restored and the
		// striker released.
		if (struckByLightning)
		{
			struckByLightning = false;
			sprite.setColor(255, 255, 255);
			struckByPlayer = null;			
		}
		
		repelled = false;
		repelledByPlayer = null;
		
		if (cleanup)
		{			
			gameLayer.removeCollectable(this);
		}
	}
	
	/**
	 * disableCollectable stopped all actions, so the stored animation is started again on every
	 * reuse.
	 */
	public void enableCollectable()
	{
		if (anim != null)
		{
			sprite.runAction(anim);
		}
		sprite.setVisible(true);
		collectableEnabled = true;
		spawnTime		= Game.now;
	}
	
	public void hideCollectable()
	{
		sprite.setVisible(false);
	}
	
	public void initWithCollectableManager(CollectableManager c, GameLayer g, String frameName)
	{	
		initWithCollectableManager(c, g, frameName, null);
	}
	/**
	 * Only spawnTime is refreshed on later calls. The sprite manager for the atlas is loaded
	 * lazily if getSpriteManager returns null. If getImage finds no frame, sprite stays null.
	 */
	void initWithCollectableManager(CollectableManager c, GameLayer g, String frameName, IntervalAction a)
	{
		spawnTime = Game.now;
		if (bHasBeenInited == false)
		{
			mgr			= c;
			gameLayer	= g;
			collectableEnabled = true;
			affectedByUmbrella = true;
			affectedByMagnet = false;
			
			String file = null;

			if (nManager == 0)
				file = "game_layer_aliased";
			else
			if (nManager == 1)
				file = "enemy_atlas";
			else
			if (nManager == 2)
				file = "powerup_atlas";
			
			AtlasSpriteManager spriteManager = AtlasLoader.getSpriteManager(file);
			
			if (spriteManager == null)
			{
				AtlasLoader.LoadAtlas(GetActivity.activity, file, ".png");
				spriteManager = AtlasLoader.getSpriteManager(file);
			}
		
			sprite = AtlasLoader.getImage(frameName); 
			
			if (sprite != null)
			{
				// The looked-up sprite only supplies its texture rect. A new sprite on the chosen
				// sprite manager is drawn at z 10.
				sprite = AtlasSprite.sprite(sprite.getTextureRect(), spriteManager);
				spriteManager.addChild(sprite, 10);
				sprite.setVisible(true);
				
				if (a != null)
				{
					anim		= a;
					sprite.stopAllActions();
					sprite.runAction(anim);
				}
				else
				{
					anim = null;
				}
			}

			bHasBeenInited = true;
		}
	}
	
	/**
	 * Enemies are skipped here. The pull falls off linearly: with radius 300, maxSpeed 550 and
	 * distance 150, speed is 275, so with dt 0.016 the sprite moves about 4.4 toward
	 * gameLayer.player.
	 */
	public void magnetizeWithRadius(Player p, int radius, int maxSpeed, float dt)
	{

		if (!Enemy.class.isInstance(this))
			if (affectedByMagnet || p.magnetMegaEnabled)
			{
				temp.set(gameLayer.player.getPosition());				// player
				temp.sub(sprite.getPosition());							// temp is now direction from collectable to player, magnitude is distance
				float distLength = CCPoint.ccpLength(temp);

				if (distLength < radius)
				{
					float speed = ((radius - distLength) / radius) * maxSpeed; // possible speed based on distance (closer = faster)
					temp.norm();
					temp.mult(speed); // temp is now normalized * new speed
					temp.mult(dt);
					sprite.position_.add(temp);
					
					// Under the mega magnet, any collectable that is not a Coin2x is swapped for a
					// Coin2x at the same spot and this one is disabled.
					if (p.magnetMegaEnabled && !Coin2x.class.isInstance(this))
					{
						Collectable newCol = gameLayer.coin2xMgr.getNextCollectable();
						newCol.sprite.setPosition(sprite.position_);
						gameLayer.lbMegaSparkle.playAtPosition(newCol.sprite.position_);
						disableCollectable();					
					}
				}
			}
	}	
	
	/**
	 * Uses the same linear falloff as the magnet, but subtracts the vector so the sprite moves
	 * away from the player.
	 */
	public void repelFromPlayer(Player p, int radius, int maxSpeed, float dt)
	{
		if (affectedByRepel)
		{
			temp.set(gameLayer.player.getPosition());				// player
			temp.sub(sprite.getPosition());							// temp is now direction from collectable to player, magnitude is distance
			float distLength = CCPoint.ccpLength(temp);
			
			if (distLength < radius)
			{
				float speed = ((radius - distLength) / radius) * maxSpeed; // possible speed based on distance (closer = faster)
				temp.norm();
				temp.mult(speed * dt); // temp is now normalized * new speed
				sprite.position_.sub(temp);
				
				// The repelled flag stops the delayed callback from being scheduled again each
				// frame. Mega waits 0.15 s before it fires and super waits 0.1 s.
				if (repelled == false && (p.antiGravitySuperEnabled || p.antiGravityMegaEnabled))
				{
					repelled = true;
					repelledByPlayer = p;
					float fDelay = 0.1f;
					
					if (p.antiGravityMegaEnabled)
						fDelay = 0.15f;
					
					sprite.runAction(Sequence.actions(DelayTime.action(fDelay), CallFunc.action(this, "repelCallback")));				
				}
			}
		}
	}
	
	/**
	 * Compares squared lengths to avoid a square root; a 250 radius is passed as 62500. Each
	 * strike is handled once: a 0.1 s delay, lightningDisableAdditive, a 0.175 s tint, then
	 * lightningCallback.
	 */
	public void lightningFromPlayer(Player p, int radiusSquared, int red, int green, int blue, LightningEffect effect)
	{
		if (affectedByLightning)
		{
			if (struckByLightning == false)
			{
				temp.set(gameLayer.player.getPosition());			// player
				temp.sub(sprite.getPosition());						// temp is now direction from collectable to player, magnitude is distance

				float distSquared = CCPoint.ccpLengthSQ(temp);

				if (distSquared < radiusSquared)
				{
					struckByLightning = true;
					struckByPlayer = p;
					sprite.runAction(
							Sequence.actions(
									DelayTime.action(0.1f),
									CallFunc.action(this, "lightningDisableAdditive"),
									TintTo.action(0.175f,  red,  green,  blue),
									CallFunc.action(this, "lightningCallback")));
					
					effect.strike(this, p);
				}
			}																
		}			
	}
	
	// Invoked by name from the lightning action sequence
	public	void lightningDisableAdditive()
	{
	}
	
	/**
	 * struckByPlayer is read before disableCollectable, because disableCollectable sets it to
	 * null.
	 */
	public void lightningCallback()
	{
		struckByPlayer.jumpWithStrength(750.0f, this);	
		struckByPlayer.addToScore(scoreValue);
		disableCollectable();
		gameLayer.poof.playAtPosition(sprite.position_);
		
		SafeAudio.sharedManager().safePlayEffect("sfx_object_die");		
	}
	
	/**
	 * The jump and the score must come before disableCollectable, which clears repelledByPlayer.
	 */
	public void repelCallback()
	{
		repelledByPlayer.jumpWithStrength(750.0f, this);
		repelledByPlayer.addToScore(scoreValue);
		disableCollectable();
		gameLayer.poof.playAtPosition(sprite.position_);
		
		SafeAudio.sharedManager().safePlayEffect("sfx_object_die");		
		
	}
	
	public	void	setPlayerAttractedTo(Player p)
	{
		playerAttractedTo	= p;
	}

	public	void	pause()
	{
	
	}
	
	/**
	 * Pushes onto the manager's queue so getNextCollectable hands this instance out again.
	 */
	public void reclaim()
	{	
		mgr.reclaimCollectable(this);
	}
	
	/**
	 * Bottom-left corner is position minus anchor point. The values are truncated to int and scale
	 * is not applied.
	 */
	public CCRect rect()
	{
		rect.setValues(
				(int) (sprite.getPositionX() - sprite.getAnchorPointX()),
				(int) (sprite.getPositionY() - sprite.getAnchorPointY()),
				(int) sprite.getWidth(),
				(int) sprite.getHeight());

		return rect;
	}

	void removeFromSheet()
	{
		sprite.stopAllActions();
	}

	public	void	resume()
	{
		
	}
	
	public void	showCollectable()
	{
		sprite.setVisible(true);
	}

	/**
	 * Only the first matching power-up in this chain acts each frame: magnet tiers, super
	 * fireball, shield lightning tiers, anti-gravity tiers, then umbrella tiers, which also need
	 * umbrellaShineEnabled.
	 */
	public	void	tick(float dt)
	{
		if (bHasBeenInited && collectableEnabled)
		{

			Player p = gameLayer.player;
				
			if (p.magnetEnabled)
				magnetizeWithRadius(p, magnetRadius, magnetMaxSpeed, dt);	
			else
			if (p.magnetTurboEnabled)
				magnetizeWithRadius(p, magnetTurboRadius, magnetTurboMaxSpeed, dt);	
			else
			if (p.magnetSuperEnabled)
				magnetizeWithRadius(p, magnetSuperRadius, magnetSuperMaxSpeed, dt);	
			else
			if (p.magnetMegaEnabled)
				magnetizeWithRadius(p, magnetMegaRadius, magnetMegaMaxSpeed, dt);	
			else
			if (gameLayer.superFireballEnabled)
				magnetizeWithRadius(p, superFireballRadius, superFireballMaxSpeed, dt);
			else
			if (p.shieldTurboEnabled)
				lightningFromPlayer(p, 250 * 250, 0, 255, 0, gameLayer.lightningTurbo);
			else
			if (p.shieldSuperEnabled)
				lightningFromPlayer(p, 275 * 275, 255, 0, 255, gameLayer.lightningSuper);
			else
			if (p.shieldMegaEnabled)
				lightningFromPlayer(p, 300 * 300, 255, 0, 0, gameLayer.lightningMega);
			else
			if (p.antiGravityTurboEnabled)
				repelFromPlayer(p, antiGravTurboRadius, antiGravTurboMaxSpeed, dt);
			else
			if (p.antiGravitySuperEnabled)
				repelFromPlayer(p, antiGravSuperRadius, antiGravSuperMaxSpeed, dt);
			else
			if (p.antiGravityMegaEnabled)
				repelFromPlayer(p, antiGravMegaRadius, antiGravMegaMaxSpeed, dt);
			else
			if (p.umbrellaTurboEnabled && p.umbrellaShineEnabled)
				umbrellaFromPlayer(p, 3750, 190, 3, dt);
			else
			if (p.umbrellaSuperEnabled && p.umbrellaShineEnabled)
				umbrellaFromPlayer(p, 3750, 240, 5, dt);
			else
			if (p.umbrellaMegaEnabled && p.umbrellaShineEnabled)
				umbrellaFromPlayer(p, 3750, 1000, 7, dt);
				

			// playerAttractedTo must be set whenever this flag is true. It uses a fixed 1000 range
			// and a 3750 top speed; at distance 500 the speed is 1875.
			if (permanentlyAttractedToPlayer)
			{
				temp.set(playerAttractedTo.position_);
				temp.sub(sprite.position_);
				
				float distLength = CCPoint.ccpLength(temp);
				float speed = ((1000 - distLength) / 1000) * 3750; // possible speed based on distance (closer = faster)
				temp.norm();
				temp.mult(speed); // temp is now normalized * new speed
				temp.mult(dt);
				sprite.position_.add(temp);
			}
			
			// Checked again because the effects above can disable this collectable within the same
			// tick.
			if (collectableEnabled)
			{
				
				// Converts to screen space by adding the layer offset. Anything far below the
				// screen is disabled, anything partly off the 0–800 band is hidden, and the rest
				// is shown.
				gameLayerPosY		= gameLayer.getPositionY();
				spriteBottom		= sprite.getPositionY() - sprite.getAnchorPointY();
				top					= spriteBottom + sprite.getHeight() * sprite.getScaleY() + gameLayerPosY;
				bottom				= spriteBottom + gameLayerPosY;
				if (top < -gameLayer.maxCollectableDistanceY)
				{
					disableCollectable();
				}
				else
				if (top < 0 || bottom > 800)
				{
					hideCollectable();
				}
				else
				{
					showCollectable();
				}
			}
		}
	}

	/**
	 * Acts only when the player is above the collectable, within rangeY, and inside a 45° cone,
	 * meaning the horizontal offset is smaller than the vertical gap. It first launches up to
	 * maxCoinsReleased coins, then pulls this object toward the player.
	 */
	private void umbrellaFromPlayer(Player p,
			int maxSpeed,
			int rangeY,
			int maxCoinsReleased,
			float dt)
	{
		if (affectedByUmbrella)
		{
			// Positive when the player is above the collectable
			float distY = p.position_.y - sprite.position_.y;
			
			// Check in range, then either shoot some coins up in the air and track them 
			// to the player - OR just suck them in permanently... If they get away they get away
			if (permanentlyAttractedToPlayer	== false && 
				distY > 0  							&&	// Player > Collectable
				distY <= rangeY              		&& 	// Range in Y 
				(Math.abs((float) sprite.position_.x - (float) p.position_.x)) < distY)	// High angle relative to player
			{
				if (releaseCoins && coinsReleased < maxCoinsReleased)			// Release some coins	
				{
					long now = Game.now;
					// A frame that falls inside the throttle window neither releases nor pulls;
					// pulling starts only once the release quota is used up.
					if (now - lastCoinRelease > 30)	// Throttle coin launch
					{
						lastCoinRelease = now;
						
						// The new coin is sent toward the player through its own permanent
						// attraction.
						Collectable coin = gameLayer.coinNoJumpMgr.getNextCollectable();
						coin.setPlayerAttractedTo(p);
						coin.sprite.setPosition(sprite.position_);
						coinsReleased++;
						Log.i("Collectable", "Umbrella - Coin Released");
					}
				}
				else // Pull coins in
				{
					temp.set(p.position_);						// player
					temp.sub(sprite.position_);					// temp is now direction from collectable to player, magnitude is distance
										
					float distLength = CCPoint.ccpLength(temp);
					float speed = ((1000 - distLength) / 1000) * maxSpeed; // possible speed based on distance (closer = faster)
					temp.norm();
					temp.mult(speed); 							// temp is now normalized * new speed
					temp.mult(dt);
					sprite.position_.add(temp);

					Log.i("Collectable", "Umbrella - Coin Pulled");
				}
			}
		}
	}

	/**
	 * Drops all references and shuts down the sprite. The instance cannot be used again after
	 * this.
	 */
	public void shutdown()
	{
		mgr							= null;
		gameLayer					= null;
		CocosNode.shutdownObject(sprite);
		animation					= null;
		anim						= null;
	}
	
	public void jumpBootsExplode(Player player)
	{
		jumpBootsExploded = true;	
	}
}
