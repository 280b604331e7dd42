/*
 * Models the player of a game in which the character jumps upward from a floor, as a cocos2d node.
 * It loads the character and power-up atlases, builds every player animation and effect sprite,
 * runs the per-frame physics and picks the frame to show. The constructor loads the atlases, then
 * setGameLayer must be called, and only then can initAnimations and resetPlayer run, because both
 * add sprites and particle systems to the game layer. Each tick records the last position, runs
 * tickNormal or tickAntiGravity, then updateSprite, the lucky-blast and jump-boots sweeps over
 * gameLayer.collectables, and manual particle updates. Power-up enable and disable pairs set flags
 * that width, rect, radius, isInvincible and allowPowerups read back, while velocity, targX,
 * playerState and playerAnimating are shared by physics, sprite selection and the touch handler.
 */
package com.miromex.gameplay.objects;

import android.app.Activity;
import android.view.MotionEvent;

import com.miromex.GetActivity;
import com.miromex.PlayerSettings;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.layers.GameStates;
import com.miromex.particles.ParticleBalloon;
import com.miromex.particles.ParticleFireballFlame;
import com.miromex.particles.ParticleFireballSmoke;
import com.miromex.particles.ParticleJumpBootsExplode;
import com.miromex.particles.ParticleJumpBootsMega;
import com.miromex.particles.ParticleJumpBootsMegaSmoke;
import com.miromex.particles.ParticleJumpBootsSuper;
import com.miromex.particles.ParticleJumpBootsTurbo;
import com.miromex.particles.ParticleSaveStarFlame;
import com.miromex.particles.ParticleSaveStarSmoke;
import com.miromex.particles.ParticleStarTrail;
import com.miromex.particles.ParticleSuperFireballFlame;
import com.miromex.particles.ParticleSuperFireballSmoke;
import com.miromex.particles.ParticleUmbrella;
import com.miromex.powerups.PUJumpBoots;
import com.miromex.powerups.PUJumpBootsMega;
import com.miromex.powerups.PUJumpBootsSuper;
import com.miromex.powerups.PUJumpBootsTurbo;
import com.miromex.powerups.PUSaveStar;
import com.miromex.powerups.Powerup;
import com.miromex.tools.AchievementManager;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.SafeAudio;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.Scheduler;
import org.cocos2d.actions.base.RepeatForever;
import org.cocos2d.actions.ease.EaseBounceOut;
import org.cocos2d.actions.ease.EaseExponentialOut;
import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.DelayTime;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.actions.interval.RotateBy;
import org.cocos2d.actions.interval.ScaleTo;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.AtlasSpriteFrame;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.MotionStreak;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.particlesystem.ParticleSystem;
import org.cocos2d.types.CCBlendFunc;
import org.cocos2d.types.CCColorF;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCRect;

/**
 * The particle systems are added to the game layer rather than to this node, so tickNormal and
 * tickAntiGravity move them by hand each frame. The three atlas sprite managers and the umbrella
 * shine sprite are children of this node, so they follow its position and its rotation, which
 * matters when anti-gravity turns the whole node by 90 degrees.
 */
public class Player extends CocosNode {

	public static final int nFlameParticleCount = 45;
	public static int JUMP_BOOTS_INTERVALS = 5;

	/**
	 * Activity passed to the constructor; resetPlayerAtlas hands it to AtlasLoader.ReloadAtlas
	 * when the character changes.
	 */
	Activity m_Owner;

	/**
	 * Set by setGameLayer and read by initAnimations, resetPlayer, tick and the touch handler,
	 * which use its collectables list, satellite manager, collectable pools and game object. It is
	 * null until setGameLayer runs and again after shutdown.
	 */
	GameLayer gameLayer;

	//graphics
	public AtlasSprite currentFrame;

	/**
	 * Second star-trail emitter used only while anti-gravity is on; resetPlayer gives it a
	 * downward gravity of 100 and a duration of 10, and each anti-gravity tier recolours it when
	 * enabled.
	 */
	ParticleStarTrail antiGravTrail;

	/**
	 * Smoke and flame emitters for the regular fireball; enableFireball restarts both and
	 * disableFireball stops both, while tick advances them every frame.
	 */
	ParticleFireballSmoke fireballSmoke;
	ParticleFireballFlame fireballFlame;

	ParticleSuperFireballSmoke superFireballSmoke;
	ParticleSuperFireballFlame superFireballFlame;

	ParticleJumpBootsTurbo jumpBootsTurboTrail;
	ParticleJumpBootsSuper jumpBootsSuperTrail;
	ParticleJumpBootsMega jumpBootsMegaTrail;
	ParticleJumpBootsMegaSmoke jumpBootsMegaSmoke;
	ParticleJumpBootsExplode jumpBootsExplode;

	MotionStreak jumpBootsTurboStreak;
	MotionStreak jumpBootsSuperStreak;
	MotionStreak jumpBootsMegaStreak;

	/**
	 * Fireball flags. While either is set tickNormal forces a fixed upward speed, width grows to
	 * 160, rect stretches downward, and the lap counter in tickNormal is skipped.
	 */
	boolean fireball;
	boolean superFireball;

	/**
	 * Each flag makes tick run a growing-radius sweep over the collectables; luckyBlastAtOrigin
	 * and jumpBootsExplodeAtOrigin set them, and the sweep clears them when its radius tops out
	 * (lucky tiers 1 and 2 only).
	 */
	boolean luckyBlasting;
	boolean jumpBootsExploding;
	/**
	 * Save-star mode works like a third fireball tier with the fastest fixed climb;
	 * enableSaveStarFireball and disableSaveStarFireball keep its particles and this flag
	 * together.
	 */
	boolean saveStarEnabled;
	/**
	 * Set whenever a save star is triggered, whether paid or not, and cleared by resetPlayer.
	 */
	public boolean usedSaveStar;
	boolean ballChainEnabled;
	public boolean balloonEnabled;
	public boolean balloonLargeEnabled;

	/**
	 * Shared by all three shield timers, so when two shield tiers run together each timer tick
	 * advances the same counter and both sprites skip phases.
	 */
	int shieldFlipState = 0;

	boolean shieldEnabled;
	public boolean shieldTurboEnabled;
	public boolean shieldSuperEnabled;
	public boolean shieldMegaEnabled;

	public boolean magnetEnabled;
	public boolean magnetTurboEnabled;
	public boolean magnetSuperEnabled;
	public boolean magnetMegaEnabled;

	ParticleSaveStarFlame saveStarFlame;
	ParticleSaveStarSmoke saveStarSmoke;

	ParticleBalloon balloonTrail;

	/**
	 * Number of boosts gained in the current jump-boots run and its ceiling;
	 * triggerJumpBootsExplosion raises the count until it equals the ceiling and then sets
	 * jumpBootsTopSpeed.
	 */
	public int jumpBootsBoostCount;
	public int jumpBootsMaxBoostCount;
	/**
	 * Factor applied to every jump strength in jumpWithStrength. resetPlayer sets 1 or 1.5
	 * depending on GetActivity.m_bNormal, and each jump-boots boost adds jumpMultiplierInterval.
	 */
	public float jumpMultiplier;

	AtlasSprite balloon;
	IntervalAction balloonEnableAnimation;
	IntervalAction balloonDisableAnimation;

	AtlasAnimation balloonLargeAnim1;
	AtlasAnimation balloonLargeAnim1Reverse;
	AtlasAnimation balloonLargeAnim2;
	AtlasAnimation balloonLargeAnim3;

	IntervalAction balloonLargeEnableAnimation;
	IntervalAction balloonLargeDisableAnimation;

	ParticleUmbrella umbrellaTrail;

	AtlasSprite death;

	Powerup curPowerup;

	/**
	 * True when any of the four anti-gravity tier flags is set; tick and updateSprite switch to
	 * the wall-running code paths on this value, and touch handling and save-star triggering also
	 * test it.
	 */
	public boolean antiGravityEnabled() { return antiGravityRegularEnabled || antiGravityTurboEnabled ||antiGravitySuperEnabled || antiGravityMegaEnabled; }

	/**
	 * Per-tier jump-boots flags. Each enable method checks its flag first so the effect and sound
	 * are started only once, even though updateSpriteNormal calls them every rising frame.
	 */
	public boolean jumpBootsRegularEnabled = false;
	public boolean jumpBootsTurboEnabled = false;
	public boolean jumpBootsSuperEnabled = false;
	public boolean jumpBootsMegaEnabled = false;

	public boolean jumpBootsEnabled() {
		return jumpBootsRegularEnabled || jumpBootsTurboEnabled || jumpBootsSuperEnabled || jumpBootsMegaEnabled;
	}

	/**
	 * Same as jumpBootsEnabled but without the regular tier.
	 */
	public boolean streakEnabled() {
		return jumpBootsTurboEnabled || jumpBootsSuperEnabled || jumpBootsMegaEnabled;
	}

	/**
	 * Size of the satellites array and the upper limit that addBalloonSatellite enforces on
	 * satelliteCount.
	 */
	int maxSatellites = 6;

	/**
	 * Filled by initAnimations and rebuilt by reloadAnimations; only the first satelliteCount
	 * entries are ticked or enabled.
	 */
	public PlayerSatellite satellites[];

	public void cleanupPlayer()
	{
	}

	/**
	 * How many satellites are in use; addBalloonSatellite raises it by one up to maxSatellites,
	 * and the large-balloon paths save and restore it around enableLargeBalloon.
	 */
	public int satelliteCount;

	/**
	 * Must be called before initAnimations and resetPlayer, which dereference gameLayer straight
	 * away.
	 */
	public void setGameLayer(GameLayer g)
	{
		gameLayer = g;
	}

	/**
	 * Whether the anti-gravity run-loop sound is currently resumed; set when the player first
	 * touches a wall and cleared when a touch hops off the wall.
	 */
	boolean running;
	/**
	 * Sound id returned when anti-gravity starts; pause, unPause and the wall contact resume or
	 * pause it, and disableAntiGravity sets it to -1 so the touch handler's runLoop >= 0 check
	 * skips the pause.
	 */
	int runLoop;

	/**
	 * Set by triggerJumpBootsExplosion once the boost count reaches its ceiling; the turbo, super
	 * and mega enable methods start their trails only while it is set. Nothing in this class
	 * clears it.
	 */
	public boolean jumpBootsTopSpeed;

	/**
	 * Reads one horizontal tilt sample into dirX, which tickNormal multiplies by maxVelocityX and
	 * dt to move the target x. Readings within 0.05 of zero count as no tilt, and a NaN reading
	 * also lands there, since it fails both comparisons.
	 */
	public void accelerometer(float accelX)
	{
		// ignore small tilts
		if (!(accelX > 0.05) && !(accelX < -0.05))
		{
			// Dead zone: a tilt of 0.04 leaves targX where it is, so the player drifts to rest.
			dirX = 0;
		} else
		{
			// Outside the dead zone the raw reading is stored. With a reading of 0.3, maxVelocityX
			// 1000 and dt 1/60, tickNormal moves targX by 5 units per frame.
			dirX = GetActivity.m_bNormal ? accelX * 1.0f : accelX;
		}
	}

	/**
	 * All four magnet tiers share the one magnetEffect sprite and tell themselves apart only by
	 * colour and flag. setScale(1) undoes the shrink left by a previous disable, and
	 * stopAllActions cancels that shrink if it is still running before the looping animation
	 * starts. Needs initAnimations to have built magnetEffect and magnetEffectAnimation.
	 */
	public void enableMagnet()
	{
		magnetEnabled = true;
		magnetEffect.setVisible(true);
		magnetEffect.setScale(1);
		// Without this stop, a disable scale-down still in progress would keep shrinking the
		// sprite while the frame animation runs.
		magnetEffect.stopAllActions();
		magnetEffect.runAction(magnetEffectAnimation);
		magnetEffect.setColor(0,255,255);
	}

	/**
	 * Hides the sprite at once and then runs the shared scale-to-zero action on it, so the sprite
	 * is left at scale 0 until the next enable sets it back to 1. Because the sprite is shared,
	 * this hides it even if another magnet tier flag is still set.
	 */
	public void disableMagnet()
	{
		magnetEnabled = false;
		// The sprite is made invisible before the shrink starts, so the shrink itself is never
		// seen; the next enable relies on setScale(1) to show it at full size again.
		magnetEffect.setVisible(false);
		magnetEffect.stopAllActions();
		magnetEffect.runAction(magnetEffectDisableAnimation);
	}

	/**
	 * Turbo tier: tinted green. isInvincible counts this tier only while velocity.y is positive,
	 * unlike the super and mega tiers.
	 */
	public void enableMagnetTurbo()
	{
		magnetTurboEnabled = true;
		magnetEffect.setVisible(true);
		magnetEffect.setScale(1);
		magnetEffect.stopAllActions();
		magnetEffect.runAction(magnetEffectAnimation);
		magnetEffect.setColor(0,255,0);
	}

	/**
	 * Clears only the turbo flag; the shared sprite is hidden regardless of other magnet flags.
	 */
	public void disableMagnetTurbo()
	{
		magnetTurboEnabled = false;
		magnetEffect.setVisible(false);
		magnetEffect.stopAllActions();
		magnetEffect.runAction(magnetEffectDisableAnimation);
	}

	/**
	 * Super tier: tinted magenta, and isInvincible treats it as protection at any vertical speed.
	 */
	public void enableMagnetSuper()
	{
		magnetSuperEnabled = true;
		magnetEffect.setVisible(true);
		magnetEffect.setScale(1.0f);
		magnetEffect.stopAllActions();
		magnetEffect.runAction(magnetEffectAnimation);
		magnetEffect.setColor(255,0,255);
	}

	public void disableMagnetSuper()
	{
		magnetSuperEnabled = false;
		magnetEffect.setVisible(false);
		magnetEffect.stopAllActions();
		magnetEffect.runAction(magnetEffectDisableAnimation);
	}

	/**
	 * Mega tier: tinted red, and like super it makes isInvincible true without a speed condition.
	 */
	public void enableMagnetMega()
	{
		magnetMegaEnabled = true;
		magnetEffect.setVisible(true);
		magnetEffect.setScale(1.0f);
		magnetEffect.stopAllActions();
		magnetEffect.runAction(magnetEffectAnimation);
		magnetEffect.setColor(255,0,0);
	}

	public void disableMagnetMega()
	{
		magnetMegaEnabled = false;
		magnetEffect.setVisible(false);
		magnetEffect.stopAllActions();
		magnetEffect.runAction(magnetEffectDisableAnimation);
	}

	/**
	 * Creates the vectors and timers that later methods read, then loads the power-up, magnet and
	 * character atlases and adds one sprite manager for each as a child. pTex names the character
	 * atlas. No sprite that depends on gameLayer is made here, because gameLayer is not known
	 * until setGameLayer.
	 */
	public Player(Activity owner, String pTex) {
		super();

		// The array holds maxSatellites empty slots until initAnimations fills them.
		satellites = new PlayerSatellite[maxSatellites];
		satelliteCount = 0;

		shieldFlipState = 0;
		scoreMultiplier = 1;
		velocity = CCPoint.ccp(0, 0);
		repelVelocity = CCPoint.ccp(0, 0);
		jumpOffset = CCPoint.ccp(0, 0);
		isInvincible = false;
		startedJumping = false;
		jumpBootsBoostLoop = 0;

		// Each timer names its callback by string, so the scheduler finds shieldTurboAdvanceFlip
		// and the others by name every 0.05 s once enableShieldTurbo and its siblings schedule
		// them; renaming those methods breaks the flip effect silently.
		shieldTurboTimer = new Scheduler.Timer(this, "shieldTurboAdvanceFlip", 0.05f);
		shieldSuperTimer = new Scheduler.Timer(this, "shieldSuperAdvanceFlip", 0.05f);
		shieldMegaTimer = new Scheduler.Timer(this, "shieldMegaAdvanceFlip", 0.05f);

		// The power-up atlas is loaded through GetActivity.activity, while the magnet and
		// character atlases use the owner passed in.
		AtlasLoader.LoadAtlas(GetActivity.activity, "powerup_atlas", ".png");

		gameMgr = AtlasLoader.getSpriteManager("powerup_atlas");
		// Replaces the loader's manager with a new AtlasSpriteManager on the same texture, so the
		// effect sprites made later live in a batch owned by this node rather than in the loader's
		// shared one.
		gameMgr = new AtlasSpriteManager(gameMgr.atlas().getTexture());

		addChild(gameMgr);

		//load magnet
		AtlasLoader.LoadAtlas(owner, "magnet_atlas", ".png");
		// The magnet manager gets its own blend function in initAnimations, which is why it is
		// kept apart from gameMgr.
		magnetMgr = AtlasLoader.getSpriteManager("magnet_atlas");
		addChild(magnetMgr);

		AtlasLoader.LoadAtlas(owner, pTex, ".png");
		playerMgr = AtlasLoader.getSpriteManager(pTex);
		addChild(playerMgr);

		// The idle frame is looked up here only to make it visible; initAnimations looks it up
		// again and assumes it is found.
		currentFrame = AtlasLoader.getImage("player01_idle_0000.png");
		if (currentFrame != null) {
			currentFrame.setVisible(true);
		}
		// Stored last; it is read only by resetPlayerAtlas.
		m_Owner = owner;
	}

	/**
	 * Holds the character atlas. resetPlayerAtlas empties and reloads it in place, so references
	 * to the manager stay valid across character changes.
	 */
	public AtlasSpriteManager playerMgr;
	AtlasSpriteManager gameMgr;
	AtlasSpriteManager magnetMgr;

	/**
	 * Effect sprites and animations below are built once by initAnimations (each behind a null
	 * check) and then only shown, hidden or rescaled by the enable and disable methods.
	 */
	AtlasSprite magnetEffect;
	IntervalAction magnetEffectAnimation;
	IntervalAction magnetEffectDisableAnimation;
	IntervalAction superMagnetEffectAnimation;

	/**
	 * Jump-boots effect sprites, one per tier, each with a two-frame looping animation at 0.03 s
	 * per frame.
	 */
	AtlasSprite jumpBootsRegularEffect;
	IntervalAction jumpBootsRegularEffectAnimation;

	AtlasSprite jumpBootsTurboEffect;
	IntervalAction jumpBootsTurboEffectAnimation;

	AtlasSprite jumpBootsSuperEffect;
	IntervalAction jumpBootsSuperEffectAnimation;

	AtlasSprite jumpBootsMegaEffect;
	IntervalAction jumpBootsMegaEffectAnimation;

	/**
	 * Thrust sprites and their looping animations, one per anti-gravity tier; they start at scale
	 * 0 and are scaled to 1 when their tier is enabled.
	 */
	AtlasSprite antiGravityThrustEffect;
	AtlasSprite antiGravityThrustMegaEffect;
	AtlasSprite antiGravityThrustSuperEffect;
	AtlasSprite antiGravityThrustTurboEffect;

	IntervalAction antiGravityThrustEffectAnimation;
	IntervalAction antiGravityThrustTurboEffectAnimation;
	IntervalAction antiGravityThrustSuperEffectAnimation;
	IntervalAction antiGravityThrustMegaEffectAnimation;

	/**
	 * Shield sprites shown around the player while anti-gravity is on; each tier has its own
	 * anchor so the four sit at different offsets.
	 */
	AtlasSprite antiGravityShieldEffect;
	AtlasSprite antiGravityShieldTurboEffect;
	AtlasSprite antiGravityShieldSuperEffect;
	AtlasSprite antiGravityShieldMegaEffect;

	/**
	 * Set and cleared by the anti-gravity effect methods; they record which tier's effect was last
	 * enabled.
	 */
	boolean antiGravityEffectEnabled;
	boolean antiGravityTurboEffectEnabled;
	boolean antiGravitySuperEffectEnabled;
	boolean antiGravityMegaEffectEnabled;

	public boolean antiGravityRegularEnabled;
	public boolean antiGravityTurboEnabled;
	public boolean antiGravitySuperEnabled;
	public boolean antiGravityMegaEnabled;

	/**
	 * Plain Sprite loaded from a file rather than from an atlas, added to this node behind the
	 * managers; only the turbo, super and mega umbrella tiers show it.
	 */
	Sprite umbrellaShineEffect;
	public boolean umbrellaShineEnabled;

	/**
	 * Shield sprites start at scale 0; enable scales them to 1 with a bounce and disable scales
	 * them back to 0.
	 */
	AtlasSprite shieldEffect;
	AtlasSprite shieldTurboEffect;
	AtlasSprite shieldSuperEffect;
	AtlasSprite shieldMegaEffect;

	/**
	 * Ball-and-chain sprite is only shown or hidden; no physics in this class reads
	 * ballChainEnabled.
	 */
	AtlasSprite ballChainEffect;
	AtlasSprite umbrellaEffect;
	boolean umbrellaEnabled;
	boolean umbrellaRegularEnabled;
	public boolean umbrellaTurboEnabled;
	public boolean umbrellaSuperEnabled;
	public boolean umbrellaMegaEnabled;

	/**
	 * Horizontal speed scale: tilt times this value is added to targX each second. Balloons lower
	 * it to 375 or 550, and the balloon disable paths restore 1000 or 1500.
	 */
	float maxVelocityX;
	/**
	 * Current cap on vertical speed. triggerJumpBootsExplosion raises it, tickNormal eases it back
	 * toward targMaxVelocityY and clamps velocity.y to it, and tickAntiGravity uses it to clamp
	 * horizontal speed.
	 */
	float maxVelocityY;
	/**
	 * Value that maxVelocityY eases toward in tickNormal; resetPlayer sets it to 2000 or 2750.
	 */
	float targMaxVelocityY;
	/**
	 * Horizontal point the player is pulled toward. Tilt moves it, tickNormal springs the player
	 * to it, and screen wrapping shifts it by the same amount as the player so the spring does not
	 * pull back across the edge.
	 */
	float targX;
	/**
	 * Last tilt reading from accelerometer, or 0 inside the dead zone.
	 */
	float dirX;
	float dampHorizontal;
	/**
	 * Downward acceleration in normal mode and the sideways pull toward the chosen wall in
	 * anti-gravity mode.
	 */
	float gravity;
	/**
	 * Upward speed above which the player counts as boosting: updateSpriteNormal switches to the
	 * boost animation, isInvincible becomes true, jump adds this much, and slowToNormalSpeed caps
	 * to it.
	 */
	public float fastVelocityY;

	ParticleSystem starTrail;

	/**
	 * Scratch point reused for distance and position maths in tick and tickAntiGravity; its value
	 * is only meaningful within one call.
	 */
	CCPoint temp = CCPoint.zero();
	/**
	 * Push given by repelFromPosition; tickNormal adds it to the movement and decays it every
	 * frame.
	 */
	CCPoint repelVelocity = CCPoint.zero();

	/**
	 * Walking hysteresis: the player starts walking when targX is more than startWalkThreshold
	 * away and keeps walking until it is within stopWalkThreshold; walkThreshold holds whichever
	 * applies now.
	 */
	float walkThreshold;
	float startWalkThreshold;
	float stopWalkThreshold;
	/**
	 * Checks are tried in order and the first match wins. A fireball or save star gives 160 even
	 * when a balloon is also on, and a balloon gives 80 even with mega anti-gravity, which would
	 * also give 80.
	 */
	public float width()
	{
		// The three fireball-style modes share the widest box, which rect also stretches downward.
		if (fireball || superFireball || saveStarEnabled)
		{
			return 160;
		}

		// Both balloon sizes answer here, because enableLargeBalloon sets balloonEnabled as well
		// as balloonLargeEnabled.
		if (balloonEnabled)
		{
			return 80;
		}

		if (antiGravitySuperEnabled)
		{
			return 60;
		}

		if (antiGravityMegaEnabled)
		{
			return 80;
		}

		return 40;
	}

	/**
	 * Only the balloon changes height; every other mode, including the fireball, uses 40, though
	 * rect replaces the height with 480 for the fireball modes.
	 */
	public float height()
	{
		if (balloonEnabled)
		{
			return 80;
		}

		return 40;
	}

	/**
	 * Chooses a value by mode and by GetActivity.m_bNormal. The starting 10000 is overwritten on
	 * every path.
	 */
	public float radius()
	{
		float result = 10000;

		// The large balloon must be tested first: it also sets balloonEnabled, so testing
		// balloonEnabled first would return the small-balloon value for it.
		if (balloonLargeEnabled)
		{
			result = GetActivity.m_bNormal ? 10000 :15000;
		} else
		if (balloonEnabled)
		{
			result = GetActivity.m_bNormal ? 5625 : 10000;
		} else
		{
			// Without a balloon, the fireball modes take the larger pair of values; a normal
			// player with m_bNormal set gets 2025.
			result = isFireballin() ? (GetActivity.m_bNormal ? 3000 : 5000) : (GetActivity.m_bNormal ? 2025 : 3600);
		}
		return result;
	}

	/**
	 * Scoring fields. addToScore feeds baseScore scaled by scoreMultiplier, and updateScore sets
	 * score to baseScore plus the whole part of highestY.
	 */
	int coins;
	/**
	 * Sum of scored items times the multiplier at the time each was added; reset to 0 by
	 * resetPlayer.
	 */
	int baseScore;
	public int score;
	/**
	 * Set to 1 by the constructor; resetPlayer does not reset it.
	 */
	public int scoreMultiplier;
	int multiplier;
	float velX;
	/**
	 * Extra downward acceleration applied only while falling in tickNormal; resetPlayer sets it to
	 * 0.
	 */
	public float fallFaster;
	/**
	 * Upward acceleration applied only while falling in tickNormal. The umbrella tiers set 800 or
	 * 1000 and their disables set 0; any positive value also makes updateSpriteNormal open the
	 * umbrella at the top of each jump.
	 */
	public float antiGravity;
	public float antiGravRunSpeed = 0f;
	/**
	 * Y at which the player stands. Standing is tested by exact float equality with this value,
	 * which holds because tickNormal snaps y to exactly floor when it dips below it.
	 */
	public float floor;
	/**
	 * Highest y above floor reached in this run; updateScore adds it to the score and the lap
	 * counter only flags a run once it is above 0.
	 */
	public float highestY;
	int powerupCount;
	public int coinBoostCount;

	/**
	 * True while a one-shot animation must not be interrupted; displayUpwardFacingSprite returns
	 * early while it is set. jump, the balloon paths and the boost-over transition set it, and
	 * jumpBootsCallback, animationCallback and the balloon callbacks clear it.
	 */
	boolean playerAnimating;
	/**
	 * Set by jumpWithStrength and cleared by stopPlayer and resetPlayer.
	 */
	boolean isJumping;
	/**
	 * False until firstJump. Until then a floor touch does not jump and stage 1 shows walking
	 * animations instead of steering frames.
	 */
	boolean startedJumping;
	public boolean isInvincible;

	/**
	 * Edge detector for touchdown: tickNormal calls gameLayer.playerLandedOnGround once when y
	 * reaches floor with this false, and clears it again as soon as y leaves floor.
	 */
	boolean landed;

	boolean tilted;

	/**
	 * Wall that anti-gravity pulls toward: 1 for the right wall and -1 for the left.
	 * enableAntiGravity picks the nearer wall and each mid-air touch negates it.
	 */
	int agDir;
	/**
	 * Set by a mid-air gravity flip and cleared when updateSpriteAntiGravity sees the player land
	 * on a wall, so only one flip is allowed per crossing.
	 */
	boolean flippingGravity;

	/**
	 * playerState drives the normal-mode animation choice and marks death; playerAntiGravityState
	 * is the separate state used while wall running.
	 */
	PlayerState playerState;
	PlayerState playerAntiGravityState;

	/**
	 * Replaced by a new object in stopPlayer, resetPlayer, the floor snap and enableAntiGravity,
	 * so a reference returned by getVelocity stops tracking the player after any of those.
	 */
	public CCPoint velocity;
	public float startJumpMultiplier;
	public float topJumpMultiplier;
	/**
	 * Added to jumpMultiplier on each jump-boots boost in triggerJumpBootsExplosion.
	 */
	public float jumpMultiplierInterval;

	CCPoint jumpOffset;
	CCRect jumpRect;

	/**
	 * Raised by one on each jump-boots explosion.
	 */
	public int jumpBootChainTarget;
	/**
	 * Zeroed by resetJumpBootChain.
	 */
	public int jumpBootCoinCount;
	/**
	 * Compared directly with a difference of System.currentTimeMillis values in tickNormal, and
	 * raised by 0.5 on each jump-boots explosion.
	 */
	public float jumpBootTimeLimit;

	/**
	 * Millisecond timestamp of the last chain reset; tickNormal resets the chain again whenever
	 * more than jumpBootTimeLimit has passed since it.
	 */
	long jumpBootTime;
	/**
	 * The boost fields below hold the animations that updateSpriteNormal and jump run on
	 * currentFrame; reloadAnimations edits their frame rects in place, so they must keep the
	 * structure initAnimations gives them.
	 */
	long lastBoost;

	//animations
	IntervalAction jumpAnimation;
	/**
	 * idle, walk and run animations are built without a CallFunc and are started from
	 * updateSpriteNormal or updateSpriteAntiGravity.
	 */
	IntervalAction idleAnimation;
	IntervalAction walkAnimation;
	IntervalAction runAnimation;
	IntervalAction walkAnimationRev;
	IntervalAction runAnimationRev;
	IntervalAction fallAnimation;
	IntervalAction boostAnimation;
	IntervalAction boostOverAnimation;

	/**
	 * Builds all player animations from frame names in the loaded character atlas and creates the
	 * balloon, satellites, death sprite and power-up effect sprites. gameLayer, its satelliteMgr
	 * and its player must already exist. Frames that are not found are skipped, so an animation
	 * can end up shorter; reloadAnimations later indexes the stored frame lists in the same order
	 * and so depends on the same frames being present. Effect sprites are created only when null,
	 * while the balloon, satellites and death sprite are made again on every call.
	 */
	public void initAnimations()
	{
		int i = 0;
		//Currentframe
		currentFrame = AtlasLoader.getImage("player01_idle_0000.png");
		// Unlike the constructor, this assumes the idle frame exists.
		currentFrame.setVisible(true);

		AtlasSprite frame;

		AtlasAnimation idle;
		Animate idleAnimate;
		// Idle plays frames forward then backward: i from 0 to 7 maps to frame 0,1,2,3,3,2,1,0,
		// since for i 4 or more the index is 7 minus i.
		idle = new AtlasAnimation("player idle", 0.1f);
		for (i=0;i<8;i++)
		{
			int index = i;
			if (i >= 4)
			{
				index = 7-i;
			}
			// The "000" prefix plus a one-digit index gives a four-digit frame number; the fall,
			// boost and balloon loops use "00" because their indexes have two digits.
			frame = AtlasLoader.getImage("player01_idle_000"+index+".png");
			if (frame != null) {
				idle.addFrame(frame.getTextureRect());
			}
		}

		idleAnimate = Animate.action(idle, false);
		idleAnimation = idleAnimate;

		AtlasAnimation jump;
		Animate jumpAnimate;
		jump = new AtlasAnimation("player jump", 0.1f);
		// Jump uses frames 4 to 6 only; the Sequence below puts jumpBootsCallback after them,
		// which clears playerAnimating once the jump animation ends.
		for (i=4;i<7;i++)
		{
			frame = AtlasLoader.getImage("player01_jump_000"+i+".png");
			if (frame != null) {
				jump.addFrame(frame.getTextureRect());
			}
		}
		jumpAnimate = Animate.action(jump,false,false);
		// CallFunc finds jumpBootsCallback by name, so renaming that method stops playerAnimating
		// from being cleared after a jump.
		jumpAnimation = Sequence.actions(jumpAnimate,CallFunc.action(this, "jumpBootsCallback"));

		AtlasAnimation fall;
		Animate fallAnimate;
		fall = new AtlasAnimation("player fall", 0.1f);
		for (i=10;i<13;i++)
		{
			// Frames 10 to 12; with the "00" prefix, i = 10 builds the name
			// player01_fall_0010.png.
			frame = AtlasLoader.getImage("player01_fall_00"+i+".png");
			if (frame != null) {
				fall.addFrame(frame.getTextureRect());
			}
		}
		fallAnimate = Animate.action(fall,false,false);
		fallAnimation = fallAnimate;

		AtlasAnimation boost;
		Animate boostAnimate;
		boost = new AtlasAnimation("player boost", 0.1f);
		for (i=14;i<20;i++)
		{
			frame = AtlasLoader.getImage("player01_boost_00"+i+".png");
			if (frame != null) {
				boost.addFrame(frame.getTextureRect());
			}
		}
		boostAnimate = Animate.action(boost,false,false);
		boostAnimation = boostAnimate;

		AtlasAnimation boostover;
		Animate boostoverAnimate;
		boostover = new AtlasAnimation("player boost over", 0.1f);
		// Boost-over plays the boost frames 19 down to 14, the boost animation in reverse, then
		// animationCallback clears playerAnimating.
		for (i=19;i>13;i--)
		{
			frame = AtlasLoader.getImage("player01_boost_00"+i+".png");
			if (frame != null) {
				boostover.addFrame(frame.getTextureRect());
			}
		}
		boostoverAnimate = Animate.action(boostover,false,false);
		// updateSpriteNormal sets playerAnimating before starting this, so steering frames are
		// held back until the reverse boost finishes.
		boostOverAnimation = Sequence.actions(boostoverAnimate,CallFunc.action(this, "animationCallback"));

		//running
		AtlasAnimation walk;
		Animate walkAnimate;
		walk = new AtlasAnimation("player walk", 0.1f);
		// Walk uses run frames 0 to 4 forward then backward at 0.1 s per frame
		// (0,1,2,3,4,4,3,2,1,0), giving a slower stride than the run loop below.
		for (i=0;i<10;i++)
		{
			int index = i;
			if (i >= 5)
			{
				index = 9-i;
			}
			frame = AtlasLoader.getImage("player01_run_000"+index+".png");
			if (frame != null) {
				walk.addFrame(frame.getTextureRect());
			}
		}
		walkAnimate = Animate.action(walk, false);
		walkAnimation = walkAnimate;

		AtlasAnimation run;
		Animate runAnimate;
		// Run uses only frames 0 to 4 forward at 0.025 s each, four times the walk frame rate, and
		// is used for wall running in anti-gravity mode.
		run = new AtlasAnimation("player run", 0.025f);
		for (i=0;i<5;i++)
		{
			frame = AtlasLoader.getImage("player01_run_000"+i+".png");
			if (frame != null) {
				run.addFrame(frame.getTextureRect());
			}
		}
		runAnimate = Animate.action(run, false);
		runAnimation = runAnimate;

		//running-flipped
		AtlasAnimation walkRev;
		Animate walkRevAnimate;
		walkRev = new AtlasAnimation("player walk rev", 0.1f);
		for (i=0;i<10;i++)
		{
			int index = i;
			if (i >= 5)
			{
				index = 9-i;
			}
			// The reverse animations load the mirrored "_flip" frames in the same order as their
			// forward counterparts, for movement in the other direction.
			frame = AtlasLoader.getImage("player01_run_000"+index+"_flip.png");
			if (frame != null) {
				walkRev.addFrame(frame.getTextureRect());
			}
		}
		walkRevAnimate = Animate.action(walkRev, false);
		walkAnimationRev = walkRevAnimate;

		AtlasAnimation runRev;
		Animate runRevAnimate;
		runRev = new AtlasAnimation("player run rev", 0.025f);
		for (i=0;i<5;i++)
		{
			frame = AtlasLoader.getImage("player01_run_000"+i+"_flip.png");
			if (frame != null) {
				runRev.addFrame(frame.getTextureRect());
			}
		}
		runRevAnimate = Animate.action(runRev, false);
		runAnimationRev = runRevAnimate;

		AtlasAnimation getbig;
		Animate getbigAnimate;
		getbig = new AtlasAnimation("player enable balloon", 0.1f);
		for (i=21;i<24;i++)
		{
			frame = AtlasLoader.getImage("player01_balloon_00"+i+".png");
			if (frame != null) {
				getbig.addFrame(frame.getTextureRect());
			}
		}
		getbigAnimate = Animate.action(getbig,false,false);
		// Grow animation for the small balloon; balloonCallback clears playerAnimating when it
		// ends.
		balloonEnableAnimation = Sequence.actions(getbigAnimate,CallFunc.action(this, "balloonCallback"));

		AtlasAnimation getunbig;
		Animate getunbigAnimate;
		getunbig = new AtlasAnimation("player disable balloon", 0.1f);
		for (i=23;i>20;i--)
		{
			frame = AtlasLoader.getImage("player01_balloon_00"+i+".png");
			if (frame != null) {
				getunbig.addFrame(frame.getTextureRect());
			}
		}
		getunbigAnimate = Animate.action(getunbig,false,false);
		balloonDisableAnimation = Sequence.actions(getunbigAnimate,CallFunc.action(this, "balloonDisableCallback"));

		// A balloon from an earlier call is removed before a new one is created, so repeated calls
		// do not leave two balloons in the manager.
		if (balloon != null) playerMgr.removeChild(balloon, false);

		// scaleAmount is the peak scale of the large-balloon pop; balloonLargeValue serves both as
		// the frame delay and as the duration of the middle scale step.
		float scaleAmount = 1.5f;
		float balloonLargeValue = 0.1f;

		balloonLargeAnim1 = new AtlasAnimation("player balloon large anim one", balloonLargeValue);
		for (i=21;i<24;i++)
		{
			frame = AtlasLoader.getImage("player01_balloon_00"+i+".png");
			if (frame != null) {
				balloonLargeAnim1.addFrame(frame.getTextureRect());
			}
		}

		balloonLargeAnim1Reverse = new AtlasAnimation("player disable balloon large anim one", balloonLargeValue);
		for (i=23;i>20;i--)
		{
			frame = AtlasLoader.getImage("player01_balloon_00"+i+".png");
			if (frame != null) {
				balloonLargeAnim1Reverse.addFrame(frame.getTextureRect());
			}
		}

		balloonLargeAnim2 = new AtlasAnimation("player balloon large anim two", balloonLargeValue);
		frame = AtlasLoader.getImage("player01_balloon_0024.png");
		if (frame != null) {
			balloonLargeAnim2.addFrame(frame.getTextureRect());
		}

		balloonLargeAnim3 = new AtlasAnimation("player balloon large anim three", balloonLargeValue);
		frame = AtlasLoader.getImage("player01_balloon_0023.png");
		if (frame != null) {
			balloonLargeAnim3.addFrame(frame.getTextureRect());
		}

		// Large-balloon enable: the grow frames 21 to 23, scale to 1.0 over 0.1 s, pop to 1.5 over
		// 0.1 s, back to 1.0 over 0.1 s, show frame 24, then balloonLargeCallback clears
		// playerAnimating.
		balloonLargeEnableAnimation = Sequence.actions(Animate.action(balloonLargeAnim1,false,false),ScaleTo.action(0.1f,1.0f),ScaleTo.action(balloonLargeValue,scaleAmount),ScaleTo.action(0.1f,1.0f),Animate.action(balloonLargeAnim2,false,false),CallFunc.action(this, "balloonLargeCallback"));
		// Large-balloon disable runs the pop in reverse: scale to 1.5, show frame 23, scale back
		// to 1.0, play frames 23 down to 21, then balloonLargeDisableCallback ends the balloon
		// state and releases the satellites.
		balloonLargeDisableAnimation = Sequence.actions(ScaleTo.action(0.1f,scaleAmount),Animate.action(balloonLargeAnim3,false,false),ScaleTo.action(balloonLargeValue,1.0f), Animate.action(balloonLargeAnim1Reverse,false,false),CallFunc.action(this, "balloonLargeDisableCallback"));

		// The looked-up frame only supplies a texture rect; a new sprite is built from it in
		// playerMgr at z-order 2, separate from the loader's cached sprite.
		balloon = AtlasLoader.getImage("player01_balloon_0021.png");
		// Reassigning balloon here drops the looked-up sprite reference in favour of the new one.
		balloon = AtlasSprite.sprite(balloon.getTextureRect(), playerMgr);
		playerMgr.addChild(balloon,2);
		balloon.setVisible(false);

		// One idle-frame rect serves as the starting texture of every satellite; each
		// PlayerSatellite is created hidden in the game layer's satellite manager and stored in
		// the array.
		AtlasSprite satFrame = AtlasSprite.sprite(AtlasLoader.getImage("player01_idle_0000.png").getTextureRect(), playerMgr);
		if (satFrame != null)
		{
			for (i=0;i<maxSatellites;i++)
			{
				// setPlayer links each satellite back to this player before it is first ticked.
				PlayerSatellite sat = PlayerSatellite.sprite(satFrame.getTextureRect(), gameLayer.satelliteMgr);
				sat.setPlayer(this);
				sat.setVisible(false);
				gameLayer.satelliteMgr.addChild(sat,3);
				satellites[i] = sat;
			}
		}

		// Reapplies any balloon that was active before this rebuild. satelliteCount is saved
		// before enableLargeBalloon and written back after it, so the count in effect before the
		// rebuild is kept.
		if (balloonLargeEnabled)
		{
			int sats = satelliteCount;
			enableLargeBalloon();
			satelliteCount = sats;
		} else if (balloonEnabled)
		{
			enableBalloon();
		}

		//death
		AtlasAnimation death;
		death = new AtlasAnimation("player death", 0.1f);
		for (i=32;i<42;i++)
		{
			frame = AtlasLoader.getImage("player01_tumble_00"+i+".png");
			if (frame != null) {
				death.addFrame(frame.getTextureRect());
			}
		}
		IntervalAction deathAnimation = Animate.action(death,false);

		// The previous death sprite is removed from the game layer before a new one is looked up,
		// so repeated calls do not stack death sprites.
		if (this.death != null) {
			gameLayer.removeChild(this.death, true);
		}
		// The death sprite is the atlas's own cached sprite, not a copy.
		this.death = AtlasLoader.getImage("player01_tumble_0032.png");
		this.death.setVisible(false);
		// The tumble animation starts running now while the sprite is hidden, so fallToDeath only
		// has to make it visible.
		this.death.runAction(deathAnimation);

		// kPlayerStateNone differs from every state updateSpriteNormal assigns, so the next sprite
		// update always starts a fresh animation.
		playerState = PlayerState.kPlayerStateNone;
		currentFrame = AtlasLoader.getImage("player01_idle_0000.png");

		if (gameLayer.player.balloonEnabled)
		{
			gameLayer.player.enableBalloon();
		}

		// Shield sprites start at scale 0, which hides them until an enable scales them up; the
		// null check creates each one only once across calls.
		if (shieldEffect == null) {
			shieldEffect = AtlasLoader.getImage("shield-effect-regular.png");
			shieldEffect = AtlasSprite.sprite(shieldEffect.getTextureRect(),gameMgr);
			gameMgr.addChild(shieldEffect);
			shieldEffect.setScale(0);
		}

		if (shieldTurboEffect == null) {
			shieldTurboEffect = AtlasLoader.getImage("shield-effect-turbo.png");
			shieldTurboEffect = AtlasSprite.sprite(shieldTurboEffect.getTextureRect(),gameMgr);
			gameMgr.addChild(shieldTurboEffect);
			shieldTurboEffect.setScale(0);
		}

		if (shieldSuperEffect == null) {
			shieldSuperEffect = AtlasLoader.getImage("shield-effect-super.png");
			shieldSuperEffect = AtlasSprite.sprite(shieldSuperEffect.getTextureRect(),gameMgr);
			gameMgr.addChild(shieldSuperEffect);
			shieldSuperEffect.setScale(0);
		}

		if (shieldMegaEffect == null) {
			shieldMegaEffect = AtlasLoader.getImage("shield-effect-mega.png");
			shieldMegaEffect = AtlasSprite.sprite(shieldMegaEffect.getTextureRect(),gameMgr);
			gameMgr.addChild(shieldMegaEffect);
			shieldMegaEffect.setScale(0);
		}

		// The boots effect sprites start hidden and are placed at the node position; their
		// animations are created only here, so a later call keeps the first animation objects.
		if (jumpBootsRegularEffect == null) {
			jumpBootsRegularEffect = AtlasLoader.getImage("powerup-jump-regular-01.png");
			jumpBootsRegularEffect = AtlasSprite.sprite(jumpBootsRegularEffect.getTextureRect(),gameMgr);
			gameMgr.addChild(jumpBootsRegularEffect);
			jumpBootsRegularEffect.setVisible(false);

			jumpBootsRegularEffect.setPosition(getPosition());

			AtlasAnimation jumpboots;
			Animate jumpbootsAnimate;
			jumpboots = new AtlasAnimation("player boots effect", 0.03f);
			// Two frames, 01 and 02, alternate at 0.03 s; each frame rect is taken from a fresh
			// sprite in gameMgr.
			for (i=1;i<3;i++)
			{
				frame = AtlasLoader.getImage("powerup-jump-regular-0"+i+".png");
				if (frame != null) {
					jumpboots.addFrame(AtlasSprite.sprite(frame.getTextureRect(),gameMgr).getTextureRect());
				}
			}
			jumpbootsAnimate = Animate.action(jumpboots,false);
			jumpBootsRegularEffectAnimation = jumpbootsAnimate;
		}

		if (jumpBootsTurboEffect == null) {
			jumpBootsTurboEffect = AtlasLoader.getImage("powerup-jump-turbo-01.png");
			jumpBootsTurboEffect = AtlasSprite.sprite(jumpBootsTurboEffect.getTextureRect(),gameMgr);
			gameMgr.addChild(jumpBootsTurboEffect);
			jumpBootsTurboEffect.setVisible(false);

			jumpBootsTurboEffect.setPosition(getPosition());

			AtlasAnimation jumpboots;
			Animate jumpbootsAnimate;
			jumpboots = new AtlasAnimation("player boots turbo effect", .03f);
			for (i=1;i<3;i++)
			{
				frame = AtlasLoader.getImage("powerup-jump-turbo-0"+i+".png");
				if (frame != null) {
					jumpboots.addFrame(AtlasSprite.sprite(frame.getTextureRect(),gameMgr).getTextureRect());
				}
			}
			jumpbootsAnimate = Animate.action(jumpboots,false);
			jumpBootsTurboEffectAnimation = jumpbootsAnimate;
		}

		if (jumpBootsSuperEffect == null) {
			jumpBootsSuperEffect = AtlasLoader.getImage("powerup-jump-super-01.png");
			jumpBootsSuperEffect = AtlasSprite.sprite(jumpBootsSuperEffect.getTextureRect(),gameMgr);
			gameMgr.addChild(jumpBootsSuperEffect);
			jumpBootsSuperEffect.setVisible(false);

			jumpBootsSuperEffect.setPosition(getPosition());

			AtlasAnimation jumpboots;
			Animate jumpbootsAnimate;
			jumpboots = new AtlasAnimation("player boots super effect", 0.03f);
			for (i=1;i<3;i++)
			{
				frame = AtlasLoader.getImage("powerup-jump-super-0"+i+".png");
				if (frame != null) {
					jumpboots.addFrame(AtlasSprite.sprite(frame.getTextureRect(),gameMgr).getTextureRect());
				}
			}
			jumpbootsAnimate = Animate.action(jumpboots,false);
			jumpBootsSuperEffectAnimation = jumpbootsAnimate;
		}

		if (jumpBootsMegaEffect == null) {
			jumpBootsMegaEffect = AtlasLoader.getImage("powerup-jump-mega-01.png");
			jumpBootsMegaEffect = AtlasSprite.sprite(jumpBootsMegaEffect.getTextureRect(),gameMgr);
			gameMgr.addChild(jumpBootsMegaEffect);
			jumpBootsMegaEffect.setVisible(false);

			jumpBootsMegaEffect.setPosition(getPosition());

			AtlasAnimation jumpboots;
			Animate jumpbootsAnimate;
			jumpboots = new AtlasAnimation("player boots mega effect", 0.03f);
			for (i=1;i<3;i++)
			{
				frame = AtlasLoader.getImage("powerup-jump-mega-0"+i+".png");
				if (frame != null) {
					jumpboots.addFrame(AtlasSprite.sprite(frame.getTextureRect(),gameMgr).getTextureRect());
				}
			}
			jumpbootsAnimate = Animate.action(jumpboots,false);
			jumpBootsMegaEffectAnimation = jumpbootsAnimate;
		}

		if (ballChainEffect == null) {
			ballChainEffect = AtlasLoader.getImage("powerup-ballchain.png");
			ballChainEffect = AtlasSprite.sprite(ballChainEffect.getTextureRect(),gameMgr);
			gameMgr.addChild(ballChainEffect);
			ballChainEffect.setVisible(false);

			ballChainEffect.setPosition(getPosition());
		}

		// The magnet effect is built in its own manager, magnetMgr, using six frames at 0.1 s per
		// frame.
		if (magnetEffect == null) {
			magnetEffect = AtlasLoader.getImage("powerup-magnet01.png");
			magnetEffect = AtlasSprite.sprite(magnetEffect.getTextureRect(),magnetMgr);
			// Sets standard alpha blending on the whole magnet manager, so every sprite in it uses
			// this blending.
			magnetMgr.setBlendFunc(new CCBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA));
			magnetMgr.addChild(magnetEffect);
			magnetEffect.setVisible(false);

			magnetEffect.setPosition(getPosition());

			AtlasAnimation magnet;
			Animate magnetAnimate;
			magnet = new AtlasAnimation("magnet effect", 0.1f);
			for (i=1;i<7;i++)
			{
				frame = AtlasLoader.getImage("powerup-magnet0"+i+".png");
				if (frame != null) {
					magnet.addFrame(AtlasSprite.sprite(frame.getTextureRect(),magnetMgr).getTextureRect());
				}
			}
			magnetAnimate = Animate.action(magnet,false);
			magnetEffectAnimation = magnetAnimate;
		}

		// Rebuilt on every call, outside the null check, so each initAnimations gives the magnet
		// disable a fresh scale-to-zero action.
		magnetEffectDisableAnimation = EaseExponentialOut.action(ScaleTo.action(0.5f, 0));

		if (umbrellaEffect == null)
		{
			umbrellaEffect = AtlasLoader.getImage("powerup-umbrella.png");
			umbrellaEffect = AtlasSprite.sprite(umbrellaEffect.getTextureRect(),gameMgr);
			gameMgr.addChild(umbrellaEffect);
			umbrellaEffect.setVisible(false);

			umbrellaEffect.setPosition(getPosition());
		}

		// The shine is a file-backed Sprite added directly to this node at z -1, behind the
		// managers.
		if (umbrellaShineEffect == null)
		{
			// This path is inside an Effects folder rather than an atlas; it is loaded by the
			// sprite class, not by AtlasLoader.
			umbrellaShineEffect = Sprite.sprite("Effects/powerup-umbrellashine.png");
			addChild(umbrellaShineEffect,-1);
			umbrellaShineEffect.setScale(0);
			// Additive blending (source alpha, one) brightens whatever lies behind the shine.
			umbrellaShineEffect.setBlendFunc(new CCBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE));
		}

		// Thrust sprites start at scale 0; the tier enable methods scale them to 1 and run their
		// flicker animation.
		if (antiGravityThrustEffect == null)
		{
			antiGravityThrustEffect = AtlasLoader.getImage("powerup-gravboots-thrust-reg-01.png");
			antiGravityThrustEffect = AtlasSprite.sprite(antiGravityThrustEffect.getTextureRect(),gameMgr);
			gameMgr.addChild(antiGravityThrustEffect);
			antiGravityThrustEffect.setScale(0);

			antiGravityThrustEffect.setPosition(getPosition());

			AtlasAnimation thrust;
			Animate thrustAnimate;
			thrust = new AtlasAnimation("antigravity effect", 0.03f);
			for (i=1;i<3;i++)
			{
				frame = AtlasLoader.getImage("powerup-gravboots-thrust-reg-0"+i+".png");
				if (frame != null) {
					thrust.addFrame(AtlasSprite.sprite(frame.getTextureRect(),gameMgr).getTextureRect());
				}
			}
			thrustAnimate = Animate.action(thrust,false);
			antiGravityThrustEffectAnimation = thrustAnimate;
		}

		if (antiGravityThrustTurboEffect == null)
		{
			antiGravityThrustTurboEffect = AtlasLoader.getImage("powerup-gravboots-thrust-turbo-01.png");
			antiGravityThrustTurboEffect = AtlasSprite.sprite(antiGravityThrustTurboEffect.getTextureRect(),gameMgr);
			gameMgr.addChild(antiGravityThrustTurboEffect);
			antiGravityThrustTurboEffect.setScale(0);

			antiGravityThrustTurboEffect.setPosition(getPosition());

			AtlasAnimation thrust;
			Animate thrustAnimate;
			thrust = new AtlasAnimation("antigravity turbo effect", 0.03f);
			for (i=1;i<3;i++)
			{
				frame = AtlasLoader.getImage("powerup-gravboots-thrust-turbo-0"+i+".png");
				if (frame != null) {
					thrust.addFrame(AtlasSprite.sprite(frame.getTextureRect(),gameMgr).getTextureRect());
				}
			}
			thrustAnimate = Animate.action(thrust,false);
			antiGravityThrustTurboEffectAnimation = thrustAnimate;
		}

		if (antiGravityThrustSuperEffect == null)
		{
			antiGravityThrustSuperEffect = AtlasLoader.getImage("powerup-gravboots-thrust-super-01.png");
			antiGravityThrustSuperEffect = AtlasSprite.sprite(antiGravityThrustSuperEffect.getTextureRect(),gameMgr);
			gameMgr.addChild(antiGravityThrustSuperEffect);
			antiGravityThrustSuperEffect.setScale(0);

			antiGravityThrustSuperEffect.setPosition(getPosition());

			AtlasAnimation thrust;
			Animate thrustAnimate;
			thrust = new AtlasAnimation("antigravity super effect", 0.03f);
			for (i=1;i<3;i++)
			{
				frame = AtlasLoader.getImage("powerup-gravboots-thrust-super-0"+i+".png");
				if (frame != null) {
					thrust.addFrame(AtlasSprite.sprite(frame.getTextureRect(),gameMgr).getTextureRect());
				}
			}
			thrustAnimate = Animate.action(thrust,false);
			antiGravityThrustSuperEffectAnimation = thrustAnimate;
		}

		if (antiGravityThrustMegaEffect == null)
		{
			antiGravityThrustMegaEffect = AtlasLoader.getImage("powerup-gravboots-thrust-mega-01.png");
			antiGravityThrustMegaEffect = AtlasSprite.sprite(antiGravityThrustMegaEffect.getTextureRect(),gameMgr);
			gameMgr.addChild(antiGravityThrustMegaEffect);
			antiGravityThrustMegaEffect.setScale(0);

			antiGravityThrustMegaEffect.setPosition(getPosition());

			AtlasAnimation thrust;
			Animate thrustAnimate;
			thrust = new AtlasAnimation("antigravity mega effect", 0.03f);
			for (i=1;i<3;i++)
			{
				frame = AtlasLoader.getImage("powerup-gravboots-thrust-mega-0"+i+".png");
				if (frame != null) {
					thrust.addFrame(AtlasSprite.sprite(frame.getTextureRect(),gameMgr).getTextureRect());
				}
			}
			thrustAnimate = Animate.action(thrust,false);
			antiGravityThrustMegaEffectAnimation = thrustAnimate;
		}

		// Anti-gravity shield sprites also start at scale 0 and are grown with a bounce by the
		// tier enable methods.
		if (antiGravityShieldEffect == null) {
			antiGravityShieldEffect = AtlasLoader.getImage("gravbootshield-regular.png");
			antiGravityShieldEffect = AtlasSprite.sprite(antiGravityShieldEffect.getTextureRect(),gameMgr);
			gameMgr.addChild(antiGravityShieldEffect);
			antiGravityShieldEffect.setScale(0);
		}

		if (antiGravityShieldTurboEffect == null) {
			antiGravityShieldTurboEffect = AtlasLoader.getImage("gravbootshield-turbo.png");
			antiGravityShieldTurboEffect = AtlasSprite.sprite(antiGravityShieldTurboEffect.getTextureRect(),gameMgr);
			gameMgr.addChild(antiGravityShieldTurboEffect);
			antiGravityShieldTurboEffect.setScale(0);
		}

		if (antiGravityShieldSuperEffect == null) {
			antiGravityShieldSuperEffect = AtlasLoader.getImage("gravbootshield-super.png");
			antiGravityShieldSuperEffect = AtlasSprite.sprite(antiGravityShieldSuperEffect.getTextureRect(),gameMgr);
			gameMgr.addChild(antiGravityShieldSuperEffect);
			antiGravityShieldSuperEffect.setScale(0);
		}

		if (antiGravityShieldMegaEffect == null) {
			antiGravityShieldMegaEffect = AtlasLoader.getImage("gravbootshield-mega.png");
			antiGravityShieldMegaEffect = AtlasSprite.sprite(antiGravityShieldMegaEffect.getTextureRect(),gameMgr);
			gameMgr.addChild(antiGravityShieldMegaEffect);
			antiGravityShieldMegaEffect.setScale(0);
		}

		// Anchor points place each effect relative to the node position. An anchor outside 0 to 1
		// puts the sprite off to one side of its position.
		umbrellaEffect.setAnchorPoint(0.8f,0);
		umbrellaShineEffect.setAnchorPoint(0.6f,0.8f);

		ballChainEffect.setAnchorPoint(0.3f, 1);

		// A y anchor of 1.4 puts the anchor 0.4 of the sprite's height above its top edge, so the
		// boots effect is drawn that far below the node's position.
		jumpBootsRegularEffect.setAnchorPoint(0.5f,1.4f);
		antiGravityThrustEffect.setAnchorPoint(0.5f,0.9f);
		antiGravityThrustTurboEffect.setAnchorPoint(0.5f,0.9f);
		antiGravityThrustSuperEffect.setAnchorPoint(0.5f,0.9f);
		antiGravityThrustMegaEffect.setAnchorPoint(0.5f,0.9f);

		// Negative y anchors lift the shields above the position: -1 puts the regular shield one
		// full height above it, -0.5 and -0.25 less, and 0 places the mega shield's bottom edge at
		// the position.
		antiGravityShieldEffect.setAnchorPoint(0.5f,-1);
		antiGravityShieldTurboEffect.setAnchorPoint(0.5f,-0.5f);
		antiGravityShieldSuperEffect.setAnchorPoint(0.5f,-0.25f);
		antiGravityShieldMegaEffect.setAnchorPoint(0.5f,0);

		jumpBootsRegularEffect.setAnchorPoint(0.5f,1.4f);
		jumpBootsTurboEffect.setAnchorPoint(0.5f,1.4f);
		jumpBootsSuperEffect.setAnchorPoint(0.5f,1.4f);
		jumpBootsMegaEffect.setAnchorPoint(0.5f,1.4f);

		// jumpRect takes the bounding box of a run frame and jumpOffset is reset to zero; neither
		// is read elsewhere in this class.
		jumpRect = AtlasLoader.getImage("player01_run_0004.png").getBoundingBox();
		jumpOffset = CCPoint.ccp(0, 0);
	}

	/**
	 * New power-ups are allowed only when no fireball, save star, anti-gravity tier or balloon of
	 * either size is active.
	 */
	public boolean allowPowerups()
	{
		return !fireball && !superFireball && !saveStarEnabled && !antiGravityEnabled() && !balloonLargeEnabled && !balloonEnabled;
	}

	//This is the callback
	public void animationCallback() {
		// Named in the boost-over Sequence; clearing playerAnimating lets
		// displayUpwardFacingSprite choose steering frames again.
		playerAnimating = false;
	}

	/**
	 * Named in the jump Sequence; it only clears playerAnimating, the same as animationCallback.
	 */
	public void jumpBootsCallback()
	{
		playerAnimating = false;
	}

	/**
	 * Collision box centred on the player. In the fireball-style modes the box is 160 wide and 480
	 * tall and reaches far below the player: at y 1000 its bottom is 1000 - 20 - 430 = 550 and its
	 * top is 1030.
	 */
	public CCRect rect() {
		// height() returns 40 in these modes, so the -height()/2 term is the 20 in the example.
		if (fireball || superFireball || saveStarEnabled)
		{
			return CCRect.make(getPositionX()-width()/2, getPositionY()-height()/2-430, width(),480);
		}

		// Other modes use width() and height(), so a balloon gives an 80 by 80 box centred on the
		// player.
		return CCRect.make(getPositionX()-width()/2, getPositionY()-height()/2, width(),height());
	}

	/**
	 * Returns a run to its starting values: score, floor, physics constants, position and
	 * thresholds. Creates each particle system in the game layer once, at z 7 apart from the
	 * umbrella trail, and leaves it stopped and hidden. Needs gameLayer set and initAnimations
	 * already run, since it uses currentFrame and death. Ends with updateSprite so the first frame
	 * already has a state and an animation.
	 */
	public void resetPlayer() {

		// coins, coinBoostCount and the achievement counters restart at 0, but
		// achievementJumpCount and scoreMultiplier are left as they are.
		coins = 0;
		coinBoostCount = 0;
		achievementCoinsCollected = 0;
		achievementStarsCollected = 0;
		score = 0;
		baseScore = 0;
		powerupCount = 0;

		startedJumping = false;

		// landed starts true so no touchdown is reported for the starting position.
		landed = true;

		// level1Floor is 128, so stage 1 stands at 128 and every other stage at 129.
		floor = level1Floor + (PlayerSettings.sharedInstance().selectedStage==1?0:1);

		dampHorizontal = 15;
		// Each constant comes in two sizes chosen by GetActivity.m_bNormal; most of the second set
		// is 1.5 times the first, such as x 160 against 240, while gravity is 1000 against 1300.
		gravity = GetActivity.m_bNormal ? 1000 : 1300;
		maxVelocityX = GetActivity.m_bNormal ? 1000 : 1500;
		maxVelocityY = GetActivity.m_bNormal ? 2000 : 2750;
		fastVelocityY = GetActivity.m_bNormal ? 750 : 1250;
		targMaxVelocityY = GetActivity.m_bNormal ? 2000 : 2750;
		targX = GetActivity.m_bNormal ? 160 : 240;
		highestY = 0;
		antiGravity = 0;
		// jumpMultiplier returns to its base here, undoing any jump-boots boosts from the last
		// run.
		jumpMultiplier = GetActivity.m_bNormal ? 1 : 1.5f;
		fallFaster = 0;

		velX = 0;

		// The start x equals targX, so tickNormal's spring begins with zero horizontal speed.
		setPosition(GetActivity.m_bNormal ? 160 : 240, floor);

		velocity = CCPoint.ccp(0, 0);
		playerAnimating = false;

		// Starts with the larger threshold of 10; updateSpriteNormal lowers it to 7.5 once walking
		// starts.
		walkThreshold = startWalkThreshold = 10;
		stopWalkThreshold = 7.5f;

		isJumping = false;
		running = false;
		tilted = false;

		// Only the small-balloon flag is cleared here; balloonLargeEnabled is left as it is.
		balloonEnabled = false;

		// Each emitter is reset and stopped straight after creation so it starts inactive with no
		// particles; later resetSystem calls start it.
		if (starTrail == null) {
			starTrail = ParticleStarTrail.node(GetActivity.m_bNormal ? 100 : 200);
			gameLayer.addChild(starTrail, 7);
			starTrail.setVisible(false);
			starTrail.resetSystem();
			starTrail.stopSystem();
		}

		// The anti-gravity trail pulls its particles down by 100 and runs for a 10-unit duration,
		// unlike the plain star trail.
		if (antiGravTrail == null) {
			antiGravTrail = ParticleStarTrail.node(GetActivity.m_bNormal ? 100 : 200);
			gameLayer.addChild(antiGravTrail, 7);
			antiGravTrail.setVisible(false);
			// gravity is written on the emitter's own point, so only this emitter is affected.
			antiGravTrail.gravity.x = 0;
			antiGravTrail.gravity.y = -100;
			antiGravTrail.setDuration(10);
			antiGravTrail.resetSystem();
			antiGravTrail.stopSystem();
		}

		if (fireballSmoke == null) {
			fireballSmoke = ParticleFireballSmoke.node();
			gameLayer.addChild(fireballSmoke, 7);
			fireballSmoke.setVisible(false);
			fireballSmoke.resetSystem();
			fireballSmoke.stopSystem();
		}

		if (fireballFlame == null) {
			fireballFlame = ParticleFireballFlame.node();
			gameLayer.addChild(fireballFlame, 7);
			fireballFlame.setVisible(false);
			fireballFlame.resetSystem();
			fireballFlame.stopSystem();
		}

		if (superFireballSmoke == null) {
			superFireballSmoke = ParticleSuperFireballSmoke.node();
			gameLayer.addChild(superFireballSmoke, 7);
			superFireballSmoke.setVisible(false);
			superFireballSmoke.resetSystem();
			superFireballSmoke.stopSystem();
		}

		if (superFireballFlame == null) {
			superFireballFlame = ParticleSuperFireballFlame.node();
			gameLayer.addChild(superFireballFlame, 7);
			superFireballFlame.setVisible(false);
			superFireballFlame.resetSystem();
			superFireballFlame.stopSystem();
		}

		if (saveStarSmoke == null) {
			saveStarSmoke = ParticleSaveStarSmoke.node();
			gameLayer.addChild(saveStarSmoke, 7);
			saveStarSmoke.setVisible(false);
			saveStarSmoke.resetSystem();
			saveStarSmoke.stopSystem();
		}

		if (saveStarFlame == null) {
			saveStarFlame = ParticleSaveStarFlame.node();
			gameLayer.addChild(saveStarFlame, 7);
			saveStarFlame.setVisible(false);
			saveStarFlame.resetSystem();
			saveStarFlame.stopSystem();
		}

		if (balloonTrail == null) {
			balloonTrail = ParticleBalloon.node();
			gameLayer.addChild(balloonTrail, 7);
			balloonTrail.setVisible(false);
			balloonTrail.resetSystem();
			balloonTrail.stopSystem();
		}

		// The umbrella trail is added at the default z-order and is not reset first; it is stopped
		// and hidden.
		if (umbrellaTrail == null) {
			umbrellaTrail = ParticleUmbrella.node();
			gameLayer.addChild(umbrellaTrail);
			umbrellaTrail.stopSystem();
			umbrellaTrail.setVisible(false);
		}

		if (jumpBootsMegaSmoke == null) {
			jumpBootsMegaSmoke = ParticleJumpBootsMegaSmoke.node();
			gameLayer.addChild(jumpBootsMegaSmoke, 7);
			jumpBootsMegaSmoke.resetSystem();
			jumpBootsMegaSmoke.stopSystem();
			jumpBootsMegaSmoke.setVisible(false);
		}

		if (jumpBootsTurboTrail == null) {
			jumpBootsTurboTrail = ParticleJumpBootsTurbo.node();
			gameLayer.addChild(jumpBootsTurboTrail, 7);
			jumpBootsTurboTrail.setVisible(false);
			jumpBootsTurboTrail.resetSystem();
			jumpBootsTurboTrail.stopSystem();
		}

		if (jumpBootsSuperTrail == null) {
			jumpBootsSuperTrail = ParticleJumpBootsSuper.node();
			gameLayer.addChild(jumpBootsSuperTrail, 7);
			jumpBootsSuperTrail.setVisible(false);
			jumpBootsSuperTrail.resetSystem();
			jumpBootsSuperTrail.stopSystem();
		}

		if (jumpBootsMegaTrail == null) {
			jumpBootsMegaTrail = ParticleJumpBootsMega.node();
			gameLayer.addChild(jumpBootsMegaTrail, 7);
			jumpBootsMegaTrail.setVisible(false);
			jumpBootsMegaTrail.resetSystem();
			jumpBootsMegaTrail.stopSystem();
		}

		// Shows the live player sprite and hides the tumble sprite, undoing fallToDeath.
		currentFrame.setVisible(true);
		death.setVisible(false);

		usedSaveStar = false;

		// Chooses the starting animation from the freshly reset velocity and position.
		updateSprite();

		// Clears the flag the lap counter in tickNormal sets.
		cheatDetected = false;
	}

	/**
	 * Resumes the run-loop sound paused by pause. If the character setting changed while paused,
	 * reloads its atlas and then clears the setting's update flag so the reload happens once.
	 */
	public void unPause()
	{
		SafeAudio.sharedManager().resumeSound(runLoop);

		// need to check and see if new player needs to be loaded!
		if (PlayerSettings.sharedInstance().characterNeedsUpdate)
		{
			// Goes through gameLayer.getPlayer() rather than calling the method on this object
			// directly.
			gameLayer.getPlayer().resetPlayerAtlas();
			PlayerSettings.sharedInstance().characterNeedsUpdate = false;
		}
	}

	/**
	 * Swaps in the atlas of the currently chosen character. The work is posted to the GL thread
	 * because it replaces textures and sprite rects that rendering uses. It maps the character
	 * setting to an atlas name, empties and reloads playerMgr in place, points the satellite
	 * manager at the new atlas, then patches every animation.
	 */
	public void resetPlayerAtlas()
	{
		// Runs later on the GL thread; the caller returns before the reload happens.
		Director.sharedDirector().RunOnGLThread(new Runnable() {
			@Override
			public void run() {
				String m_sCharacterName = null;
				// Comparison ignores case; a null setting skips all mapping.
				if (PlayerSettings.sharedInstance().character!=null)
					{
						if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.redford")) m_sCharacterName = "redford_atlas";
						else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.bluto")) m_sCharacterName = "bluto_atlas";
					else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.rosie")) m_sCharacterName = "rosie_atlas";
					else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.buster")) m_sCharacterName = "buster_atlas";
					else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.foxworthy")) m_sCharacterName = "foxworthy_atlas";
					else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.rocky")) m_sCharacterName = "rocky_atlas";
					else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.ponpon")) m_sCharacterName = "ponpon_atlas";
					else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.bradley")) m_sCharacterName = "bradley_atlas";
					else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.chippy")) m_sCharacterName = "chippy_atlas";
					else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.koko")) m_sCharacterName = "koko_atlas";
					else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.ridley")) m_sCharacterName = "ridley_atlas";
					else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.marty")) m_sCharacterName = "marty_atlas";
					else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.biff")) m_sCharacterName = "biff_atlas";
					else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.dizzy")) m_sCharacterName = "dizzy_atlas";
					else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.dino")) m_sCharacterName = "tyrone_atlas";
					else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.turtle")) m_sCharacterName = "turtle_atlas";
					else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.android")) m_sCharacterName = "android_character";
					else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.pepper")) m_sCharacterName = "pepper_atlas";
					else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.rolf")) m_sCharacterName = "rolf_atlas";
					else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.sheldon")) m_sCharacterName = "sheldon_atlas";
					else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.redfridge")) m_sCharacterName = "redfridge_atlas";
					else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.yoohoo")) m_sCharacterName = "yoohoo_atlas";
				}

				// An unknown or null character falls back to the atlas named in the first mapping.
				if (m_sCharacterName==null) m_sCharacterName = "redford_atlas";

				// All character atlases are looked up under the Characters folder.
				m_sCharacterName = "Characters/" + m_sCharacterName;

				// Clears the old character's sprites first, because ReloadAtlas fills the same
				// manager with the new ones.
				playerMgr.removeAllChildren(true);

				// ReloadAtlas reuses playerMgr, so the manager added as this node's child in the
				// constructor stays in the scene.
				AtlasLoader.ReloadAtlas(m_Owner, m_sCharacterName, ".png", playerMgr);

				// Satellites draw from the character atlas, so their manager must switch to the
				// new atlas too.
				gameLayer.satelliteMgr.setAtlas(playerMgr.atlas());

				// Patches existing animation frames to the new atlas's rects; it must run after
				// the reload so that AtlasLoader.getImage finds the new frames.
				reloadAnimations();
			}
		});
	}

	/**
	 * Points the existing animations at the newly loaded atlas by overwriting each stored frame's
	 * rect rather than building new actions, so fields and running actions keep their references.
	 * j counts only frames found now and indexes the stored frame list, so the new atlas must
	 * provide the same frame names that were found when initAnimations built the animations. It
	 * also rebuilds the satellites, balloon and death sprite, and reapplies any balloon state.
	 */
	public void reloadAnimations() {
		int i = 0;
		int j = 0;

		//Currentframe
		currentFrame.setVisible(false);
		// The old currentFrame is hidden and the new atlas's idle sprite becomes the visible
		// player.
		currentFrame = AtlasLoader.getImage("player01_idle_0000.png");
		currentFrame.setVisible(true);

		AtlasSprite frame;

		AtlasAnimation idle;
		j = 0;
		// Assumes idleAnimation is still the Animate stored by initAnimations, and reads its
		// frames to edit them in place.
		idle = (AtlasAnimation)((Animate)idleAnimation).getFrames();
		for (i=0;i<8;i++)
		{
			int index = i;
			if (i >= 4)
			{
				index = 7-i;
			}
			frame = AtlasLoader.getImage("player01_idle_000"+index+".png");
			if (frame != null) {
				((AtlasSpriteFrame)idle.frames().get(j)).rect = frame.getTextureRect();
				j++;
			}
		}

		AtlasAnimation jump;
		// For sequenced animations, the Animate is the first action, placed there by
		// initAnimations, so the CallFunc after it is left alone.
		jump = (AtlasAnimation)((Animate)((Sequence)jumpAnimation).actions.get(0)).getFrames();
		j = 0;
		for (i=4;i<7;i++)
		{
			frame = AtlasLoader.getImage("player01_jump_000"+i+".png");
			if (frame != null) {
				((AtlasSpriteFrame)jump.frames().get(j)).rect = frame.getTextureRect();
				j++;
			}
		}

		AtlasAnimation fall;
		j = 0;
		fall = (AtlasAnimation)((Animate)fallAnimation).getFrames();
		for (i=10;i<13;i++)
		{
			frame = AtlasLoader.getImage("player01_fall_00"+i+".png");
			if (frame != null) {
				((AtlasSpriteFrame)fall.frames().get(j)).rect = frame.getTextureRect();
				j++;
			}
		}

		AtlasAnimation boost;
		j = 0;
		boost = (AtlasAnimation)((Animate)boostAnimation).getFrames();
		for (i=14;i<20;i++)
		{
			frame = AtlasLoader.getImage("player01_boost_00"+i+".png");
			if (frame != null) {
				((AtlasSpriteFrame)boost.frames().get(j)).rect = frame.getTextureRect();
				j++;
			}
		}

		AtlasAnimation boostover;
		j = 0;
		// Boost-over frames are rewritten in the same descending order, 19 to 14, in which they
		// were added.
		boostover = (AtlasAnimation)((Animate)((Sequence)boostOverAnimation).actions.get(0)).getFrames();
		for (i=19;i>13;i--)
		{
			frame = AtlasLoader.getImage("player01_boost_00"+i+".png");
			if (frame != null) {
				((AtlasSpriteFrame)boostover.frames().get(j)).rect = frame.getTextureRect();
				j++;
			}
		}

		//walking
		AtlasAnimation walk;
		j = 0;
		walk = (AtlasAnimation)((Animate)walkAnimation).getFrames();
		for (i=0;i<10;i++)
		{
			int index = i;
			if (i >= 5)
			{
				index = 9-i;
			}
			frame = AtlasLoader.getImage("player01_run_000"+index+".png");
			if (frame != null) {
				((AtlasSpriteFrame)walk.frames().get(j)).rect = frame.getTextureRect();
				j++;
			}
		}

		AtlasAnimation run;
		j = 0;
		run = (AtlasAnimation)((Animate)runAnimation).getFrames();
		for (i=0;i<5;i++)
		{
			frame = AtlasLoader.getImage("player01_run_000"+i+".png");
			if (frame != null) {
				((AtlasSpriteFrame)run.frames().get(j)).rect = frame.getTextureRect();
				j++;
			}
		}

		//running-flipped
		AtlasAnimation walkRev;
		j = 0;
		walkRev = (AtlasAnimation)((Animate)walkAnimationRev).getFrames();
		for (i=0;i<10;i++)
		{
			int index = i;
			if (i >= 5)
			{
				index = 9-i;
			}
			frame = AtlasLoader.getImage("player01_run_000"+index+"_flip.png");
			if (frame != null) {
				((AtlasSpriteFrame)walkRev.frames().get(j)).rect = frame.getTextureRect();
				j++;
			}
		}

		AtlasAnimation runRev;
		j = 0;
		runRev = (AtlasAnimation)((Animate)runAnimationRev).getFrames();
		for (i=0;i<5;i++)
		{
			frame = AtlasLoader.getImage("player01_run_000"+i+"_flip.png");
			if (frame != null) {
				((AtlasSpriteFrame)runRev.frames().get(j)).rect = frame.getTextureRect();
				j++;
			}
		}

		//balloon
		AtlasAnimation getbig;
		j = 0;
		// Balloon grow and shrink also sit first in their Sequences.
		getbig = (AtlasAnimation)((Animate)((Sequence)balloonEnableAnimation).actions.get(0)).getFrames();
		for (i=21;i<24;i++)
		{
			frame = AtlasLoader.getImage("player01_balloon_00"+i+".png");
			if (frame != null) {
				((AtlasSpriteFrame)getbig.frames().get(j)).rect = frame.getTextureRect();
				j++;
			}
		}

		AtlasAnimation getunbig;
		j = 0;
		getunbig = (AtlasAnimation)((Animate)((Sequence)balloonDisableAnimation).actions.get(0)).getFrames();
		for (i=23;i>20;i--)
		{
			frame = AtlasLoader.getImage("player01_balloon_00"+i+".png");
			if (frame != null) {
				((AtlasSpriteFrame)getunbig.frames().get(j)).rect = frame.getTextureRect();
				j++;
			}
		}

		// The large-balloon frames are held directly in fields, so no Sequence unwrapping is
		// needed.
		j = 0;
		for (i=21;i<24;i++)
		{
			frame = AtlasLoader.getImage("player01_balloon_00"+i+".png");
			if (frame != null) {
				((AtlasSpriteFrame)balloonLargeAnim1.frames().get(j)).rect = frame.getTextureRect();
				j++;
			}
		}

		j = 0;
		for (i=23;i>20;i--)
		{
			frame = AtlasLoader.getImage("player01_balloon_00"+i+".png");
			if (frame != null) {
				((AtlasSpriteFrame)balloonLargeAnim1Reverse.frames().get(j)).rect = frame.getTextureRect();
				j++;
			}
		}

		// The one-frame large-balloon animations take frames 24 and 23 of the new atlas.
		frame = AtlasLoader.getImage("player01_balloon_0024.png");
		if (frame != null) {
			((AtlasSpriteFrame)balloonLargeAnim2.frames().get(0)).rect = frame.getTextureRect();
		}

		frame = AtlasLoader.getImage("player01_balloon_0023.png");
		if (frame != null) {
			((AtlasSpriteFrame)balloonLargeAnim3.frames().get(0)).rect = frame.getTextureRect();
		}

		// A new sprite in playerMgr supplies the starting rect for each rebuilt satellite.
		AtlasSprite satFrame = AtlasLoader.getImage("player01_idle_0000.png");
		satFrame = AtlasSprite.sprite(satFrame.getTextureRect(), playerMgr);

		// All old satellites are removed before the array is refilled, so none from the previous
		// character remain.
		gameLayer.satelliteMgr.removeAllChildren(true);
		if (satFrame != null)
		{
			for (i=0;i<maxSatellites;i++)
			{
				PlayerSatellite sat = PlayerSatellite.sprite(satFrame.getTextureRect(), gameLayer.satelliteMgr);
				sat.setPlayer(this);
				sat.setVisible(false);
				gameLayer.satelliteMgr.addChild(sat,3);
				satellites[i] = sat;
			}
		}

		// Parks the satellite manager off screen at (-50, -50) until enableLargeBalloon moves it
		// back to (0, 0).
		gameLayer.satelliteMgr.setPosition(-50,-50);

		if (balloon != null) gameLayer.removeChild(balloon,true);
		// Here the balloon is the atlas's cached sprite itself, added to playerMgr at z-order 2,
		// since removeAllChildren left playerMgr empty.
		balloon = AtlasLoader.getImage("player01_balloon_0021.png");
		playerMgr.addChild(balloon, 2);

		balloon.setVisible(false);

		//death
		AtlasAnimation death;
		death = new AtlasAnimation("player death", 0.1f);
		for (i=32;i<42;i++)
		{
			frame = AtlasLoader.getImage("player01_tumble_00"+i+".png");
			if (frame != null) {
				death.addFrame(frame.getTextureRect());
			}
		}
		IntervalAction deathAnimation = Animate.action(death,false);

		if (this.death != null) {
			gameLayer.removeChild(this.death, true);
		}
		this.death = AtlasLoader.getImage("player01_tumble_0032.png");
		this.death.setVisible(false);
		this.death.runAction(deathAnimation);

		// As in initAnimations, kPlayerStateNone forces the next sprite update to start a new
		// animation.
		playerState = PlayerState.kPlayerStateNone;

		// Sets the rect on the sprite that is already visible, so the idle pose shows before the
		// next update.
		currentFrame.setTextureRect(AtlasLoader.getImage("player01_idle_0000.png").getTextureRect());

		// Reapplies a balloon in progress, saving and restoring satelliteCount around
		// enableLargeBalloon as initAnimations does.
		if (balloonLargeEnabled)
		{
			int sats = satelliteCount;

			enableLargeBalloon();
			satelliteCount = sats;
		} else
		if (balloonEnabled)
		{
			enableBalloon();
		}
	}

	/**
	 * Knocks the player away from pos. After stopPlayer zeroes velocity, repelVelocity becomes the
	 * unit vector from pos to the player times strength. Player at (200, 300), pos (200, 250) and
	 * strength 400 give (0, 400); tickNormal adds it to movement and shrinks it each frame.
	 */
	public void repelFromPosition(CCPoint pos, float strength)
	{
		// stopPlayer also cancels actions scheduled on this node, such as a pending fall sound.
		stopPlayer();

		// Reuses the one repelVelocity point; setZero clears it before x and y are written.
		repelVelocity.setZero();
		repelVelocity.x = getPositionX();
		repelVelocity.y = getPositionY();

		repelVelocity.sub(pos);
		repelVelocity.norm();
		// If pos equals the player's position the difference is zero before normalising.
		repelVelocity.mult(strength);
	}

	/**
	 * Set by the lap counter in tickNormal after ten quick wraps in one direction once the player
	 * has left the floor; resetPlayer clears it.
	 */
	public boolean cheatDetected = false;

	/**
	 * True in the three fireball-style modes; radius uses it to choose the larger values.
	 */
	public boolean isFireballin()
	{
		return fireball || superFireball || saveStarEnabled;
	}

	/**
	 * Union of every protective mode. A field named isInvincible also exists and is separate: this
	 * method never reads it. Rising fast is enough on its own: with fastVelocityY 750, a speed of
	 * 800 makes the player invincible, and turbo magnet counts only while rising.
	 */
	public boolean isInvincible()
	{
		return fireball || superFireball || saveStarEnabled || shieldEnabled || shieldTurboEnabled || shieldSuperEnabled || shieldMegaEnabled || magnetSuperEnabled || magnetMegaEnabled || balloonEnabled || balloonLargeEnabled || (magnetTurboEnabled && velocity.y>0) || antiGravityEnabled() || velocity.y>=fastVelocityY;
	}

	/**
	 * Signed distance walked on the floor since the last jump; leftward and rightward steps
	 * cancel, and jump resets it.
	 */
	float achievementWalkDistance;

	/**
	 * Per-frame entry point. Saves the position first so moveToLastPosition can undo this frame's
	 * move, then runs physics, sprite selection, the highest-point record, the two collectable
	 * sweeps and the particle updates, in that order. The particle systems live in the game layer
	 * and are advanced here by hand with the same dt.
	 */
	public void tick(float dt) {

		// Must come before the physics step; moving it later would make moveToLastPosition return
		// the current position.
		lastPosition.set(getPositionX(),getPositionY());

		// Wall-running physics replaces the normal step entirely while any anti-gravity tier is
		// on.
		if (antiGravityEnabled())
		{
			tickAntiGravity(dt);
		} else
		{
			tickNormal(dt);
		}

		// Runs after physics so the chosen animation matches this frame's velocity and position.
		updateSprite();

		// Height is measured from floor, so stage floors of 128 and 129 both score from 0.
		float y = getPositionY()-floor;

		if (y > highestY) {
			highestY = y;
		}

		//Lucky Blast
		if (luckyBlasting) {
			// The blast radius grows 1536 units per second; at dt 1/60 that is 25.6 per frame, so
			// a maximum of 300 is reached in 12 frames.
			lbLastRadius = lbCurrentRadius;
			lbCurrentRadius += 1536 * dt;

			// Tiers 1 and 2 end once the radius reaches its maximum; tiers 3 and 4 keep sweeping
			// at full radius until stopLuckyBlasting is called.
			if (lbCurrentRadius > lbMaxRadius) {
				lbCurrentRadius = lbMaxRadius;
				if (lbTier == 1 || lbTier == 2)
				{
					luckyBlasting = false;
				}
			}

			// Each collectable is tested against the current radius on every frame of the blast.
			for (int i=gameLayer.collectables.size()-1;i>=0;i--)
			{
				Collectable col = gameLayer.collectables.get(i);

				// higher tiers follow the player
				if (lbTier == 3 || lbTier == 4)
				{
					// For tiers 3 and 4 lbOrigin is made to refer to the node's own position
					// point, so the blast centre follows the player.
					lbOrigin = position_;
				}

				// temp holds origin minus collectable position, and its length is the distance
				// tested against the radius.
				temp.set(lbOrigin);
				temp.sub(col.sprite.position_);
				float dist = CCPoint.ccpLength(temp);

				// A collectable inside the ring is swapped for a new one from the chosen pool; the
				// new one is marked luckyBlasted so the growing ring does not convert it a second
				// time.
				if (dist < lbCurrentRadius && !col.luckyBlasted) {

					Collectable newCol = null;

					// lbColType 0 draws stars whose colour comes from lbStarType (3 means a random
					// star); 1 draws coins, 2x or 5x by lbCoinType.
					if (lbColType==0)
					{
						switch (lbStarType)
						{
							case 0:
								newCol = gameLayer.starYellowMgr.getNextCollectable();
								break;
							case 1:
								newCol = gameLayer.starBlueMgr.getNextCollectable();
								break;
							case 2:
								newCol = gameLayer.starGreenMgr.getNextCollectable();
								break;
							case 3:
								newCol = gameLayer.getRandomStarCollectable();
								break;
							case 4:
								newCol = gameLayer.starPinkMgr.getNextCollectable();
								break;
						}
					} else
					if (lbColType==1)
					{
						if (lbCoinType==0)
						{
							newCol = gameLayer.coin2xMgr.getNextCollectable();
						} else
						if (lbCoinType==1)
						{
							newCol = gameLayer.coin5xMgr.getNextCollectable();
						}
					}

					// Places the replacement exactly where the old collectable was.
					newCol.sprite.setPosition(col.sprite.position_);

					newCol.luckyBlasted = true;

					// The sparkle effect played at the replacement depends on the tier.
					if (lbTier==1)
					{
						gameLayer.lbSparkle.playAtPosition(newCol.sprite.position_);
					} else
					if (lbTier==2)
					{
						gameLayer.lbTurboSparkle.playAtPosition(newCol.sprite.position_);
					} else
					if (lbTier==3)
					{
						gameLayer.lbSuperSparkle.playAtPosition(newCol.sprite.position_);
					} else
					if (lbTier==4)
					{
						gameLayer.lbMegaSparkle.playAtPosition(newCol.sprite.position_);
					}
					// The original is disabled last, after its position has been copied.
					col.disableCollectable();
				}
			}
		}

		//Jump boots blast
		if (jumpBootsExploding) {
			// Jump-boots blast: the same growing-ring sweep, growing at jbSpeed per second and
			// ending once it reaches jbMaxRadius. Each collectable that is inside the ring and not
			// yet exploded gets jumpBootsExplode with this player.
			jbLastRadius = jbCurrentRadius;
			// With jbSpeed 600 and dt 1/60 the ring grows by 10 a frame.
			jbCurrentRadius += jbSpeed * dt;

			// Unlike the lucky blast, every jump-boots blast ends once its radius reaches the
			// maximum.
			if (jbCurrentRadius > jbMaxRadius) {
				jbCurrentRadius = jbMaxRadius;
				jumpBootsExploding = false;
			}

			for (int i=gameLayer.collectables.size()-1;i>=0;i--)
			{
				Collectable col = gameLayer.collectables.elementAt(i);

				// The distance is taken from the fixed origin given when the blast started, not
				// from the player's current position.
				float dist = CCPoint.ccpLength(CCPoint.ccpSub(jbOrigin,col.sprite.position_));

				if (dist < jbCurrentRadius && !col.jumpBootsExploded) {
						col.jumpBootsExplode(this);
				}
			}
		}

		// Every emitter that resetPlayer created is advanced here every frame, whether or not it
		// is emitting.
		starTrail.update(dt);

		antiGravTrail.update(dt);

		fireballSmoke.update(dt);
		fireballFlame.update(dt);

		superFireballSmoke.update(dt);
		superFireballFlame.update(dt);
		saveStarFlame.update(dt);
		saveStarSmoke.update(dt);

		balloonTrail.update(dt);

		umbrellaTrail.update(dt);

		jumpBootsMegaSmoke.update(dt);
		jumpBootsTurboTrail.update(dt);
		jumpBootsSuperTrail.update(dt);
		jumpBootsMegaTrail.update(dt);

		// The explode emitter is created only on the first jump-boots explosion, so it may still
		// be null.
		if (jumpBootsExplode != null) jumpBootsExplode.update(dt);
	}

	/**
	 * Normal-mode physics. Horizontally the player springs toward targX at five times the gap per
	 * second, and tilt moves targX. Vertically the fireball modes set fixed climbing speeds, the
	 * balloon applies gravity down to a minimum climb, and otherwise gravity, the falling
	 * adjustments and the eased speed cap apply. It then snaps to the floor, reports touchdown,
	 * wraps at the screen edges and counts quick laps, moves the emitters and ticks the
	 * satellites.
	 */
	public void tickNormal(float dt) {

		float cx;

		// On the floor and within walkThreshold of the target the player stands still; in the air,
		// or further away, the spring always applies.
		if (getPositionY() == floor && Math.abs(targX - getPositionX()) < walkThreshold) {
			velX = 0;
		} else {
			// Spring: targX 200 and x 160 give velX 200, so x moves 3.33 at dt 1/60.
			velX = (targX - getPositionX()) * 5;
		}

		// targX moves after velX is computed, so this frame's tilt affects the spring only from
		// the next frame.
		targX += dirX * maxVelocityX * dt;

		cx = getPositionX();

		cx += velX * dt;
		// Repel adds straight to the x move on top of the spring.
		cx += repelVelocity.x * dt;

		// The fireball modes ignore gravity and climb at a fixed speed every frame: 1250, 1500 or
		// 1750 for fireball, super fireball and save star when m_bNormal is set.
		if (fireball)
		{
			velocity.y = GetActivity.m_bNormal ? 1250 : 1500;
		} else
		if (superFireball)
		{
			velocity.y = GetActivity.m_bNormal ? 1500 : 1750;
		} else
		if (saveStarEnabled)
		{
			velocity.y = GetActivity.m_bNormal ? 1750 : 2000;
		} else
		if (balloonEnabled)
		{
			// The balloon falls under gravity but never below a climb of 375 (562.5), so it always
			// rises at least that fast.
			velocity.y -= gravity * dt;

			// With velocity 380, gravity 1000 and dt 1/60, the speed drops to 363.3 and is raised
			// back to 375.
			if (velocity.y < (GetActivity.m_bNormal ? 375 : 562.5f))
			{
				velocity.y = (GetActivity.m_bNormal ? 375 : 562.5f);
			}

		} else
		{
			velocity.y -= gravity * dt;

			//reduce gravity when falling
			if (velocity.y < 0) {
				// While falling, antiGravity (the umbrella) pushes back up and fallFaster pushes
				// down; with gravity 1000 and an umbrella at 800 the net pull is only 200.
				velocity.y += antiGravity * dt;

				velocity.y -= fallFaster * dt;
			}

			//ease the max vertical velocity toward its target, then clamp
			if (maxVelocityY>targMaxVelocityY)
			{
				// Jump-boots boosts raise maxVelocityY above its target; it eases back 1000 (1500)
				// per second, so a cap of 2500 with a target of 2000 returns in half a second.
				maxVelocityY-= (GetActivity.m_bNormal ? 1000 : 1500) * dt;
				if (maxVelocityY<targMaxVelocityY)
				{
					maxVelocityY = targMaxVelocityY;
				}
			}
			// If the cap is below its target it rises at the same rate until it reaches it.
			if (maxVelocityY<targMaxVelocityY)
			{
				maxVelocityY+= (GetActivity.m_bNormal ? 1000 : 1500) * dt;
				if (maxVelocityY>targMaxVelocityY)
				{
					maxVelocityY = targMaxVelocityY;
				}
			}

			// Clamps both climbing and falling speed to the current cap.
			if (Math.abs(velocity.y) > maxVelocityY) {
				if (velocity.y > 0)
				{
					velocity.y = maxVelocityY;
				} else  {
					velocity.y = -maxVelocityY;
				}
			}
		}

		// Vertical step plus the repel push.
		float cy = getPositionY() + (velocity.y * dt) + repelVelocity.y * dt;

		setPosition(cx, cy);

		// Each repel component loses itself times dt every frame, so it shrinks by a factor of 1 -
		// dt; at dt 1/60 about 1.7 percent is lost per frame.
		repelVelocity.set(repelVelocity.x + (-repelVelocity.x*dt), repelVelocity.y + (-repelVelocity.y*dt));

		// Snaps to exactly floor so the equality checks for standing hold; a player falling to
		// death is allowed to drop through.
		if (getPositionY() < floor && playerState!=PlayerState.kPlayerStateFallingToDeath)
		{
			setPosition(getPositionX(), floor);

			// Vertical speed is zeroed on landing while x speed is kept.
			velocity = CCPoint.ccp(velocity.x, 0);
		}

		// Only floor movement counts toward the walking achievement; at an absolute total of 3200
		// achievement 9 is unlocked.
		if (getPositionY()==floor)
		{
			// velX is signed, so walking back and forth cancels out.
			achievementWalkDistance += velX * dt;
			if (Math.abs(achievementWalkDistance) >= 3200)
			{
				AchievementManager.getInstance().unlock(9);
			}
		}

		// playerLandedOnGround is called once on touchdown, when the player reaches the floor
		// while landed is false.
		if (getPositionY() == floor && !landed && playerState!=PlayerState.kPlayerStateFallingToDeath)
		{
			// landed blocks repeat calls while the player stays on the floor.
			landed = true;
			gameLayer.playerLandedOnGround();
		} else
		if (getPositionY() != floor && landed)
		{
			// Leaving the floor re-arms the touchdown report.
			landed = false;
		}

		// wrap around the right edge
		while (getPositionX() > (GetActivity.m_bNormal ? 344 : 520))
		{
			// Passing 344 (520) wraps the player left by the same amount, so x 350 becomes 6. The
			// while loop covers any number of wraps in one frame.
			position_.x -= (GetActivity.m_bNormal ? 344 : 520);
			// targX moves with the player so the spring does not pull the player back across the
			// screen.
			targX -= (GetActivity.m_bNormal ? 344 : 520);

			//lapped cheat detection
			if (!fireball && !superFireball)
			{
				// A wrap to the right restarts the left counter, so only laps in one direction add
				// up.
				leftLapCount = 0;

				long now = Game.now;
				// A wrap counts as quick when it comes less than 1000 after the previous one on
				// Game.now; a slower one, or a now earlier than lastLap, restarts the count at 0.
				if (now - lastLap > 1000 || now < lastLap)
				{
					rightLapCount = 0;
				} else
				{
					rightLapCount++;
				}

				lastLap = now;

				// After ten quick wraps the achievement unlocks and the count restarts. Starting
				// from a slow wrap that set the count to 0, the tenth following quick wrap reaches
				// 10.
				if (rightLapCount==10)
				{
					AchievementManager.getInstance().unlock(31);
					rightLapCount = 0;

					// Once the player has left the floor, the same ten laps also set cheatDetected
					// and ask the layer to generate an anvil wall.
					if (highestY>0)
					{
						cheatDetected = true;
						gameLayer.generateAnvilWall();
					}
				}
			}
		}

		// wrap around the left edge
		while (getPositionX() < (GetActivity.m_bNormal ? -24 : -40))
		{
			// Left edge mirrors the right: below -24 (-40) the player and targX move right by 344
			// (520).
			position_.x += (GetActivity.m_bNormal ? 344 : 520);
			targX += (GetActivity.m_bNormal ? 344 : 520);

			//lapped cheat detection
			if (!fireball && !superFireball)
			{
				// The left-hand counter mirrors the right-hand one with the roles swapped.
				rightLapCount = 0;

				long now = Game.now;
				if (now - lastLap > 1000 || now < lastLap)
				{
					leftLapCount = 0;
				} else
				{
					leftLapCount++;
				}

				lastLap = now;

				if (leftLapCount==10)
				{
					AchievementManager.getInstance().unlock(31);
					leftLapCount = 0;

					if (highestY>0)
					{
						cheatDetected = true;
						gameLayer.generateAnvilWall();
					}
				}
			}
		}

		// The emitters belong to the game layer, so they are moved to the player here; the star
		// and balloon trails sit 25 below the player.
		starTrail.setPosition(getPosition().x, getPosition().y-25);
		antiGravTrail.setPosition(getPosition());

		fireballSmoke.setPosition(getPosition());
		fireballFlame.setPosition(getPosition());

		superFireballSmoke.setPosition(getPosition());
		superFireballFlame.setPosition(getPosition());

		saveStarFlame.setPosition(getPosition());
		saveStarSmoke.setPosition(getPosition());

		balloonTrail.setPosition(getPosition().x, getPosition().y-25);

		umbrellaTrail.setPosition(getPosition());
		//correct for sprite offset
		umbrellaTrail.position_.add(-16,33);

		jumpBootsTurboTrail.setPosition(getPosition());
		jumpBootsSuperTrail.setPosition(getPosition());
		jumpBootsMegaTrail.setPosition(getPosition());
		jumpBootsMegaSmoke.setPosition(getPosition());

		// Once the chain time limit passes, resetJumpBootChain restarts the timer and zeroes the
		// coin count; it then runs only after another full limit.
		if (jumpBootsEnabled())
		{
			long now = System.currentTimeMillis();
			if (now-jumpBootTime > jumpBootTimeLimit)
			{
				// resetJumpBootChain also stamps the new time, which is what stops this from
				// firing every frame.
				resetJumpBootChain();
			}
		}

		// Only satellites in use are ticked; the rest stay hidden and idle.
		for (int i=0;i<satelliteCount;i++)
		{
			satellites[i].tick(dt);
		}
	}

	/**
	 * Lap counters and the Game.now of the last wrap, used only by the wrap code in tickNormal.
	 */
	int leftLapCount;
	int rightLapCount;
	long lastLap;

	/**
	 * Wall-running physics. Vertical speed is held at no less than the tier's run speed before
	 * gravity, and gravity pulls sideways toward the wall chosen by agDir. Reaching that wall pins
	 * x to it and resumes the run-loop sound once. With run speed 900, gravity 1000 and dt 1/60,
	 * the player climbs at about 883 per second while on a wall.
	 */
	public void tickAntiGravity(float dt)
	{
		float runSpeed = antiGravRunSpeed;

		// Raising to the run speed happens before gravity, so the net climb sits just under the
		// run speed; a touch jump can lift it higher until gravity brings it back down.
		if (velocity.y<runSpeed)
		{
			velocity.y = runSpeed;
			// The star trail is stopped whenever the speed had fallen to the run speed, that is,
			// once a boost has worn off.
			starTrail.stopSystem();
		}

		// agDir turns gravity into a sideways pull of 1000 per second toward the chosen wall.
		velocity.x += gravity * agDir * dt;

		velocity.y -= gravity * dt;

		// The sideways speed is clamped with the vertical cap, maxVelocityY.
		if (Math.abs(velocity.x) > maxVelocityY) {
			if (velocity.x > 0) {
				velocity.x = maxVelocityY;
			}
			else {
				velocity.x = -maxVelocityY;
			}
		}

		// New position is position plus velocity times dt, built in the shared scratch point.
		temp.set(velocity);
		temp.mult(dt);
		temp.add(getPosition());

		setPosition(temp);

		// stick to the wall on the side gravity pulls toward
		if (agDir==1)
		{
			// The right wall sits at 296 (444) and the left at 24 (36); updateSpriteAntiGravity
			// compares x with these exact values to know the player is on a wall.
			if (getPositionX() > (GetActivity.m_bNormal ? 296 : 444))
			{
				setPosition(GetActivity.m_bNormal ? 296 : 444, getPositionY());

				// running keeps the sound from being resumed again on every frame of wall contact.
				if (!running)
				{
					running = true;
					SafeAudio.sharedManager().resumeSound(runLoop);
				}
			}
		} else
		{
			// Left-wall counterpart, at 24 (36).
			if (getPositionX() < (GetActivity.m_bNormal ? 24 : 36))
			{
				setPosition(GetActivity.m_bNormal ? 24 : 36, getPositionY());

				if (!running)
				{
					running = true;
					SafeAudio.sharedManager().resumeSound(runLoop);
				}
			}
		}

		starTrail.setGravity(currentFrame.getPosition());
		antiGravTrail.setPosition(getPosition().x, getPosition().y-25);

		// Makes the regular thrust effect refer to currentFrame's position point.
		antiGravityThrustEffect.position_ = currentFrame.getPosition();
	}

	/**
	 * Set by a mid-air flip touch; the next updateSpriteAntiGravity applies the new wall's frame
	 * and rotation, then clears it.
	 */
	boolean antiTouch=false;

	/**
	 * Lucky-blast ring: last and current radius, its maximum, and the centre set by
	 * luckyBlastAtOrigin.
	 */
	float lbLastRadius;
	float lbCurrentRadius;
	float lbMaxRadius;
	/**
	 * Stored by reference, so for tiers 3 and 4 tick replaces it with the node's live position
	 * point.
	 */
	CCPoint lbOrigin;

	/**
	 * Places a motion streak 10 below the player and sizes it from vertical speed. When enabled
	 * the width is 10 + |vy| / 45, capped at 45: vy 1000 gives 32.2 and vy 1575 or more gives 45.
	 * It is hidden while falling and reset when it reappears; when disabled a visible streak
	 * narrows by 45 per second until it vanishes.
	 */
	public void updateStreak(MotionStreak streak, float dt, boolean enabled)
	{
		streak.position_ = CCPoint.ccp(position_.x, position_.y-10);

		float maxStreakWidth = 45;

		if (!enabled && !streak.visible_)
		{
			streak.visible_ = false;
		} else
		if (enabled)
		{
			// The cap is reached at |vy| = 35 × 45 = 1575.
			streak.mWidth = 10 + (Math.abs(velocity.y) / maxStreakWidth);
			if (streak.mWidth>maxStreakWidth)
			{
				streak.mWidth = maxStreakWidth;
			}
			// Falling hides the streak; the next rising frame finds it hidden and resets it.
			if (velocity.y<0)
			{
				streak.visible_ = false;
			} else
			if (!streak.visible_)
			{
				resetStreak(streak);
			}
		} else
		{
			// Fading after disable: from width 45 it takes one second to reach 0 and hide.
			streak.mWidth-=maxStreakWidth*dt;
			if (streak.mWidth<0)
			{
				streak.mWidth = 0;
				streak.visible_ = false;
			}
		}
	}

	/**
	 * Clears the streak's last location and calls update with a step of 10 before showing it, so
	 * it starts from the current position.
	 */
	public void resetStreak(MotionStreak streak)
	{
		streak.mLastLocation = CCPoint.zero();
		streak.update(10);
		streak.visible_ = true;
	}

	/**
	 * Recolours the main star trail and restarts it; stopping before resetting starts the emitter
	 * over with the new colours.
	 */
	public void enableStarTrailWithColor(CCColorF col)
	{
		starTrail.startColor = col;
		starTrail.endColor = col;
		starTrail.setVisible(true);
		// Stopping first discards the running emission so the reset begins from a clean state.
		starTrail.stopSystem();
		starTrail.resetSystem();
	}

	/**
	 * Shared teardown for every anti-gravity tier: restores rotation, stops the run loop, shrinks
	 * the regular effect and marks the player stopped. It clears only the regular flag, so each
	 * tier's disable method clears its own flag before calling this.
	 */
	public void disableAntiGravity()
	{
		// Set to false here even when called from another tier's disable.
		antiGravityRegularEnabled = false;
		setRotation(0);
		starTrail.setRotation(0);
		// runLoop is set to -1 after stopping, which the touch handler's runLoop >= 0 check relies
		// on.
		SafeAudio.sharedManager().stopSound(runLoop);
		runLoop = -1;
		// Always shrinks the regular effect, whichever tier is ending.
		disableAntiGravityEffect();
		playerState = PlayerState.kPlayerStateStopped;
	}

	/**
	 * Base floor height; resetPlayer adds 1 on every stage other than stage 1.
	 */
	int level1Floor = 128;

	/**
	 * Shows the turbo thrust at full size running its flicker, grows the turbo shield from 0 to 1
	 * with a bounce over 0.5 s, and restarts the anti-gravity trail in green.
	 */
	public void enableAntiGravityTurboEffect()
	{
		antiGravityTurboEffectEnabled = true;
		antiGravityThrustTurboEffect.stopAllActions();
		antiGravityShieldTurboEffect.stopAllActions();

		antiGravityThrustTurboEffect.setVisible(true);
		// The thrust appears at full scale immediately; only the shield grows.
		antiGravityThrustTurboEffect.setScale(1);
		IntervalAction start = ScaleTo.action(0.5f, 1.0f);
		start = EaseBounceOut.action(start);
		antiGravityThrustTurboEffect.runAction(antiGravityThrustTurboEffectAnimation);

		// The shield bounces up over half a second.
		antiGravityShieldTurboEffect.setVisible(true);
		start = ScaleTo.action(0.5f, 1.0f);
		start = EaseBounceOut.action(start);
		antiGravityShieldTurboEffect.runAction(start);

		// Colour components run from 0 to 1; this is pure green.
		CCColorF col = new CCColorF();
		col.r = 0;
		col.g = 1;
		col.b = 0;
		col.a = 1;

		antiGravTrail.setVisible(true);
		antiGravTrail.startColor = col;
		antiGravTrail.endColor = col;
		antiGravTrail.stopSystem();
		antiGravTrail.resetSystem();
	}

	/**
	 * Stops the turbo effects' current actions, shrinks both sprites to 0 with a bounce and stops
	 * the trail; disableAntiGravityTurbo then runs the shared teardown.
	 */
	public void disableAntiGravityTurboEffect()
	{
		antiGravityTurboEffectEnabled = false;
		antiGravityThrustTurboEffect.stopAllActions();
		antiGravityShieldTurboEffect.stopAllActions();
		IntervalAction stop = ScaleTo.action(0.5f, 0.0f);
		stop = EaseBounceOut.action(stop);
		antiGravityThrustTurboEffect.runAction(stop);

		stop = ScaleTo.action(0.5f, 0);
		stop = EaseBounceOut.action(stop);
		antiGravityShieldTurboEffect.runAction(stop);

		antiGravTrail.stopSystem();
	}

	/**
	 * Chooses the frame and animation for the current mode; called after physics in tick and at
	 * the end of resetPlayer.
	 */
	public void updateSprite()
	{
		if (antiGravityEnabled())
		{
			updateSpriteAntiGravity();
		} else
		{
			updateSpriteNormal();
		}
	}

	/**
	 * Wall-running sprite logic. A flip touch first applies the new wall's frame and rotation. The
	 * state then follows sideways speed: moving away from the target wall is up, toward it but not
	 * touching is down, and touching a wall starts the run loop and restores the wall rotation.
	 * Each branch acts only when the state changes, so animations are not restarted every frame.
	 */
	public void updateSpriteAntiGravity()
	{
		// Runs once per flip, on the frame after the touch that set antiTouch.
		if (antiTouch)
		{
			float rot;
			AtlasSprite frame;
			// agDir 1 uses the mirrored run frame and an initial 90 that becomes -90 below,
			// matching the -90 enableAntiGravity uses for the right wall.
			if (agDir==1)
			{
				rot = 90;
				frame = AtlasLoader.getImage("player01_run_0000_flip.png");
				setAntiGravityEffectFlip(true);
			} else
			{
				rot = -90;
				frame = AtlasLoader.getImage("player01_run_0000.png");
				setAntiGravityEffectFlip(false);
			}

			// The sign is inverted so the right wall ends at -90 and the left wall at 90.
			rot*=-1;

			// Rotates the whole node, so currentFrame and every manager child turn with it.
			setRotation(rot);
			currentFrame.setTextureRect(frame.getTextureRect());
			// Effects get the opposite angle of the node's rotation.
			setAntiGravityEffectRotation(-rot);
			antiGravTrail.setRotation(0);
			starTrail.setRotation(-rot);

			// Cleared so the frame and rotation are applied only once per flip.
			antiTouch = false;
		}

		// Sideways speed pointing away from the wall gravity pulls toward means the player has
		// just pushed off or flipped.
		if ((agDir==-1 && velocity.x>0) ||
			(agDir== 1 && velocity.x<0))
		{
			//Jumping?
				if (playerAntiGravityState != PlayerState.kPlayerStateMovingUp) {
					playerAntiGravityState = PlayerState.kPlayerStateMovingUp;
					currentFrame.stopAllActions();
				}
		} else
		if ((agDir==-1 && velocity.x<0 && getPositionX()!=(GetActivity.m_bNormal ? 24 : 36)) ||
			(agDir== 1 && velocity.x>0 && getPositionX()!=(GetActivity.m_bNormal ? 296 : 444)))
		{
			//Falling?
			if (playerAntiGravityState != PlayerState.kPlayerStateMovingDown) {
				// Heading toward the target wall but not yet on it counts as falling;
				// currentFrame's actions are stopped and no new animation is started.
				playerAntiGravityState = PlayerState.kPlayerStateMovingDown;
				currentFrame.stopAllActions();
			}
		} else
		if (getPositionX()==(GetActivity.m_bNormal ? 24 : 36))
		{
			//Running on the left wall
			if (playerAntiGravityState != PlayerState.kPlayerStateWalkingLeft) {
				// Touching the left wall: the forward run loop plays and the node turns 90 degrees
				// so the feet face the wall.
				playerAntiGravityState = PlayerState.kPlayerStateWalkingLeft;
				currentFrame.stopAllActions();
				// runAnimation repeats its 0.025 s frames for as long as the player stays on the
				// wall.
				currentFrame.runAction(runAnimation);

				// Wall rotation is set again here because a flip may have left another rotation.
				float rot = 90;
				setRotation(rot);

				antiGravityThrustEffect.setRotation(-rot);
				antiGravTrail.setRotation(0);
				starTrail.setRotation(-rot);

				// Landing on a wall allows the next flip.
				flippingGravity = false;
			}
		} else
		if (getPositionX()==(GetActivity.m_bNormal ? 296 : 444))
		{
			//Running on the right wall
			if (playerAntiGravityState != PlayerState.kPlayerStateWalkingRight) {
				// Touching the right wall mirrors the left, with the reversed run loop and -90
				// degrees.
				playerAntiGravityState = PlayerState.kPlayerStateWalkingRight;
				currentFrame.stopAllActions();
				currentFrame.runAction(runAnimationRev);

				float rot = -90;
				setRotation(rot);

				antiGravityThrustEffect.setRotation(-rot);
				antiGravTrail.setRotation(0);
				starTrail.setRotation(-rot);

				flippingGravity = false;
			}
		}
	}

	/**
	 * Normal-mode sprite selection, skipped while falling to death. The checks go in order:
	 * boosting above fastVelocityY, fireball, rising, falling off the floor, walking left or right
	 * on the floor, then idle. Each state change stops currentFrame's actions and starts that
	 * state's animation, while rising and floor steering redraw steering frames every frame.
	 */
	public void updateSpriteNormal()
	{
		// Once falling to death the death sprite is shown and this method changes nothing.
		if (playerState!=PlayerState.kPlayerStateFallingToDeath)
		{
			// Boosting: the boost animation plays once on entry, an open umbrella closes, and the
			// current jump-boots power-up shows its tier's effect.
			if (velocity.y > fastVelocityY) {
				//Jumping?
				if (playerState != PlayerState.kPlayerStateMovingUpFast) {
					// State changes only here, so the block runs once per boost.
					playerState = PlayerState.kPlayerStateMovingUpFast;
					currentFrame.stopAllActions();
					currentFrame.runAction(boostAnimation);

					// An umbrella never stays open during a boost.
					if (umbrellaEnabled)
					{
						disableUmbrella();
					}

					// The power-up type is tested by class, and the first matching tier is
					// enabled.
					if (gameLayer.game.curPowerup != null && PUJumpBoots.class.isInstance(gameLayer.game.curPowerup))
					{
						enableJumpBootsRegular();
					} else
					if (gameLayer.game.curPowerup != null && PUJumpBootsTurbo.class.isInstance(gameLayer.game.curPowerup))
					{
						enableJumpBootsTurbo();
					}  else
					if (gameLayer.game.curPowerup != null && PUJumpBootsSuper.class.isInstance(gameLayer.game.curPowerup))
					{
						enableJumpBootsSuper();
					} else
					if (gameLayer.game.curPowerup != null && PUJumpBootsMega.class.isInstance(gameLayer.game.curPowerup))
					{
						enableJumpBootsMega();
					}
				}
			} else
			if (fireball || superFireball)
			{
				// Fireball modes always show the boost pose, even when their fixed climb is below
				// fastVelocityY.
				if (playerState != PlayerState.kPlayerStateMovingUpFast) {
					playerState = PlayerState.kPlayerStateMovingUpFast;
					currentFrame.stopAllActions();
					currentFrame.runAction(boostAnimation);

					if (umbrellaEnabled)
					{
						disableUmbrella();
					}

					if (gameLayer.game.curPowerup != null && PUJumpBoots.class.isInstance(gameLayer.game.curPowerup))
					{
						enableJumpBootsRegular();
					} else
					if (gameLayer.game.curPowerup != null && PUJumpBootsTurbo.class.isInstance(gameLayer.game.curPowerup))
					{
						enableJumpBootsTurbo();
					}  else
					if (gameLayer.game.curPowerup != null && PUJumpBootsSuper.class.isInstance(gameLayer.game.curPowerup))
					{
						enableJumpBootsSuper();
					} else
					if (gameLayer.game.curPowerup != null && PUJumpBootsMega.class.isInstance(gameLayer.game.curPowerup))
					{
						enableJumpBootsMega();
					}
				}
			} else
			if (velocity.y > 0) {
				//Jumping?
				if (playerState != PlayerState.kPlayerStateMovingUp) {

					// True when the current power-up is any jump-boots tier; then the player keeps
					// the boost state while rising.
					boolean isJumpBootsPowerUp = gameLayer.game.curPowerup != null && (gameLayer.game.curPowerup instanceof PUJumpBoots || gameLayer.game.curPowerup instanceof PUJumpBootsTurbo || gameLayer.game.curPowerup instanceof PUJumpBootsSuper || gameLayer.game.curPowerup instanceof PUJumpBootsMega);

					// Dropping from boost to a normal climb plays the reverse boost, unless boots
					// are active, and sets playerAnimating so steering frames wait for
					// animationCallback.
					if (playerState == PlayerState.kPlayerStateMovingUpFast) {
						// Set even when boots are active.
						playerAnimating = true;
						if (!isJumpBootsPowerUp)
						{
							currentFrame.stopAllActions();
							currentFrame.runAction(boostOverAnimation);
						}
					}

					// With boots the state stays MovingUpFast, so this whole block runs again on
					// each rising frame; the enable methods' own flag checks keep effects and
					// sounds from restarting.
					if (!isJumpBootsPowerUp)
					{
						playerState = PlayerState.kPlayerStateMovingUp;
					}

					// The star trail from firstJump or a boost is stopped once the climb slows.
					starTrail.stopSystem();

					if (umbrellaEnabled)
					{
						disableUmbrella();
					}

					// instanceof here plays the same role as isInstance above.
					if (gameLayer.game.curPowerup != null && gameLayer.game.curPowerup instanceof PUJumpBoots)
					{
						enableJumpBootsRegular();
					} else
					if (gameLayer.game.curPowerup != null && gameLayer.game.curPowerup instanceof PUJumpBootsTurbo)
					{
						enableJumpBootsTurbo();
					}  else
					if (gameLayer.game.curPowerup != null && gameLayer.game.curPowerup instanceof PUJumpBootsSuper)
					{
						enableJumpBootsSuper();
					} else
					if (gameLayer.game.curPowerup != null && gameLayer.game.curPowerup instanceof PUJumpBootsMega)
					{
						enableJumpBootsMega();
						// Mega smoke is stopped on each slower rising frame, so it shows only
						// while boosting.
						jumpBootsMegaSmoke.stopSystem();
					}
				}

				// Runs every rising frame; it returns early while playerAnimating is set.
				displayUpwardFacingSprite();

			} else if (velocity.y < 0 && getPositionY() != floor) {
				//Falling?
				if (playerState != PlayerState.kPlayerStateMovingDown) {

					// Only a slow climb turning into a fall resets the score multiplier; going
					// straight from boost to fall does not.
					if (playerState == PlayerState.kPlayerStateMovingUp) {
						gameLayer.game.resetMultiplier();
					}

					// Set before the umbrella and boots changes so the block runs once per fall.
					playerState = PlayerState.kPlayerStateMovingDown;
					// Any umbrella tier sets antiGravity above 0, so the umbrella opens with its
					// sound at the start of each fall.
					if (antiGravity > 0) {
						SafeAudio.sharedManager().safePlayEffect("sfx_umbrellaopen");
						enableUmbrella();
					}

					// Boots effects turn off on falling; only one tier is disabled, chosen in this
					// order.
					if (jumpBootsRegularEnabled)
					{
						disableJumpBootsRegular();
					} else
					if (jumpBootsTurboEnabled)
					{
						disableJumpBootsTurbo();
					}  else
					if (jumpBootsSuperEnabled)
					{
						disableJumpBootsSuper();
					} else
					if (jumpBootsMegaEnabled)
					{
						disableJumpBootsMega();
					}

					// The fall animation and stopped trail replace whatever was playing.
					currentFrame.stopAllActions();
					currentFrame.runAction(fallAnimation);
					starTrail.stopSystem();

				}
			} else if (targX - getPositionX() < -walkThreshold && getPositionY() == floor)  {
				//Walking
				if (PlayerSettings.sharedInstance().selectedStage==1 && !startedJumping) {	//leave animations on for idle on first stage
					// On stage 1 before the first jump the player plays a walk animation; after
					// that, or on other stages, the steering frames are shown instead.
					if (playerState != PlayerState.kPlayerStateWalkingLeft) {
						// Dropping to the lower threshold keeps the walk going until the gap is
						// within 7.5; a gap of -8 keeps walking but would not start it.
						walkThreshold = stopWalkThreshold;
						playerState = PlayerState.kPlayerStateWalkingLeft;
						starTrail.stopSystem();
						currentFrame.stopAllActions();
						currentFrame.runAction(walkAnimation);
					}
				} else {
					// The lower threshold also applies while steering on the floor.
					walkThreshold = stopWalkThreshold;
					displayUpwardFacingSprite();
				}
			} else if (targX - getPositionX() > walkThreshold && getPositionY() == floor)  {
				//Walking
				if (PlayerSettings.sharedInstance().selectedStage==1 && !startedJumping) {	//leave animations on for idle on first stage
					// Rightward walk mirrors the leftward one with the reversed walk animation.
					if (playerState != PlayerState.kPlayerStateWalkingRight) {
						walkThreshold = stopWalkThreshold;
						playerState = PlayerState.kPlayerStateWalkingRight;
						starTrail.stopSystem();
						currentFrame.stopAllActions();
						currentFrame.runAction(walkAnimationRev);
					}
				} else {
					walkThreshold = stopWalkThreshold;
					displayUpwardFacingSprite();
				}
			} else {
				//Idle
				if (playerState != PlayerState.kPlayerStateIdle) {
					// Idle restores the larger start threshold of 10, so walking needs a gap over
					// 10 to begin again.
					playerState = PlayerState.kPlayerStateIdle;
					// Start threshold again, as the hysteresis needs.
					walkThreshold = startWalkThreshold;
					currentFrame.stopAllActions();
					starTrail.stopSystem();
					currentFrame.runAction(idleAnimation);
				}
			}
		}
	}

	/**
	 * Picks a steering frame from the gap between targX and x, with limits doubled in the air. On
	 * the floor a gap of -30 gives hard left (below -25); in the air it gives plain left (below
	 * -25 but not below -50); a gap of 0 on the floor faces straight up.
	 */
	public void displayUpwardFacingSprite() {
		// Waits out one-shot animations and does nothing before currentFrame exists.
		if (playerAnimating || currentFrame == null) return; // don't interrupt a running animation
		try {
			// Stops any running animation every time, so steering always overrides a loop left on
			// currentFrame.
			currentFrame.stopAllActions();
			// Exact comparison with floor, the same standing test used everywhere in this class.
			boolean onFloor = getPositionY() == floor;
			// Ranges are checked from hard to soft: on the floor hard left needs a gap below -25
			// and left below 0, while in the air they need below -50 and below -25.
			if(targX - getPositionX() < (onFloor ? -25 : -50)) {
				// Tilt hard left
				final AtlasSprite frame = AtlasLoader.getImage("player01_steer_0008.png");
				currentFrame.setTextureRect(frame.getTextureRect());
			} else if(targX - getPositionX() < (onFloor ? 0 : -25)) {
				// Tilt left
				final AtlasSprite frame = AtlasLoader.getImage("player01_steer_0007.png");
				currentFrame.setTextureRect(frame.getTextureRect());
			} else if(targX - getPositionX() > (onFloor ? 25 : 50)) {
				// Tilt hard right
				final AtlasSprite frame = AtlasLoader.getImage("player01_steer_0008_flip.png");
				currentFrame.setTextureRect(frame.getTextureRect());
			} else if(targX - getPositionX() > (onFloor ? 0 : 25)) {
				// Tilt right
				final AtlasSprite frame = AtlasLoader.getImage("player01_steer_0007_flip.png");
				currentFrame.setTextureRect(frame.getTextureRect());
			} else {
				// Straight up default
				final AtlasSprite frame = AtlasLoader.getImage("player01_jump_0006.png");
				currentFrame.setTextureRect(frame.getTextureRect());
			}
		} catch(final Exception e) {
			// A missing frame makes getTextureRect throw on null; the error is printed and the
			// frame is left unchanged.
			e.printStackTrace();
		}
	}

	@Override
	public void draw(GL10 gl) {
		super.draw(gl);
	}

	/**
	 * Restores the position saved at the start of the current tick, undoing this frame's move.
	 */
	public void moveToLastPosition()
	{
		setPosition(lastPosition.x, lastPosition.y);
	}

	/**
	 * Set at the start of each tick and read only by moveToLastPosition.
	 */
	CCPoint lastPosition = CCPoint.zero();

	/**
	 * Starts the death fall: clears the power-up, marks the state that tickNormal and
	 * updateSpriteNormal check, swaps the player sprite for the already-running tumble animation,
	 * and schedules the scream after soundDelay seconds. The scream is scheduled on this node's
	 * actions, so a later stopAllActions on the node, as in stopPlayer, jump or firstJump, cancels
	 * it.
	 */
	public void fallToDeath(float soundDelay) {

		// The power-up is cleared before the state changes.
		gameLayer.game.clearPowerup();

		// This state lets tickNormal drop the player through the floor and freezes
		// updateSpriteNormal.
		playerState = PlayerState.kPlayerStateFallingToDeath;

		currentFrame.stopAllActions();
		currentFrame.setVisible(false);

		// The tumble animation was started in initAnimations, so making it visible is enough.
		death.setVisible(true);

		// CallFunc finds playFallSound by name after the delay.
		runAction(Sequence.actions(DelayTime.action(soundDelay),CallFunc.action(this, "playFallSound")));
	}

	/**
	 * Named in the CallFunc that fallToDeath schedules.
	 */
	public void playFallSound()
	{
		SafeAudio.sharedManager().safePlayEffect("sfx_fallscream");
	}

	public CCPoint getVelocity() {
		return velocity;
	}

	/**
	 * Caps climbing speed to fastVelocityY, ending a boost; slower or falling speeds are
	 * untouched.
	 */
	public void slowToNormalSpeed() {

		if (velocity.y > fastVelocityY) {
			velocity.y = fastVelocityY;
		}
	}

	/**
	 * Halts the player: clears jump and animation flags, marks the state stopped and zeroes
	 * velocity. stopAllActions acts on this node, not on currentFrame, so scheduled CallFuncs such
	 * as the fall sound or disableBalloonTrail are cancelled while the current frame animation
	 * keeps playing.
	 */
	public void stopPlayer() {

		isJumping = false;

		playerState = PlayerState.kPlayerStateStopped;

		// Only actions run on the Player node itself are stopped.
		stopAllActions();

		playerAnimating = false;

		// A new point is assigned, so references obtained earlier from getVelocity no longer
		// follow the player.
		velocity = CCPoint.ccp(0, 0);
	}

	/**
	 * Raises vertical speed to jumpMultiplier times strength, capped at maxVelocityY, but never
	 * lowers it. With multiplier 1 and strength 750, a speed of 200 becomes 750 while 900 stays
	 * 900. jumpType is either the collectable that was hit or this player; boots sounds play only
	 * for collectables.
	 */
	public void jumpWithStrength(float strength, Object jumpType) {
		// The regular boots jump sound plays only for a collectable hit while climbing slower than
		// 200 (350).
		if (gameLayer.game.curPowerup != null && gameLayer.game.curPowerup instanceof PUJumpBoots && jumpType != null && jumpType instanceof Collectable && velocity.y < (GetActivity.m_bNormal ? 200 : 350))
		{
			SafeAudio.sharedManager().safePlayEffect("sfx_bootjump");
		}

		isJumping = true;

		// The cap is applied only when a raise happens, so a speed already above the cap is left
		// alone here.
		if (velocity.y < jumpMultiplier * strength) {
			velocity.y = jumpMultiplier * strength;

			// With the normal cap of 2000, firstJump's 1750 passes through, while a boosted 3000
			// would become 2000.
			if (velocity.y > maxVelocityY) {
				velocity.y = maxVelocityY;
			}
		}

		// Boost sound for a boots jump off a collectable below the player: the regular tier has
		// its own sound, the other tiers share one.
		if (jumpBootsEnabled() && jumpType instanceof Collectable)
		{
			Collectable col = (Collectable)jumpType;

			// A collectable above the player does not give the boost sound.
			if (col.sprite.position_.y < getPosition().y)
			{
				if (jumpBootsRegularEnabled)
				{
					SafeAudio.sharedManager().safePlayEffect("sfx_jumpboots_boost_reg");
				} else
				{
					SafeAudio.sharedManager().safePlayEffect("sfx_starpickup",1,0,0.5f,false);
				}
			}
		}
	}

	public float getFloor() {
		return floor;
	}

	public float getHighestY() {
		return highestY;
	}

	/**
	 * Final state: every player sprite is hidden and all satellites are removed from their
	 * manager.
	 */
	public void makeDead() {
		playerState = PlayerState.kPlayerStateDead;
		currentFrame.setVisible(false);
		death.setVisible(false);
		balloon.setVisible(false);

		// The satellite array still holds the removed sprites; reloadAnimations is what builds new
		// ones.
		gameLayer.satelliteMgr.removeAllChildren(true);
	}

	/**
	 * Pauses the anti-gravity run loop; unPause resumes it.
	 */
	public void pause()
	{
		SafeAudio.sharedManager().pauseSound(runLoop);
	}

	public void incrementCoins(int value) {
	}

	public void incrementMultiplier()
	{

	}

	public float getFastVelocityY() {
		return fastVelocityY;
	}

	/**
	 * Restarts the fireball: disableFireball first stops the emitters, so resetSystem starts them
	 * from scratch, and the flag is set last.
	 */
	public void enableFireball()
	{
		// Calling this while a fireball is already on starts the effect over cleanly.
		disableFireball();

		fireballSmoke.resetSystem();
		fireballFlame.resetSystem();

		// From the next tickNormal the player climbs at a fixed 1250 (1500).
		fireball = true;
	}

	/**
	 * Opens the umbrella with a bounce from scale 0 over half a second. On the turbo, super and
	 * mega tiers the shine starts growing after 0.3 s, and at 0.5 s enableUmbrellaShine marks it
	 * enabled and restarts the umbrella trail.
	 */
	public void enableUmbrella()
	{
		umbrellaEnabled = true;
		umbrellaEffect.stopAllActions();
		umbrellaEffect.setVisible(true);
		// Scale 0 first, so the bounce always grows from nothing even if a close animation was
		// part way through.
		umbrellaEffect.setScale(0);

		IntervalAction start = ScaleTo.action(0.5f, 1.0f);
		start = EaseBounceOut.action(start);
		umbrellaEffect.runAction(start);

		// The regular tier has no shine.
		if (umbrellaTurboEnabled || umbrellaSuperEnabled || umbrellaMegaEnabled)
		{
			umbrellaShineEffect.stopAllActions();

			start = ScaleTo.action(0.5f, 1.0f);
			start = EaseExponentialOut.action(start);
			// Two separate actions run on the shine together: the delayed grow and the delayed
			// callback.
			umbrellaShineEffect.runAction(Sequence.actions(DelayTime.action(0.3f),start));
			// CallFunc finds enableUmbrellaShine by name.
			umbrellaShineEffect.runAction(Sequence.actions(DelayTime.action(0.5f),CallFunc.action(this, "enableUmbrellaShine")));
		}
	}

	/**
	 * Regular tier: shows the thrust at full size with its flicker, grows the shield with a bounce
	 * over 0.5 s, and restarts the anti-gravity trail in light blue.
	 */
	public void enableAntiGravityEffect()
	{
		antiGravityEffectEnabled = true;
		antiGravityThrustEffect.stopAllActions();
		antiGravityShieldEffect.stopAllActions();

		antiGravityThrustEffect.setVisible(true);
		antiGravityThrustEffect.setScale(1);
		IntervalAction start = ScaleTo.action(0.5f, 1.0f);
		start = EaseBounceOut.action(start);
		// The thrust runs its looping two-frame animation; only the shield is scaled.
		antiGravityThrustEffect.runAction(antiGravityThrustEffectAnimation);

		antiGravityShieldEffect.setVisible(true);
		start = ScaleTo.action(0.5f, 1.0f);
		start = EaseBounceOut.action(start);
		antiGravityShieldEffect.runAction(start);

		// Light blue: red 0.28, green 0.82, blue 1.
		CCColorF col = new CCColorF();
		col.r = 0.28f;
		col.g = 0.82f;
		col.b = 1;
		col.a = 1;

		antiGravTrail.setVisible(true);
		antiGravTrail.startColor = col;
		antiGravTrail.endColor = col;
		antiGravTrail.stopSystem();
		antiGravTrail.resetSystem();
	}

	/**
	 * Shrinks the regular thrust and shield to 0 with a bounce over 0.5 s and stops the trail.
	 * disableAntiGravity calls this too, so it also runs when a higher tier ends.
	 */
	public void disableAntiGravityEffect()
	{
		antiGravityEffectEnabled = false;
		antiGravityThrustEffect.stopAllActions();
		antiGravityShieldEffect.stopAllActions();
		IntervalAction stop = ScaleTo.action(0.5f, 0.0f);
		stop = EaseBounceOut.action(stop);
		antiGravityThrustEffect.runAction(stop);

		stop = ScaleTo.action(0.5f, 0);
		stop = EaseBounceOut.action(stop);
		antiGravityShieldEffect.runAction(stop);

		antiGravTrail.stopSystem();
	}

	/**
	 * Mega umbrella: sets the falling lift and red tints, and swaps the umbrella trail for a new
	 * orange-toned emitter. The umbrella itself opens later, when updateSpriteNormal sees a fall
	 * with antiGravity above 0.
	 */
	public void enableUmbrellaMega()
	{
		antiGravity = GetActivity.m_bNormal ? 800 : 1000;
		umbrellaMegaEnabled = true;
		umbrellaEffect.setColor(255, 0, 0);
		umbrellaShineEffect.setColor(200, 0, 0);
		// The old trail is removed from the game layer with cleanup before the new one is added,
		// so only one umbrella trail exists.
		gameLayer.removeChild(umbrellaTrail, true);
		umbrellaTrail = ParticleUmbrella.node(60, 255, 102, 0);
		gameLayer.addChild(umbrellaTrail);
	}

	/**
	 * The regular tier keeps the default trail and only tints the umbrella.
	 */
	public void enableUmbrellaRegular()
	{
		antiGravity = GetActivity.m_bNormal ? 800 : 1000;
		umbrellaRegularEnabled = true;
		umbrellaEffect.setColor(0, 230, 255);
	}

	/**
	 * Turbo umbrella: same lift, green tints and a green-toned trail.
	 */
	public void enableUmbrellaTurbo()
	{
		antiGravity = GetActivity.m_bNormal ? 800 : 1000;
		umbrellaTurboEnabled = true;
		umbrellaEffect.setColor(100, 255, 0);
		umbrellaShineEffect.setColor(0, 150, 0);
		gameLayer.removeChild(umbrellaTrail, true);
		umbrellaTrail = ParticleUmbrella.node(60, 204, 255, 102);
		gameLayer.addChild(umbrellaTrail);
	}

	/**
	 * Super umbrella: same lift, pink tints and a pink-toned trail.
	 */
	public void enableUmbrellaSuper()
	{
		antiGravity = GetActivity.m_bNormal ? 800 : 1000;
		umbrellaSuperEnabled = true;
		umbrellaEffect.setColor(255, 137, 255);
		umbrellaShineEffect.setColor(255, 48, 255);
		gameLayer.removeChild(umbrellaTrail, true);
		umbrellaTrail = ParticleUmbrella.node(60, 255, 153, 204);
		gameLayer.addChild(umbrellaTrail);
	}

	/**
	 * Clears the lift, closes the umbrella, then clears the tier flag.
	 */
	public void disableUmbrellaRegular()
	{
		// With antiGravity at 0 the umbrella no longer reopens on the next fall.
		antiGravity = 0;
		disableUmbrella();
		// Each tier's flag is cleared after disableUmbrella, because disableUmbrella checks the
		// turbo, super and mega flags to decide whether to shrink the shine; reversing the order
		// would leave the shine showing.
		umbrellaRegularEnabled = false;
	}

	public void disableUmbrellaTurbo()
	{
		antiGravity = 0;
		disableUmbrella();
		umbrellaTurboEnabled = false;
	}

	public void disableUmbrellaSuper()
	{
		antiGravity = 0;
		disableUmbrella();
		umbrellaSuperEnabled = false;
	}

	public void disableUmbrellaMega()
	{
		antiGravity = 0;
		disableUmbrella();
		umbrellaMegaEnabled = false;
	}

	/**
	 * Closes the umbrella: clears its flags, stops the trail and shrinks the umbrella, and the
	 * shine too while a higher tier flag is still set. It does not change antiGravity, so calls
	 * from updateSpriteNormal close the umbrella only until the next fall reopens it.
	 */
	private void disableUmbrella()
	{
		umbrellaEnabled = false;
		umbrellaShineEnabled = false;
		// Stops the trail that enableUmbrellaShine restarted.
		umbrellaTrail.stopSystem();
		umbrellaTrail.stopAllActions();
		IntervalAction stop = ScaleTo.action(0.5f, 0);
		stop = EaseExponentialOut.action(stop);
		umbrellaEffect.runAction(stop);

		// Relies on the tier flags still being set, which the tier disable methods ensure.
		if (umbrellaTurboEnabled || umbrellaSuperEnabled || umbrellaMegaEnabled)
		{
			umbrellaShineEffect.stopAllActions();
			stop = ScaleTo.action(0.5f, 0);
			stop = EaseExponentialOut.action(stop);
			umbrellaShineEffect.runAction(stop);
		}
	}

	/**
	 * Callback named in enableUmbrella, run half a second after opening on the higher tiers;
	 * restarts the umbrella trail from scratch.
	 */
	public void enableUmbrellaShine()
	{
		umbrellaShineEnabled = true;
		umbrellaTrail.stopSystem();
		umbrellaTrail.resetSystem();
	}

	/**
	 * Common start for every anti-gravity tier, run after the tier sets its flag and effect. It
	 * picks the nearer wall, turns the node 90 degrees so the feet face that wall, sets the
	 * matching frame and counter-rotates the effects, zeroes velocity so the sideways pull starts
	 * from rest, and starts the run-loop sound. For x 100 with centre 160, agDir is -1, the left
	 * wall, with rotation 90.
	 */
	public void enableAntiGravity()
	{
		// Stopped differs from every running state, so the first wall contact starts the run
		// animation.
		playerAntiGravityState = PlayerState.kPlayerStateStopped;

		// run along the wall nearest to the player
		if (getPositionX() > (GetActivity.m_bNormal ? 160 : 240))
		{
			// Exactly at centre, x 160 (240), the left wall is chosen.
			agDir = 1;
		} else
		{
			agDir = -1;
		}

		// Stops the normal-mode animation before the run frame is set.
		currentFrame.stopAllActions();
		float rot;
		AtlasSprite frame;

		// A fresh start allows the first flip straight away.
		flippingGravity = false;

		// The right wall uses the mirrored frame and -90 degrees.
		if (agDir == 1)
		{
			rot = -90;
			frame = AtlasLoader.getImage("player01_run_0000_flip.png");
			setAntiGravityEffectFlip(true);
		}
		else
		{
			rot = 90;
			frame = AtlasLoader.getImage("player01_run_0000.png");
			setAntiGravityEffectFlip(false);
		}

		// The whole node turns, taking currentFrame and the managers with it.
		setRotation(rot);

		currentFrame.setTextureRect(frame.getTextureRect());

		// Effects get the opposite angle to the node.
		setAntiGravityEffectRotation(-rot);

		antiGravTrail.setRotation(0);
		starTrail.setRotation(-rot);

		// Starting from rest, the player drifts toward the wall under the sideways pull.
		velocity = CCPoint.ccp(0, 0);

		// The returned sound id is kept in runLoop for pause, resume and stop.
		runLoop = SafeAudio.sharedManager().safePlayEffect("sfx_agravboot_runloop",1,0,1,5,100);

	}

	/**
	 * Gives all eight thrust and shield sprites the same angle; callers pass the opposite of the
	 * node's rotation.
	 */
	public void setAntiGravityEffectRotation(float rot)
	{
		antiGravityThrustEffect.setRotation(rot);
		antiGravityThrustTurboEffect.setRotation(rot);
		antiGravityThrustSuperEffect.setRotation(rot);
		antiGravityThrustMegaEffect.setRotation(rot);

		antiGravityShieldEffect.setRotation(rot);
		antiGravityShieldTurboEffect.setRotation(rot);
		antiGravityShieldSuperEffect.setRotation(rot);
		antiGravityShieldMegaEffect.setRotation(rot);
	}

	public void setAntiGravityEffectFlip(boolean b)
	{
	}

	/**
	 * Sets the flag first so antiGravityEnabled() switches tick onto the wall path, then the 900
	 * run speed, the regular effect and the common start.
	 */
	public void enableAntiGravityRegular()
	{
		antiGravityRegularEnabled = true;

		// Run speed is the minimum climb held by tickAntiGravity: 900 for regular, 1200 turbo,
		// 1500 super, 2000 mega.
		antiGravRunSpeed = 900;

		// The effect starts before enableAntiGravity sets the rotation the effect sprites use.
		enableAntiGravityEffect();

		enableAntiGravity();
	}

	/**
	 * Clears the flag, shrinks the regular effect and runs the shared teardown.
	 */
	public void disableAntiGravityRegular()
	{
		antiGravityRegularEnabled = false;

		disableAntiGravityEffect();

		// Teardown also resets rotation, stops the run loop and sets the state to stopped.
		disableAntiGravity();
	}

	/**
	 * Turbo tier: run speed 1200, turbo effect, common start. A wall flip at this tier also jumps
	 * with 1.25 times the run speed.
	 */
	public void enableAntiGravityTurbo()
	{
		antiGravityTurboEnabled = true;

		antiGravRunSpeed = 1200;

		enableAntiGravityTurboEffect();

		enableAntiGravity();
	}

	/**
	 * Clears the turbo flag and effect, then the shared teardown, which also shrinks the regular
	 * effect.
	 */
	public void disableAntiGravityTurbo()
	{
		antiGravityTurboEnabled = false;

		disableAntiGravityTurboEffect();

		disableAntiGravity();
	}

	/**
	 * Super tier: run speed 1500, super effect and common start; a flip jumps with 1.125 times the
	 * run speed.
	 */
	public void enableAntiGravitySuper()
	{
		antiGravitySuperEnabled = true;

		antiGravRunSpeed = GetActivity.m_bNormal ? 1500 : 1500;

		enableAntiGravitySuperEffect();

		enableAntiGravity();
	}

	public void disableAntiGravitySuper()
	{
		antiGravitySuperEnabled = false;

		disableAntiGravitySuperEffect();

		disableAntiGravity();
	}

	/**
	 * Super effect: thrust at full size with flicker, shield bounce, magenta trail.
	 */
	public void enableAntiGravitySuperEffect()
	{
		antiGravitySuperEffectEnabled = true;
		antiGravityThrustSuperEffect.stopAllActions();
		antiGravityShieldSuperEffect.stopAllActions();

		antiGravityThrustSuperEffect.setVisible(true);
		antiGravityThrustSuperEffect.setScale(1);
		IntervalAction start = ScaleTo.action(0.5f, 1.0f);
		start = EaseBounceOut.action(start);
		antiGravityThrustSuperEffect.runAction(antiGravityThrustSuperEffectAnimation);

		antiGravityShieldSuperEffect.setVisible(true);
		start = ScaleTo.action(0.5f, 1.0f);
		start = EaseBounceOut.action(start);
		antiGravityShieldSuperEffect.runAction(start);

		CCColorF col = new CCColorF();
		col.r = 1;
		col.g = 0;
		col.b = 1;
		col.a = 1;

		antiGravTrail.setVisible(true);
		antiGravTrail.startColor = col;
		antiGravTrail.endColor = col;
		antiGravTrail.stopSystem();
		antiGravTrail.resetSystem();
	}

	public void disableAntiGravitySuperEffect()
	{
		antiGravitySuperEffectEnabled = false;
		antiGravityThrustSuperEffect.stopAllActions();
		antiGravityShieldSuperEffect.stopAllActions();
		IntervalAction stop = ScaleTo.action(0.5f, 0.0f);
		stop = EaseBounceOut.action(stop);
		antiGravityThrustSuperEffect.runAction(stop);

		stop = ScaleTo.action(0.5f, 0);
		stop = EaseBounceOut.action(stop);
		antiGravityShieldSuperEffect.runAction(stop);

		antiGravTrail.stopSystem();
	}

	/**
	 * Mega tier: run speed 2000, mega effect and common start; a flip jumps with exactly the run
	 * speed.
	 */
	public void enableAntiGravityMega()
	{
		antiGravityMegaEnabled = true;

		antiGravRunSpeed = GetActivity.m_bNormal ? 2000 : 2000;

		enableAntiGravityMegaEffect();
		enableAntiGravity();
	}

	public void disableAntiGravityMega()
	{
		antiGravityMegaEnabled = false;

		disableAntiGravityMegaEffect();

		disableAntiGravity();
	}

	/**
	 * Mega effect: thrust at full size with flicker, shield bounce, red trail.
	 */
	public void enableAntiGravityMegaEffect()
	{
		antiGravityMegaEffectEnabled = true;
		antiGravityThrustMegaEffect.stopAllActions();
		antiGravityShieldMegaEffect.stopAllActions();

		antiGravityThrustMegaEffect.setVisible(true);
		antiGravityThrustMegaEffect.setScale(1);
		IntervalAction start = ScaleTo.action(0.5f, 1.0f);
		start = EaseBounceOut.action(start);
		antiGravityThrustMegaEffect.runAction(antiGravityThrustMegaEffectAnimation);

		antiGravityShieldMegaEffect.setVisible(true);
		start = ScaleTo.action(0.5f, 1.0f);
		start = EaseBounceOut.action(start);
		antiGravityShieldMegaEffect.runAction(start);

		CCColorF col = new CCColorF();
		col.r = 1;
		col.g = 0;
		col.b = 0;
		col.a = 1;

		antiGravTrail.setVisible(true);
		antiGravTrail.startColor = col;
		antiGravTrail.endColor = col;
		antiGravTrail.stopSystem();
		antiGravTrail.resetSystem();
	}

	public void disableAntiGravityMegaEffect()
	{
		antiGravityMegaEffectEnabled = false;
		antiGravityThrustMegaEffect.stopAllActions();
		antiGravityShieldMegaEffect.stopAllActions();
		IntervalAction stop = ScaleTo.action(0.5f, 0.0f);
		stop = EaseBounceOut.action(stop);
		antiGravityThrustMegaEffect.runAction(stop);

		stop = ScaleTo.action(0.5f, 0);
		stop = EaseBounceOut.action(stop);
		antiGravityShieldMegaEffect.runAction(stop);

		antiGravTrail.stopSystem();
	}

	/**
	 * Stops both fireball emitters and clears the flag; tickNormal goes back to gravity on the
	 * next frame.
	 */
	public void disableFireball() {
		fireballSmoke.stopSystem();
		fireballFlame.stopSystem();
		fireball = false;
	}

	/**
	 * Restarts the super fireball the same way as enableFireball: stop, restart the emitters, then
	 * set the flag.
	 */
	public void enableSuperFireball()
	{
		// Makes repeated enables start the effect over.
		disableSuperFireball();

		superFireballSmoke.resetSystem();
		superFireballFlame.resetSystem();

		superFireball = true;
	}

	/**
	 * Built in the constructor; scheduled by the shield tier enables and unscheduled by their
	 * disables.
	 */
	Scheduler.Timer shieldTurboTimer = null;
	Scheduler.Timer shieldSuperTimer = null;
	Scheduler.Timer shieldMegaTimer = null;

	/**
	 * Regular shield: bounces up from scale 0 over half a second. Unlike the higher tiers it
	 * neither spins nor flips.
	 */
	public void enableShield()
	{
		shieldEnabled = true;
		shieldEffect.stopAllActions();
		// Visible before the grow, so the grow is seen.
		shieldEffect.setVisible(true);

		IntervalAction show = ScaleTo.action(0.5f, 1.0f);
		show = EaseBounceOut.action(show);
		shieldEffect.runAction(show);
	}

	public void disableShield()
	{
		shieldEnabled = false;
		shieldEffect.stopAllActions();
		IntervalAction hide = ScaleTo.action(0.5f, 0.0f);
		hide = EaseBounceOut.action(hide);
		shieldEffect.runAction(hide);
	}

	/**
	 * Turbo shield: grows with a bounce, spins 10 degrees every 0.1 s (100 degrees per second)
	 * forever, and starts the 0.05 s flip timer. The grow and the spin run together on the same
	 * sprite.
	 */
	public void enableShieldTurbo()
	{
		shieldTurboEnabled = true;

		shieldTurboEffect.stopAllActions();

		IntervalAction show = ScaleTo.action(0.5f, 1.0f);
		show = EaseBounceOut.action(show);
		shieldTurboEffect.runAction(show);

		// RepeatForever keeps spinning until stopAllActions in the disable.
		shieldTurboEffect.runAction(RepeatForever.action(RotateBy.action(0.1f,10f)));
		// The scheduler calls shieldTurboAdvanceFlip every 0.05 s from now on.
		Scheduler.sharedScheduler().schedule(shieldTurboTimer);

		shieldTurboEffect.setVisible(true);
	}

	/**
	 * Stops spin and grow, starts the shrink, hides the sprite and stops the flip timer.
	 */
	public void disableShieldTurbo()
	{
		shieldTurboEnabled = false;
		shieldTurboEffect.stopAllActions();
		IntervalAction hide = ScaleTo.action(0.5f, 0.0f);
		hide = EaseBounceOut.action(hide);
		shieldTurboEffect.runAction(hide);

		// Hidden at once, so the shrink started above runs unseen.
		shieldTurboEffect.setVisible(false);

		// Without this the timer would keep flipping a hidden sprite.
		Scheduler.sharedScheduler().unschedule(shieldTurboTimer);
	}

	/**
	 * Super shield: same grow, spin and flip timer as turbo, on its own sprite and timer.
	 */
	public void enableShieldSuper()
	{
		shieldSuperEnabled = true;

		shieldSuperEffect.stopAllActions();

		IntervalAction show = ScaleTo.action(0.5f, 1.0f);
		show = EaseBounceOut.action(show);
		shieldSuperEffect.runAction(show);

		shieldSuperEffect.runAction(RepeatForever.action(RotateBy.action(0.1f,10f)));
		Scheduler.sharedScheduler().schedule(shieldSuperTimer);

		shieldSuperEffect.setVisible(true);
	}

	/**
	 * Mirrors disableShieldTurbo for the super shield.
	 */
	public void disableShieldSuper()
	{
		shieldSuperEnabled = false;
		shieldSuperEffect.stopAllActions();
		IntervalAction hide = ScaleTo.action(0.5f, 0.0f);
		hide = EaseBounceOut.action(hide);
		shieldSuperEffect.runAction(hide);

		shieldSuperEffect.setVisible(false);
		Scheduler.sharedScheduler().unschedule(shieldSuperTimer);
	}

	/**
	 * Mega shield: same grow, spin and flip as turbo.
	 */
	public void enableShieldMega()
	{
		shieldMegaEnabled = true;

		shieldMegaEffect.stopAllActions();

		IntervalAction show = ScaleTo.action(0.5f, 1.0f);
		show = EaseBounceOut.action(show);
		shieldMegaEffect.runAction(show);

		shieldMegaEffect.runAction(RepeatForever.action(RotateBy.action(0.1f,10f)));
		Scheduler.sharedScheduler().schedule(shieldMegaTimer);

		shieldMegaEffect.setVisible(true);
	}

	/**
	 * Mirrors disableShieldTurbo for the mega shield.
	 */
	public void disableShieldMega()
	{
		shieldMegaEnabled = false;
		shieldMegaEffect.stopAllActions();
		IntervalAction hide = ScaleTo.action(0.5f, 0.0f);
		hide = EaseBounceOut.action(hide);
		shieldMegaEffect.runAction(hide);

		shieldMegaEffect.setVisible(false);
		Scheduler.sharedScheduler().unschedule(shieldMegaTimer);
	}

	/**
	 * Timer callback named in the constructor; every tier's callback advances the shared flip
	 * counter.
	 */
	public void shieldTurboAdvanceFlip(final float dt)
	{
		setShieldFlip(shieldTurboEffect);
	}

	public void shieldSuperAdvanceFlip(final float dt)
	{
		setShieldFlip(shieldSuperEffect);
	}

	public void shieldMegaAdvanceFlip(final float dt)
	{
		setShieldFlip(shieldMegaEffect);
	}

	/**
	 * Steps the flip state 0, 1, 2, 3 and back to 0 and mirrors the sprite to match, so one full
	 * cycle takes 0.2 s at the 0.05 s timer rate. While gameLayer.game.paused is set it does
	 * nothing, freezing the flip.
	 */
	public void setShieldFlip(AtlasSprite effect)
	{
		// Reads gameLayer, so it must not run after shutdown clears it; the shield disables
		// unschedule the timers.
		if (!gameLayer.game.paused)
		{
			// The counter is shared by every shield tier.
			shieldFlipState++;
			if (shieldFlipState==4) shieldFlipState = 0;

			switch (shieldFlipState)
			{
			case 0:
				//unflip
				effect.setFlipX(false);
				effect.setFlipY(false);
				break;
			case 1:
				//set flipx true flipy false
				effect.setFlipX(true);
				effect.setFlipY(false);
				break;
			case 2:
				//set flipx false flipy true
				effect.setFlipX(false);
				effect.setFlipY(true);
				break;
			case 3:
				//set both true
				effect.setFlipX(true);
				effect.setFlipY(true);
				break;
			}
		}
	}

	/**
	 * Only visibility changes; ballChainEnabled is not read anywhere else in this class.
	 */
	public void enableBallChain()
	{
		ballChainEnabled = true;
		ballChainEffect.setVisible(true);
	}

	public void disableBallChain()
	{
		ballChainEnabled = false;
		ballChainEffect.setVisible(false);
	}

	/**
	 * Regular boots: shows the effect and starts its flicker once. The check lets
	 * updateSpriteNormal call this on every rising frame without restarting anything.
	 */
	public void enableJumpBootsRegular()
	{
		// Guard against restarting the effect animation on each call.
		if (!jumpBootsRegularEnabled)
		{
			jumpBootsRegularEnabled = true;

			jumpBootsRegularEffect.setVisible(true);

			jumpBootsRegularEffect.stopAllActions();
			jumpBootsRegularEffect.runAction(jumpBootsRegularEffectAnimation);
		}
	}

	/**
	 * Turbo boots add a particle trail only once top speed is reached, and start the shared
	 * boost-loop sound.
	 */
	public void enableJumpBootsTurbo()
	{
		if (!jumpBootsTurboEnabled)
		{
			jumpBootsTurboEnabled = true;

			jumpBootsTurboEffect.setVisible(true);

			jumpBootsTurboEffect.stopAllActions();
			jumpBootsTurboEffect.runAction(jumpBootsTurboEffectAnimation);

			// Below top speed no trail is shown; triggerJumpBootsExplosion starts it once top
			// speed arrives.
			if (jumpBootsTopSpeed)
			{
				jumpBootsTurboTrail.resetSystem();
			}

			// The loop starts only if no loop id is held.
			playJumpBootsBoostLoop();
		}
	}

	/**
	 * Super boots follow the turbo pattern with their own effect and trail.
	 */
	public void enableJumpBootsSuper()
	{
		if (!jumpBootsSuperEnabled)
		{
			jumpBootsSuperEnabled = true;

			jumpBootsSuperEffect.setVisible(true);

			jumpBootsSuperEffect.stopAllActions();
			jumpBootsSuperEffect.runAction(jumpBootsSuperEffectAnimation);

			if (jumpBootsTopSpeed)
			{
				jumpBootsSuperTrail.resetSystem();
			}

			playJumpBootsBoostLoop();
		}
	}

	/**
	 * Mega boots also restart the mega smoke at top speed.
	 */
	public void enableJumpBootsMega()
	{
		if (!jumpBootsMegaEnabled)
		{
			jumpBootsMegaEnabled = true;

			jumpBootsMegaEffect.setVisible(true);

			jumpBootsMegaEffect.stopAllActions();
			jumpBootsMegaEffect.runAction(jumpBootsMegaEffectAnimation);

			if (jumpBootsTopSpeed)
			{
				jumpBootsMegaTrail.resetSystem();
				jumpBootsMegaSmoke.resetSystem();
			}

			playJumpBootsBoostLoop();
		}
	}

	/**
	 * Regular boots off: hides the effect and stops the explosion emitter if one exists. The
	 * regular tier never started the boost loop, so there is none to stop.
	 */
	public void disableJumpBootsRegular()
	{
		if (jumpBootsRegularEnabled)
		{
			jumpBootsRegularEnabled = false;
			jumpBootsRegularEffect.setVisible(false);
			jumpBootsRegularEffect.stopAllActions();

			// The explode emitter is created lazily, so it may not exist yet.
			if (jumpBootsExplode!=null) jumpBootsExplode.stopSystem();
		}
	}

	/**
	 * Turbo boots off: hides the effect, stops the trail and the explosion, and ends the boost
	 * loop.
	 */
	public void disableJumpBootsTurbo()
	{
		if (jumpBootsTurboEnabled)
		{
			jumpBootsTurboEnabled = false;
			jumpBootsTurboEffect.setVisible(false);
			jumpBootsTurboEffect.stopAllActions();

			jumpBootsTurboTrail.stopSystem();

			if (jumpBootsExplode!=null) jumpBootsExplode.stopSystem();

			// Stops the shared loop sound even if another boots tier flag is still set.
			stopJumpBootsBoostLoop();
		}
	}

	public void disableJumpBootsSuper()
	{
		if (jumpBootsSuperEnabled)
		{
			jumpBootsSuperEnabled = false;
			jumpBootsSuperEffect.setVisible(false);
			jumpBootsSuperEffect.stopAllActions();

			jumpBootsSuperTrail.stopSystem();

			if (jumpBootsExplode!=null) jumpBootsExplode.stopSystem();

			stopJumpBootsBoostLoop();
		}
	}

	/**
	 * Mega boots off also stops the smoke.
	 */
	public void disableJumpBootsMega()
	{
		if (jumpBootsMegaEnabled)
		{
			jumpBootsMegaEnabled = false;
			jumpBootsMegaEffect.setVisible(false);
			jumpBootsMegaEffect.stopAllActions();

			jumpBootsMegaTrail.stopSystem();
			jumpBootsMegaSmoke.stopSystem();

			if (jumpBootsExplode!=null) jumpBootsExplode.stopSystem();

			stopJumpBootsBoostLoop();
		}
	}

	/**
	 * Save-star mode: stop then restart its emitters, and set the flag that makes tickNormal climb
	 * at 1750 (2000).
	 */
	public void enableSaveStarFireball()
	{
		disableSaveStarFireball();

		saveStarFlame.resetSystem();
		saveStarSmoke.resetSystem();

		saveStarEnabled = true;
	}

	/**
	 * Stops the save-star emitters and clears the flag.
	 */
	public void disableSaveStarFireball()
	{
		saveStarFlame.stopSystem();
		saveStarSmoke.stopSystem();

		saveStarEnabled = false;
	}

	/**
	 * Stops both super-fireball emitters and clears the flag.
	 */
	public void disableSuperFireball() {
		superFireballSmoke.stopSystem();
		superFireballFlame.stopSystem();
		superFireball = false;
	}

	/**
	 * Switches to the large balloon. It brings the satellite manager back on screen,
	 * re-initialises every satellite, hides the player and shows the balloon, sets both balloon
	 * flags, holds steering with playerAnimating and slows sideways speed. After the grow
	 * animation and a 0.25 s delay, balloonLargeSatelliteCallback spreads the satellites.
	 */
	public void enableLargeBalloon()
	{
		// Undoes the off-screen (-50, -50) position that reloadAnimations gives the satellite
		// manager.
		gameLayer.satelliteMgr.setPosition(0,0);

		//reset all satellites
		for (int i=0;i<maxSatellites;i++)
		{
			// All six satellites are re-initialised, whether or not they are in use.
			satellites[i].init();
		}

		// The balloon sprite replaces the player sprite while the balloon is on.
		currentFrame.setVisible(false);
		balloon.setVisible(true);

		// Both flags are set; radius, width, height and isInvincible then use the balloon values.
		balloonEnabled = true;
		balloonLargeEnabled = true;

		// Held until balloonLargeCallback at the end of the grow animation.
		playerAnimating = true;

		// Sideways speed scale drops from 1000 to 375 (1500 to 550).
		maxVelocityX = GetActivity.m_bNormal ? 375 : 550;

		balloon.stopAllActions();
		balloon.setScale(1);

		// Stopping before resetting restarts the balloon trail cleanly.
		disableBalloonTrail();
		balloonTrail.resetSystem();

		// The satellite callback runs after the grow sequence and a further 0.25 s.
		balloon.runAction(Sequence.actions(balloonLargeEnableAnimation,DelayTime.action(0.25f),CallFunc.action(this, "balloonLargeSatelliteCallback")));
	}

	/**
	 * Small balloon: the same switch as the large one without the satellites or the pop;
	 * balloonCallback clears playerAnimating after the grow.
	 */
	public void enableBalloon()
	{
		currentFrame.setVisible(false);
		balloon.setVisible(true);

		balloonEnabled = true;

		playerAnimating = true;

		maxVelocityX = GetActivity.m_bNormal ? 375 : 550;

		balloon.stopAllActions();
		balloon.setScale(1);

		disableBalloonTrail();
		balloonTrail.resetSystem();

		// balloonEnableAnimation is the single Sequence object built in initAnimations.
		balloon.runAction(balloonEnableAnimation);
	}

	/**
	 * The regular tier uses the small balloon; turbo, super and mega all use the large one.
	 */
	public void enableBalloonRegular()
	{
		enableBalloon();
	}

	/**
	 * Turbo, super and mega balloons behave the same here.
	 */
	public void enableBalloonTurbo()
	{
		enableLargeBalloon();
	}

	public void enableBalloonSuper()
	{
		enableLargeBalloon();
	}

	public void enableBalloonMega()
	{
		enableLargeBalloon();
	}

	/**
	 * Starts the small-balloon shrink. balloonEnabled stays set until balloonDisableCallback, so
	 * the balloon size and protection last through the animation. Sideways speed is restored at
	 * once.
	 */
	public void disableBalloon()
	{
		// Holds steering frames until the shrink callback.
		playerAnimating = true;
		balloon.stopAllActions();
		disableBalloonTrail();
		balloonTrail.stopSystem();
		// Restored now, and again in the callback.
		maxVelocityX = GetActivity.m_bNormal ? 1000 : 1500;
		balloon.runAction(balloonDisableAnimation);
	}

	public void disableBalloonRegular()
	{
		disableBalloon();
	}

	/**
	 * Starts the reverse pop for the large balloon; sideways speed stays slow until
	 * balloonLargeDisableCallback. The balloon trail is stopped but the balloon flags stay set
	 * until then.
	 */
	public void disableLargeBalloon()
	{
		playerAnimating = true;
		balloon.stopAllActions();
		balloon.setScale(1);
		disableBalloonTrail();
		// The callback at the end of this sequence ends the balloon state and releases the
		// satellites.
		balloon.runAction(balloonLargeDisableAnimation);
	}

	public void disableBalloonTurbo()
	{
		disableLargeBalloon();
	}

	public void disableBalloonSuper()
	{
		disableLargeBalloon();
	}

	public void disableBalloonMega()
	{
		disableLargeBalloon();
	}

	/**
	 * Named in the CallFunc that the balloon tap schedules 0.3 s after each tap.
	 */
	public void disableBalloonTrail()
	{
		balloonTrail.stopSystem();
	}

	/**
	 * Called at the end of the small-balloon grow; steering frames may show again.
	 */
	public void balloonCallback()
	{
		playerAnimating = false;
	}

	/**
	 * Called at the end of the large-balloon grow, before the satellite delay.
	 */
	public void balloonLargeCallback()
	{
		playerAnimating = false;
	}

	/**
	 * Spreads the satellites evenly, 360 / count degrees apart. Integer division is exact for
	 * every count up to six: four satellites sit at 0, 90, 180 and 270, five at 72-degree steps.
	 * With no satellites the loop body never runs, so the division is never reached.
	 */
	public void balloonLargeSatelliteCallback()
	{
		for (int i=0;i<satelliteCount;i++)
		{
			// The second argument passes 0 as the starting distance travelled.
			satellites[i].enableWithAngle((360/(satelliteCount))*i, 0);
		}

		// The pop sound plays even when no satellites exist.
		SafeAudio.sharedManager().safePlayEffect("sfx_balloon_satpop01");
	}

	/**
	 * Ends the small balloon: shows the player again, clears both balloon flags and gives a 750
	 * upward jump. Passing this rather than a collectable means no boots sounds play.
	 */
	public void balloonDisableCallback()
	{
		playerAnimating = false;
		maxVelocityX = GetActivity.m_bNormal ? 1000 : 1500;

		currentFrame.setVisible(true);
		balloon.setVisible(false);

		balloonEnabled = false;
		balloonLargeEnabled = false;
		// The jump is applied after the flags are cleared, so the jump code sees a normal player.
		jumpWithStrength(750, this);
	}

	/**
	 * Ends the large balloon the same way, then disables each satellite in use.
	 */
	public void balloonLargeDisableCallback()
	{
		playerAnimating = false;
		maxVelocityX = GetActivity.m_bNormal ? 1000 : 1500;

		currentFrame.setVisible(true);
		balloon.setVisible(false);

		balloonEnabled = false;
		balloonLargeEnabled = false;
		jumpWithStrength(750, this);

		// satelliteCount is left as it is; only the satellites are disabled.
		for (int i=0;i<satelliteCount;i++)
		{
			satellites[i].disable();
		}
	}

	/**
	 * Adds one satellite, up to maxSatellites, and re-spreads all of them evenly. The angle
	 * travelled by the first satellite is handed to each, so they keep turning in step instead of
	 * restarting.
	 */
	public void addBalloonSatellite()
	{
		// At six satellites a call does nothing, not even the sound.
		if (satelliteCount<(maxSatellites))
		{
			satelliteCount++;

			// Read from the first satellite before any angles change.
			float travelled = satellites[0].angleTravelled;

			// spread all satellites evenly around the balloon
			for (int i=0;i<satelliteCount;i++)
			{
				PlayerSatellite satellite = satellites[i];

				// Going from two to three satellites moves them to 0, 120 and 240.
				float angle = (360/(satelliteCount))*i;

				// The shared travelled value keeps the whole group's rotation phase.
				satellite.setAngle(angle,travelled);
			}

			SafeAudio.sharedManager().safePlayEffect("sfx_balloon_satpop01");
		}
	}

	public void balloonTouch()
	{
	}

	/**
	 * Touch moves are ignored; returning false leaves the event unhandled here.
	 */
	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	/**
	 * Starts the run: allows floor jumps, stops node actions, launches with strength 1750 and a
	 * pink star trail, plays the big-boost sound and lets the game load stages. With multiplier 1
	 * the launch is 1750, above fastVelocityY 750, so updateSpriteNormal enters the boost state.
	 * In the other mode 1.5 × 1750 = 2625, under the 2750 cap.
	 */
	public void firstJump()
	{
		// From now on a floor touch calls jump, and stage 1 stops using walk animations.
		startedJumping = true;

		// Cancels actions scheduled on this node before the launch.
		stopAllActions();

		// Passes this as the jump type, so no boots sounds play.
		jumpWithStrength(1750,this);

		// Colour components are fractions from 0 to 1.
		CCColorF col = new CCColorF();
		col.r = 0.992156f;
		col.g = 0.278431f;
		col.b = 0.415686f;
		col.a = 1f;

		enableStarTrailWithColor(col);

		SafeAudio.sharedManager().safePlayEffect("sfx_starpickup_bigboost");

		// Stage loading is allowed from the first jump onward.
		gameLayer.game.allowLoadStages = true;
	}

	/**
	 * Touch handling by mode. On the floor a touch jumps once firstJump has run. With a balloon, a
	 * tap away from the player lifts it 750 and pops the balloon, at most once per active trail.
	 * In anti-gravity, a touch in mid-air flips to the other wall and one on a wall hops off.
	 * Always returns false.
	 */
	public boolean ccTouchesBegan(MotionEvent event) {

		// Exact floor equality, the same standing test that tickNormal maintains.
		if (getPositionY()==floor)
		{
			// Before firstJump a floor touch does nothing here.
			if (startedJumping) jump();
		} else
		if (balloonEnabled && !balloonTrail.getActive())
		{
			// Screen coordinates are converted to GL space and then into the layer's space by
			// removing the layer's vertical offset, because the layer scrolls with the climb.
			CCPoint convertedPoint = Director.sharedDirector().convertToGL(event.getX(), event.getY());
			// Only y is corrected, because the layer moves vertically.
			convertedPoint.y -= gameLayer.getPositionY();//set to parent

			// x and y hold the squared integer offsets from the player.
			int x = (int)(convertedPoint.x - getPositionX());
			x *= x;
			int y = (int)(convertedPoint.y - getPositionY());
			y *= y;
			// The test squares the sum of squared offsets, so nearly any tap passes: 3 units to
			// the side gives 81 and passes, 2 units gives 16 and fails.
			if ( ((x + y) * (x + y)) > 20 )
			{
				// Chooses one of two tap sounds, 1 or 2.
				int id = (Game.rand.nextInt(2))+1;

				SafeAudio.sharedManager().safePlayEffect("sfx_balloontouch0"+id);
				jumpWithStrength(750, this);

				// Scale is reset before the pop so taps that follow each other do not grow the
				// balloon.
				balloon.setScale(1);

				balloonTrail.resetSystem();

				IntervalAction popUp = ScaleTo.action(0.15f, 1.2f);
				IntervalAction popDown = ScaleTo.action(0.15f, 1.0f);

				balloon.runAction(Sequence.actions(popUp, popDown));
				// The trail stops 0.3 s after the tap; while it is active further taps are ignored
				// by the getActive check.
				runAction(Sequence.actions(DelayTime.action(0.3f),CallFunc.action(this, "disableBalloonTrail")));

				AchievementManager.getInstance().unlock(32);
			}
		} else
		if (antiGravityEnabled())
		{
			// Flip only in mid-air: on a wall x is exactly 24 or 296, outside 25 to 295, so wall
			// touches go to the hop branch below.
			if (getPositionX() >= (GetActivity.m_bNormal ? 25 : 37) && getPositionX() <= (GetActivity.m_bNormal ? 295 : 443) && !flippingGravity)
			{
				// Pushes toward the new wall at 750 before agDir changes. From the left wall
				// (agDir -1) this gives +750, toward the right wall.
				velocity.x = -agDir*750;
				// Gravity now pulls toward the other wall.
				agDir = -agDir;

				// Tells updateSpriteAntiGravity to switch frame and rotation on the next update.
				antiTouch = true;

				currentFrame.stopAllActions();

				// Higher tiers add an upward jump: turbo 1.25 × 1200 = 1500, super 1.125 × 1500 =
				// 1687.5 and mega 2000; the regular tier only plays a sound.
				if (antiGravityTurboEnabled)
				{
					jumpWithStrength(antiGravRunSpeed*1.25f, this);
					SafeAudio.sharedManager().safePlayEffect("sfx_starpickup");
				} else
				if (antiGravitySuperEnabled)
				{
					jumpWithStrength(antiGravRunSpeed*1.125f, this);
					SafeAudio.sharedManager().safePlayEffect("sfx_starpickup");
				} else
				if (antiGravityMegaEnabled)
				{
					jumpWithStrength(antiGravRunSpeed, this);
					SafeAudio.sharedManager().safePlayEffect("sfx_starpickup_bigboost");
				} else
				{
					SafeAudio.sharedManager().safePlayEffect("sfx_jump");
				}

				// Blocks further flips until the player lands on a wall.
				flippingGravity = true;
			} else
			{
				// A wall touch, or a mid-air touch during a flip, lands here, and only touches
				// with no flip in progress act.
				if (!flippingGravity)
				{
					// Leaving the wall pauses the run loop; tickAntiGravity resumes it on contact.
					running = false;
					// runLoop is -1 after disableAntiGravity, so nothing is paused then.
					if (runLoop>=0) SafeAudio.sharedManager().pauseSound(runLoop);

					SafeAudio.sharedManager().safePlayEffect("sfx_jump");
					// Hops off the wall at 750 without flipping, so the sideways pull brings the
					// player back to the same wall.
					velocity.x = -agDir*750;
				}
			}
		}

		return false;
	}

	/**
	 * Cancelled and ended touches are ignored.
	 */
	public boolean ccTouchesCancelled(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}

	/**
	 * Floor jump: adds fastVelocityY to vertical speed without using jumpWithStrength, so the cap
	 * is applied only by tickNormal's clamp on the next frame. It plays the jump animation with
	 * playerAnimating held until jumpBootsCallback, counts jumps for achievement 1 and resets the
	 * walk distance.
	 */
	public void jump() {
		// From rest this gives 750 (1250), exactly fastVelocityY and so not above it;
		// updateSpriteNormal treats it as a normal rise.
		velocity.y += fastVelocityY;

		// Stops actions on the node, not on currentFrame.
		stopAllActions();

		// Held until jumpBootsCallback at the end of the jump animation.
		playerAnimating = true;
		currentFrame.runAction(jumpAnimation);

		// The count is never reset in this class, so the equality test fires once, on the tenth
		// jump.
		achievementJumpCount++;
		if (achievementJumpCount==10)AchievementManager.getInstance().unlock(1);
		// Walking distance counts only an unbroken stretch on the floor.
		achievementWalkDistance = 0;

		gameLayer.game.allowLoadStages = true;
	}

	/**
	 * Achievement counters; resetPlayer zeroes the star and coin counts but not the jump count.
	 */
	int achievementStarsCollected;
	public int achievementCoinsCollected;
	int achievementJumpCount;

	/**
	 * Undoes fallToDeath's visuals: a state that lets tickNormal clamp to the floor and
	 * updateSpriteNormal run again, this node visible and the tumble hidden. currentFrame is not
	 * made visible here; the star-boost callers do that.
	 */
	public void saveFromDeath()
	{
		playerState = PlayerState.kPlayerStateNone;
		setVisible(true);
		death.setVisible(false);
	}

	/**
	 * Start the lucky block particle explosion
	 */
	public void luckyBlastAtOrigin(CCPoint origin, int maxRadius, int tier) {
		// Starts a lucky blast: stores the maximum radius and origin, zeroes the ring and picks
		// what collectables turn into. A coin-or-star coin flip is made every time, then the tier
		// picks the pools: tier 1 gives 2x coins or any of five star types, tiers 2 and 3 give
		// either coin and star types 1 to 3, tier 4 gives 5x coins or pink stars.
		lbMaxRadius = maxRadius;
		luckyBlasting = true;
		// The origin is kept by reference; tiers 3 and 4 later replace it with the player's
		// position point.
		lbOrigin = origin;
		lbLastRadius = 0;
		lbCurrentRadius = 0;
		// Any other tier leaves the previous coin and star types in place.
		lbTier = tier;

		// 0 picks stars, 1 picks coins.
		lbColType = Game.rand.nextInt(2);

		// Star type 3 means a random star from the layer, so tier 1 can pick any colour while
		// tiers 2 and 3 draw from types 1 to 3.
		if (lbTier==1)
		{
			lbCoinType = 0;
			lbStarType = Game.rand.nextInt(5);
		} else
		if (lbTier==2)
		{
			lbCoinType = Game.rand.nextInt(2);
			lbStarType = Game.rand.nextInt(3)+1;
		} else
		if (lbTier==3)
		{
			lbCoinType = Game.rand.nextInt(2);
			lbStarType = Game.rand.nextInt(3)+1;
		} else
		if (lbTier==4)
		{
			// Tier 4 always uses the 5x coin pool and pink stars.
			lbCoinType = 1;
			lbStarType = 4;
		}
	}

	/**
	 * Needed to end tier 3 and 4 blasts, which keep sweeping at full radius.
	 */
	public void stopLuckyBlasting() {
		luckyBlasting = false;
	}

	/**
	 * Adds points scaled by the multiplier: multiplier 2 and value 50 add 100 to baseScore.
	 */
	public void addToScore(int scoreValue)
	{
		baseScore += scoreMultiplier * scoreValue;
	}

	/**
	 * Score is baseScore plus the whole part of highestY: 500 and 1234.7 give 1734. The UI is told
	 * only when the value changes.
	 */
	public void updateScore()
	{
		int s = baseScore + (int)highestY;
		// Skips the UI call when nothing changed.
		if (score != s)
		{
			score = s;
			gameLayer.game.uiLayer.setScore(score);
		}
	}

	/**
	 * Pool choices made by luckyBlastAtOrigin and read in tick's lucky-blast sweep.
	 */
	int lbColType;
	int lbCoinType;
	int lbStarType;
	int lbTier;

	/**
	 * Starts a jump-boots blast ring at origin, growing at speed up to maxRadius.
	 */
	public void jumpBootsExplodeAtOrigin(CCPoint origin, float maxRadius, float speed) {
		jbMaxRadius = maxRadius;
		jumpBootsExploding = true;
		jbOrigin = origin;
		jbLastRadius = 0;
		jbCurrentRadius = 0;
		jbSpeed = speed;
	}

	/**
	 * Jump-boots ring: growth speed, last and current radius, maximum and fixed origin.
	 */
	float jbSpeed;
	float jbLastRadius;
	float jbCurrentRadius;
	float jbMaxRadius;
	CCPoint jbOrigin;

	/**
	 * Particle speed that grows by 0.4 times maxVelocityY with each boost below the ceiling; it
	 * sets both the burst's particle speed and the blast ring's speed.
	 */
	public float jumpBootParticleSpeed;

	/**
	 * Restarts the chain timer from now and zeroes the chain coin count.
	 */
	public void resetJumpBootChain()
	{
		jumpBootTime = System.currentTimeMillis();
		jumpBootCoinCount = 0;
	}

	/**
	 * Set to the time of the last boost at the end of triggerJumpBootsExplosion.
	 */
	long lastJumpBootBoost;

	/**
	 * One jump-boots boost. It extends the chain, and below the ceiling it raises jumpMultiplier
	 * and the speed cap. At the ceiling it marks top speed and plays the tier's scream once. It
	 * then launches the player, creates or restarts the explosion emitter in the tier's texture
	 * and colour, and starts a blast ring that matches the burst. Example: multiplier 1 with
	 * interval 0.25 becomes 1.25, the cap 937.5 and the particle speed grows by 375.
	 */
	public void triggerJumpBootsExplosion()
	{
		long now = System.currentTimeMillis();
		// One more hit is needed for the next chain.
		jumpBootChainTarget++;
		// Each boost allows 0.5 more before tickNormal resets the chain.
		jumpBootTimeLimit+=0.5f;

		resetJumpBootChain();

		// Once the count equals the ceiling it stops growing, and later boosts only relaunch and
		// burst.
		if (jumpBootsBoostCount != jumpBootsMaxBoostCount)
		{
			jumpBootsBoostCount++;
			jumpMultiplier += jumpMultiplierInterval;
			// The raised cap is eased back toward targMaxVelocityY by tickNormal at 1000 (1500)
			// per second.
			maxVelocityY = jumpMultiplier*750;
			// Each boost below the ceiling makes later bursts faster.
			jumpBootParticleSpeed += (maxVelocityY*0.4f);
		}

		// This also runs on boosts after the ceiling is reached; the jumpBootsTopSpeed checks keep
		// the scream from repeating.
		if (jumpBootsBoostCount==jumpBootsMaxBoostCount)
		{
			if (jumpBootsSuperEnabled)
			{
				if (!jumpBootsTopSpeed) SafeAudio.sharedManager().safePlayEffect("sfx_jumpboots_scream");
			} else
			if (jumpBootsMegaEnabled)
			{
				if (!jumpBootsTopSpeed) SafeAudio.sharedManager().safePlayEffect("sfx_jumpboots_scream2");
				jumpBootsMegaSmoke.resetSystem();
			}
			// Once set, the turbo, super and mega enables start their trails.
			jumpBootsTopSpeed = true;
		}

		// Setting -1 guarantees that jumpWithStrength's "only raise" check applies the launch even
		// when already climbing fast.
		velocity.y = -1;
		jumpWithStrength(750, this);

		// A live burst is stopped before being reconfigured and restarted below.
		if (jumpBootsExplode!=null) jumpBootsExplode.stopSystem();
		// Created on the first boost and added to the game layer.
		if (jumpBootsExplode==null)
		{
			jumpBootsExplode = ParticleJumpBootsExplode.node();
			gameLayer.addChild(jumpBootsExplode);
		}

		// Re-enabling the current tier is harmless because of the enable guards; only the trail
		// and sound are new here.
		if (jumpBootsTurboEnabled)
		{
			enableJumpBootsTurbo();

			if (jumpBootsTopSpeed)
			{
				jumpBootsTurboTrail.resetSystem();
			}

			SafeAudio.sharedManager().safePlayEffect("sfx_jumpboots_boost_turbo");

			// Turbo bursts use the green particle texture and fade to green.
			jumpBootsExplode.texture = TextureManager.sharedTextureManager().addImage("Effects/powerup-jump-part-turbo.png");

			CCColorF col = new CCColorF();
			col.r = 0;
			col.g = 1;
			col.b = 0;
			col.a = 1;

			jumpBootsExplode.endColor = col;
		} else
		if (jumpBootsSuperEnabled)
		{
			enableJumpBootsSuper();

			if (jumpBootsTopSpeed)
			{
				jumpBootsSuperTrail.resetSystem();
			}

			SafeAudio.sharedManager().safePlayEffect("sfx_jumpboots_boost_super");

			jumpBootsExplode.texture = TextureManager.sharedTextureManager().addImage("Effects/powerup-jump-part-super.png");

			CCColorF col = new CCColorF();
			col.r = 1;
			col.g = 0;
			col.b = 1;
			col.a = 1;

			jumpBootsExplode.endColor = col;
		} else
		if (jumpBootsMegaEnabled)
		{
			enableJumpBootsMega();

			if (jumpBootsTopSpeed)
			{
				jumpBootsMegaTrail.resetSystem();
			}

			SafeAudio.sharedManager().safePlayEffect("sfx_jumpboots_boost_mega");

			jumpBootsExplode.texture = TextureManager.sharedTextureManager().addImage("Effects/powerup-jump-part-mega.png");

			CCColorF col = new CCColorF();
			col.r = 1;
			col.g = 0;
			col.b = 0;
			col.a = 1;

			jumpBootsExplode.endColor = col;
		}

		// Particle size grows 0.3 per boost from 4: the first boost gives 4, the fifth 5.2.
		jumpBootsExplode.startSize = 4+((jumpBootsBoostCount-1)*0.3f);
		// Speed varies 10 percent either way around 90 percent of the base, so particles reach at
		// most the base speed.
		jumpBootsExplode.speed = jumpBootParticleSpeed*0.9f;
		jumpBootsExplode.speedVar = jumpBootParticleSpeed*0.1f;

		jumpBootsExplode.setPosition(getPosition());
		jumpBootsExplode.resetSystem();

		// The ring's maximum is particle speed times the longest particle lifetime, so it reaches
		// as far as any particle can travel.
		jumpBootsExplodeAtOrigin(getPosition(), jumpBootParticleSpeed*(jumpBootsExplode.life+jumpBootsExplode.lifeVar), jumpBootParticleSpeed);

		// Recorded after everything else is set up.
		lastJumpBootBoost = now;
	}

	/**
	 * Spends one stored save star to rescue the player: only in the air, outside anti-gravity,
	 * before game over, with a star in stock and no save star already running. It sets the
	 * save-star power-up, takes a star from the stock, updates the UI, sets the state back to
	 * playing and restores the player sprite.
	 */
	public void triggerStarBoost(final Object sender) {
		// A player standing on the floor, in anti-gravity or after game over gets no rescue.
		if(position_.y != floor && !antiGravityEnabled() && !gameLayer.game.isGameOver) {
			// The stock check and !saveStarEnabled keep a second trigger from spending another
			// star.
			if(PlayerSettings.sharedInstance().saveStars > 0 && !saveStarEnabled) {
				usedSaveStar = true;
				gameLayer.game.setCurrentPowerup(new PUSaveStar());
				// The stock is reduced before the UI reads it on the next line.
				PlayerSettings.sharedInstance().useSaveStar();
				gameLayer.game.uiLayer.setStars(PlayerSettings.sharedInstance().saveStars);
				gameLayer.game.uiLayer.resetSaveMe();
				gameLayer.game.setGameState(GameStates.kGameStatePlaying);
				// saveFromDeath resets the state so updateSpriteNormal, called just after, picks a
				// frame again.
				saveFromDeath();
				updateSpriteNormal();
				currentFrame.setVisible(true);
			}
		}
    }

	/**
	 * Same rescue as triggerStarBoost but without the stock check or spending a star.
	 */
	public void triggerStarBoostNoPay(Object sender) {
		if(position_.y != floor && !antiGravityEnabled() && !gameLayer.game.isGameOver) {
			if(!saveStarEnabled) {
				usedSaveStar = true;
				gameLayer.game.setCurrentPowerup(new PUSaveStar());
				gameLayer.game.uiLayer.resetSaveMe();
				gameLayer.game.setGameState(GameStates.kGameStatePlaying);
				saveFromDeath();
				updateSpriteNormal();
				currentFrame.setVisible(true);
			}
		}
    }

	/**
	 * Sound id of the boots boost loop; 0 means no loop is playing.
	 */
	int jumpBootsBoostLoop = 0;

	/**
	 * Starts the looping boost sound only when none is held, so the several boots tiers share one
	 * loop.
	 */
	public void playJumpBootsBoostLoop()
	{
		if (jumpBootsBoostLoop==0) jumpBootsBoostLoop = SafeAudio.sharedManager().safePlayEffect("sfx_boostloop",1.0f,0.0f,1.0f,true);
	}

	/**
	 * Stops the loop and clears the id so the next enable can start it again.
	 */
	public void stopJumpBootsBoostLoop()
	{
		if (jumpBootsBoostLoop !=0)
		{
			SafeAudio.sharedManager().stopSound(jumpBootsBoostLoop);
			jumpBootsBoostLoop = 0;
		}
	}

	/**
	 * Releases the player: drops references to the owner, layer, states, animations and points,
	 * shuts down the managers, emitters and listed sprites, then nulls them. Nothing here may be
	 * used afterward; tick, the timers and touch handling would all meet null fields.
	 */
	@Override
	public void shutdown()
	{
		// References are dropped first, and the nodes are shut down below before their fields are
		// cleared.
		m_Owner = null;
		gameLayer = null;
		playerState = null;
		playerAntiGravityState = null;
		idleAnimation = null;
		walkAnimation = null;
		runAnimation = null;
		walkAnimationRev = null;
		runAnimationRev = null;
		jumpAnimation = null;
		fallAnimation = null;
		boostAnimation = null;
		boostOverAnimation = null;
		jumpRect = null;
		jumpOffset = null;
		velocity = null;
		repelVelocity = null;
		lastPosition = null;

		// Each node is handed to CocosNode.shutdownObject while the field still refers to it.
		CocosNode.shutdownObject(playerMgr);
		CocosNode.shutdownObject(gameMgr);
		CocosNode.shutdownObject(magnetMgr);
		CocosNode.shutdownObject(starTrail);
		CocosNode.shutdownObject(antiGravTrail);
		CocosNode.shutdownObject(fireballSmoke);
		CocosNode.shutdownObject(fireballFlame);
		CocosNode.shutdownObject(superFireballSmoke);
		CocosNode.shutdownObject(superFireballFlame);
		CocosNode.shutdownObject(balloonTrail);
		CocosNode.shutdownObject(saveStarFlame);
		CocosNode.shutdownObject(saveStarSmoke);
		CocosNode.shutdownObject(jumpBootsTurboTrail);
		CocosNode.shutdownObject(jumpBootsSuperTrail);
		CocosNode.shutdownObject(jumpBootsMegaTrail);
		CocosNode.shutdownObject(jumpBootsMegaSmoke);
		CocosNode.shutdownObject(jumpBootsExplode);
		CocosNode.shutdownObject(currentFrame);
		CocosNode.shutdownObject(balloon);
		CocosNode.shutdownObject(death);
		CocosNode.shutdownObject(shieldEffect);
		CocosNode.shutdownObject(jumpBootsRegularEffect);
		CocosNode.shutdownObject(jumpBootsTurboEffect);
		CocosNode.shutdownObject(jumpBootsSuperEffect);
		CocosNode.shutdownObject(jumpBootsMegaEffect);
		CocosNode.shutdownObject(ballChainEffect);
		CocosNode.shutdownObject(magnetEffect);
		CocosNode.shutdownObject(umbrellaEffect);
		CocosNode.shutdownObject(antiGravityThrustEffect);

		// Fields are cleared only after their nodes are shut down, so each shutdown call receives
		// the live node.
		playerMgr = null;
		gameMgr = null;
		magnetMgr = null;
		starTrail = null;
		antiGravTrail = null;
		fireballSmoke = null;
		fireballFlame = null;
		superFireballSmoke = null;
		superFireballFlame = null;
		balloonTrail = null;
		saveStarFlame = null;
		saveStarSmoke = null;
		jumpBootsTurboTrail = null;
		jumpBootsSuperTrail = null;
		jumpBootsMegaTrail = null;
		jumpBootsMegaSmoke = null;
		jumpBootsExplode = null;
		currentFrame = null;
		balloon = null;
		death = null;
		shieldEffect = null;
		jumpBootsRegularEffect = null;
		jumpBootsTurboEffect = null;
		jumpBootsSuperEffect = null;
		jumpBootsMegaEffect = null;
		ballChainEffect = null;
		magnetEffect = null;
		umbrellaEffect = null;
		antiGravityThrustEffect = null;
	}
}
