/*
 * Holds the collectable sources for a stage of play: three static block managers shared by all
 * stages, a per-stage list of collectable patterns, enemy and bad-item manager lists, and a static
 * power-up list built from the player's owned tiers. The static init(layer) has to run first: it
 * stores the game layer that every later AddCollectable, AddPattern and addPowerup call hands on,
 * creates the fireball managers and builds the power-up list. A subclass constructor then calls
 * initWithGameLayer, which creates the empty lists and fills the patterns from a plist asset or
 * from built-in patterns. Gameplay draws patterns, enemies, bad items and power-ups through the
 * getRandom methods, and shutdown releases the managers and lists.
 */
package com.miromex.stages;

import com.miromex.GetActivity;
import com.miromex.PlayerSettings;
import com.miromex.SettingsManager;
import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMBadStop;
import com.miromex.collectable.CMBounceBlock;
import com.miromex.collectable.CMBreakBlock;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.CMEnemyVertical;
import com.miromex.collectable.CMSpikeBlock;
import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.collectable.powerups.CMAntiGravity;
import com.miromex.collectable.powerups.CMAntiGravityMega;
import com.miromex.collectable.powerups.CMAntiGravitySuper;
import com.miromex.collectable.powerups.CMAntiGravityTurbo;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.collectable.powerups.CMBalloon;
import com.miromex.collectable.powerups.CMBalloonMega;
import com.miromex.collectable.powerups.CMBalloonSuper;
import com.miromex.collectable.powerups.CMBalloonTurbo;
import com.miromex.collectable.powerups.CMFireBallNormal;
import com.miromex.collectable.powerups.CMFireBallSuper;
import com.miromex.collectable.powerups.CMJumpBoots;
import com.miromex.collectable.powerups.CMJumpBootsMega;
import com.miromex.collectable.powerups.CMJumpBootsSuper;
import com.miromex.collectable.powerups.CMJumpBootsTurbo;
import com.miromex.collectable.powerups.CMLuckyBlast;
import com.miromex.collectable.powerups.CMLuckyBlastMega;
import com.miromex.collectable.powerups.CMLuckyBlastSuper;
import com.miromex.collectable.powerups.CMLuckyBlastTurbo;
import com.miromex.collectable.powerups.CMMagnet;
import com.miromex.collectable.powerups.CMMagnetMega;
import com.miromex.collectable.powerups.CMMagnetSuper;
import com.miromex.collectable.powerups.CMMagnetTurbo;
import com.miromex.collectable.powerups.CMShield;
import com.miromex.collectable.powerups.CMShieldMega;
import com.miromex.collectable.powerups.CMShieldSuper;
import com.miromex.collectable.powerups.CMShieldTurbo;
import com.miromex.collectable.powerups.CMUmbrella;
import com.miromex.collectable.powerups.CMUmbrellaMega;
import com.miromex.collectable.powerups.CMUmbrellaSuper;
import com.miromex.collectable.powerups.CMUmbrellaTurbo;
import com.miromex.gameplay.Game;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.patterns.CollectablePattern;
import com.miromex.patterns.CollectablePatternObject;
import com.miromex.patterns.FilePattern;
import com.miromex.tools.PListLoader;
import com.miromex.tools.SingleDictionary;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

public class Stage
{
	/**
	 * These block managers are static, so every Stage instance shares the same three objects; the
	 * getters below rewrite their type on each call rather than creating new managers.
	 */
	final static CMBounceBlock bounceBlockMgr = new CMBounceBlock();
	final static CMSpikeBlock spikeBlockMgr = new CMSpikeBlock();
	final static CMBreakBlock breakBlockMgr = new CMBreakBlock();

	/**
	 * Set by init and cleared by shutdown; every manager and pattern added through this class is
	 * initialised with it, so init must run before a stage is constructed.
	 */
	static GameLayer gameLayer;

	public int nBlockType = 0; 	// block type handed to the block managers when no plist type is set

	String blockBounce;
	String blockBreak;
	String blockSpike;
	/**
	 * Each manager list is sampled uniformly by the getRandom methods, and an empty list makes
	 * those methods return null.
	 */
	Vector<CollectableManager> badItemMgrs;
	CMEnemyVertical enemyVerticalMgr;
	CMEnemyHorizontal enemyHorizontalMgr;
	CMEnemyStationary enemyStationaryMgr;
	CMBadFallFaster ballAndChainMgr;
	public static CMFireBallNormal fireballNormalMgr;
	public static CMFireBallSuper fireballSuperMgr;
	CMBadStop badStopMgr;
	CMBadLosePowerups cloudMgr;

	/**
	 * True between init and shutdown; resetPowerupManagers does nothing while it is false.
	 */
	static public boolean bInited = false;

	/**
	 * Static and rebuilt by resetPowerupManagers: the two fireball managers plus at most one tier
	 * for each of the seven power-up kinds.
	 */
	static Vector<CollectableManager> powerupMgrs;
	
	/**
	 * Binds the manager to the current static game layer before appending it; before init or after
	 * shutdown that layer is null.
	 */
	public static void AddCollectable(Vector<CollectableManager> arr, CollectableManager mgr)
	{
	 mgr.initWithGameLayer(gameLayer);
	 arr.add(mgr);
	}
	
	/**
	 * Maps each power-up kind to the single tier manager chosen for it, so other code can look up
	 * the manager for a kind; only owned kinds get an entry.
	 */
	static Hashtable<CollectablePatternObject.Type, CollectableManager> powerUpTable;

	Vector<CollectablePattern> collectablePatterns;
	Vector<CollectableManager> enemyMgrs;

/**
 * Binds the pattern to the game layer and lets it set up its own managers before listing it, so it
 * is ready once getRandomCollectablePattern can return it.
 */
public void AddPattern(CollectablePattern cp)
{
	cp.initWithGameLayer(gameLayer);
	cp.initManagers();

	collectablePatterns.add(cp);
}

/**
 * Adds to the static power-up list shared by all stages rather than to a per-stage list, so the
 * next resetPowerupManagers call discards it.
 */
public void addPowerup(CollectableManager cm)
{
	cm.initWithGameLayer(gameLayer);
	powerupMgrs.add(cm);
}

/**
 * Picks one bad-item manager uniformly and asks it for its next collectable; with three managers,
 * nextInt(3) yields index 0, 1 or 2. Returns null when the list is empty.
 */
public Collectable getRandomBadCollectable()
{
	Collectable coll = null;

	if (badItemMgrs.size() > 0)
	{
		CollectableManager tempMgr = badItemMgrs.get(rand.nextInt(badItemMgrs.size()));
		coll = tempMgr.getNextCollectable();
	}

	return coll;
}

/**
 * Uses the game's shared Random, so stage choices draw from the same sequence as the rest of the
 * game; shutdown sets this reference to null.
 */
Random rand = Game.rand;

/**
 * Chooses uniformly among this stage's patterns and returns the listed instance itself, so
 * repeated picks can hand back the same object; null when no pattern was added.
 */
public CollectablePattern getRandomCollectablePattern()
{
	if (collectablePatterns.size() > 0)
	{
		int index = rand.nextInt(collectablePatterns.size());
		return collectablePatterns.get(index);
	}

	return null;
}

/**
 * Same uniform pick as the bad-item method, over the enemy managers; null when none are listed.
 */
public Collectable getRandomEnemy()
{
	Collectable coll = null;

	if (enemyMgrs.size() > 0)
	{
		CollectableManager tempMgr = enemyMgrs.get(rand.nextInt(enemyMgrs.size()));
		coll = tempMgr.getNextCollectable();
	}

	return coll;
}

/**
 * Static, so it draws from Game.rand directly instead of the instance field; the pool is whatever
 * resetPowerupManagers last built plus any addPowerup additions since.
 */
public static Collectable getRandomPowerupCollectable()
{
	Collectable coll = null;

	if (powerupMgrs.size() > 0)
	{
		CollectableManager tempMgr = powerupMgrs.get(Game.rand.nextInt(powerupMgrs.size()));
		coll = tempMgr.getNextCollectable();
	}
	
	return coll;
}

/**
 * A block type name read from the plist takes precedence; otherwise the numeric nBlockType is
 * written into the shared manager. Because the manager is static, this also replaces whatever type
 * another stage set on it.
 */
public CMBounceBlock getBounceBlockManager()
{
	if (blockBounce != null)
	{
		bounceBlockMgr.setType(blockBounce);
	}
	else
	{
		bounceBlockMgr.nType = nBlockType;
	}

	return bounceBlockMgr;
}

/**
 * Same precedence as the bounce block getter, applied to the shared break block manager.
 */
public CMBreakBlock getBreakBlockManager()
{
	if (blockBreak != null)
	{
		breakBlockMgr.setType(blockBreak);
	}
	else
	{
		breakBlockMgr.nType = nBlockType;
	}

	return breakBlockMgr;
}

/**
 * Clears the plist block names, creates a fresh stop manager bound to the current layer and makes
 * empty enemy, pattern and bad-item lists; subclasses call this before filling the lists, since
 * AddPattern needs the pattern list to exist.
 */
void initWithGameLayer()
{
	blockBounce = null;
	blockBreak = null;
	blockBreak = null;

	badStopMgr = new CMBadStop();
	badStopMgr.initWithGameLayer(gameLayer);

	enemyMgrs = new Vector<CollectableManager>();

	collectablePatterns = new Vector<CollectablePattern>();

	badItemMgrs = new Vector<CollectableManager>();
}

/**
 * Returns true only when the selected world loads stages from plists and a filename was given. The
 * asset path is "Patterns/" + the world's stage prefix + the filename, so prefix "A" with
 * "stage1.plist" opens "Patterns/Astage1.plist". A failed open prints the stack trace and returns
 * false, which sends the caller to its built-in patterns.
 */
protected boolean addPatternsFromPlist(String strPlistFilename)
{
	boolean rc = false;
	if( PlayerSettings.sharedInstance().getSelectedWorld().loadStagesFromPlist() && strPlistFilename != null )
	{
		SingleDictionary<Object> dict = null;
		try
		{
			dict = PListLoader.ReadPList(GetActivity.activity.getResources().getAssets().open("Patterns/"+PlayerSettings.sharedInstance().getSelectedWorld().getStagePrefix()+strPlistFilename));
		}
		catch (IOException e)
		{
			e.printStackTrace();
			return rc;
		}

		if (dict != null)
		{
			// Each entry of the "patterns" array is a pattern filename, turned into a FilePattern
			// built with the current layer and listed directly, without the AddPattern setup
			// calls.
			SingleDictionary<Object> patternsArray = (SingleDictionary<Object>) dict.ObjectWithKey("patterns");
			for( int i = 0; i < patternsArray.Size(); i++ )
			{
				String strPatternFilename = (String) patternsArray.ObjectWithID(i);
				collectablePatterns.add( new FilePattern(gameLayer, strPatternFilename) );
			}

			// Each block key is optional; a present name is loaded into the shared manager and set
			// as its type, and the stored name then makes the getter prefer it over nBlockType.
			blockBounce = (String) dict.ObjectWithKey("block-bounce");
			if (blockBounce != null)
			{
				bounceBlockMgr.load(blockBounce);
				bounceBlockMgr.setType(blockBounce);
			}

			blockBreak = (String) dict.ObjectWithKey("block-break");
			if (blockBreak != null)
			{
				breakBlockMgr.load(blockBreak);
				breakBlockMgr.setType(blockBreak);
			}

			blockSpike = (String) dict.ObjectWithKey("block-spike");
			if (blockSpike != null)
			{
				// The spike name is only set as the type; no load call is made for it here, unlike
				// bounce and break.
				spikeBlockMgr.setType(blockSpike);
			}
		}
		rc = true;
	}

	return rc;
}

/**
 * Marks the class uninitialised, drops the layer and shuts the shared block managers, which remain
 * allocated for the next init; then each manager and pattern in the power-up, enemy, bad-item and
 * pattern lists is shut down and removed from the front until the list is empty, and the list is
 * nulled. The static power-up state is cleared as well, so one shutdown affects every stage until
 * init runs again.
 */
public void shutdown()
{

	bInited = false;

	gameLayer = null;

	bounceBlockMgr.shutdown();
	breakBlockMgr.shutdown();
	spikeBlockMgr.shutdown();

	badStopMgr.shutdown();
	badStopMgr = null;

	// The static list is null before any init and after an earlier shutdown, so it is checked
	// before being drained.
	if (powerupMgrs != null)
	{
		while (powerupMgrs.size() > 0)
		{
			powerupMgrs.get(0).shutdown();
			powerupMgrs.remove(0);
		}
	}
	powerupMgrs = null;

	if (powerUpTable != null)
	{
		powerUpTable.clear();
		powerUpTable = null;
	}

	while (enemyMgrs.size() > 0)
	{
		CollectableManager cm = enemyMgrs.get(0);
		cm.shutdown();
		enemyMgrs.remove(0);
	}
	enemyHorizontalMgr = null;
	enemyStationaryMgr = null;
	enemyVerticalMgr = null;
	enemyMgrs = null;

	while (badItemMgrs.size() > 0)
	{
		CollectableManager cm = badItemMgrs.get(0);
		cm.shutdown();
		badItemMgrs.remove(0);
	}
	badItemMgrs = null;

	while (collectablePatterns.size() > 0)
	{
		CollectablePattern cp = collectablePatterns.get(0);
		cp.shutdown();
		collectablePatterns.remove(0);
	}
	collectablePatterns = null;

	rand = null;
}

/**
 * Stores the layer, binds the three shared block managers, makes new fireball managers and sets
 * bInited before rebuilding the power-ups, because resetPowerupManagers does nothing while bInited
 * is false.
 */
public static void init(final GameLayer layer)
{
	gameLayer = layer;

	bounceBlockMgr.initWithGameLayer(layer);
	breakBlockMgr.initWithGameLayer(layer);
	spikeBlockMgr.initWithGameLayer(layer);

	fireballNormalMgr = new CMFireBallNormal();
	fireballSuperMgr = new CMFireBallSuper();

	bInited = true;
	
	resetPowerupManagers();
}

/**
 * Asks each of the three shared block managers to set up its collectables.
 */
public static void checkDefaultPowerUps()
{
	bounceBlockMgr.initCollectables();
	breakBlockMgr.initCollectables();
	spikeBlockMgr.initCollectables();
}

/**
 * Rebuilds the power-up list and lookup table from scratch: the two fireball managers first, then
 * for each of seven kinds the single highest owned tier, checked in the order mega, super, turbo,
 * base. For example, with shield super and base both owned only CMShieldSuper is added and mapped;
 * with no shield tier owned, shield gets neither a list entry nor a table key.
 */
public static void resetPowerupManagers()
{
	if( bInited )
	{
		// The old list and table are emptied before being replaced, so code still holding the old
		// references sees them empty.
		if (powerupMgrs != null)
		{
			powerupMgrs.clear();
		}
		powerupMgrs = new Vector<CollectableManager>();		
		
		if (powerUpTable != null)
		{
			powerUpTable.clear();
		}
		powerUpTable = new Hashtable<CollectablePatternObject.Type, CollectableManager>();

		// Fireballs are added whatever the settings say and are not put in the table, so
		// getCollectableManagerForType has no entry for them.
		AddCollectable(powerupMgrs, fireballNormalMgr);
		AddCollectable(powerupMgrs, fireballSuperMgr);
		
		// for each powerup, only the highest owned tier is added
		
		if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.shield.mega_owned") )
		{
			final CollectableManager temp = new CMShieldMega();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_SHIELD, temp);
	    	AddCollectable(powerupMgrs, temp);
		}
		else if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.shield.super_owned") )
		{
			final CollectableManager temp = new CMShieldSuper();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_SHIELD, temp);
			AddCollectable(powerupMgrs, temp);
		}
		else if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.shield.turbo_owned") )
		{
			final CollectableManager temp = new CMShieldTurbo();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_SHIELD, temp);
	    	AddCollectable(powerupMgrs, temp);
		}
		else if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.shield_owned") )
		{
			final CollectableManager temp = new CMShield();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_SHIELD, temp);
			AddCollectable(powerupMgrs, temp);
		}
		
		if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.magnet.mega_owned") )
		{
			final CollectableManager temp = new CMMagnetMega();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_MAGNET, temp);
			AddCollectable(powerupMgrs, temp);
		}
		else if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.magnet.super_owned") )
		{
			final CollectableManager temp = new CMMagnetSuper();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_MAGNET, temp);
			AddCollectable(powerupMgrs, temp);
		}
		else if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.magnet.turbo_owned") )
		{
			final CollectableManager temp = new CMMagnetTurbo();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_MAGNET, temp);
	    	AddCollectable(powerupMgrs, temp);
		}
		else if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.magnet_owned") )
		{
			final CollectableManager temp = new CMMagnet();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_MAGNET, temp);
			AddCollectable(powerupMgrs, temp);
		}
		
		if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.luckyblast.mega_owned") )
		{
			final CollectableManager temp = new CMLuckyBlastMega();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_LUCKYBLAST, temp);
			AddCollectable(powerupMgrs, temp);
		}
		else if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.luckyblast.super_owned") )
		{
			final CollectableManager temp = new CMLuckyBlastSuper();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_LUCKYBLAST, temp);
			AddCollectable(powerupMgrs, temp);
		}
		else if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.luckyblast.turbo_owned") )
		{
			final CollectableManager temp = new CMLuckyBlastTurbo();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_LUCKYBLAST, temp);
			AddCollectable(powerupMgrs, temp);
		}
		else if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.luckyblast_owned") )
		{
			final CollectableManager temp = new CMLuckyBlast();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_LUCKYBLAST, temp);
			AddCollectable(powerupMgrs, temp);
		}
		
		
		if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.antigravity.mega_owned") )
		{
			final CollectableManager temp = new CMAntiGravityMega();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_GRAVBOOTS, temp);
			AddCollectable(powerupMgrs, temp);
		}
		else if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.antigravity.super_owned") )
		{
			final CollectableManager temp = new CMAntiGravitySuper();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_GRAVBOOTS, temp);
			AddCollectable(powerupMgrs, temp);
		}
		else if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.antigravity.turbo_owned") )
		{
			final CollectableManager temp = new CMAntiGravityTurbo();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_GRAVBOOTS, temp);
			AddCollectable(powerupMgrs, temp);
		}
		else if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.antigravity_owned") )
		{
			final CollectableManager temp = new CMAntiGravity();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_GRAVBOOTS, temp);
			AddCollectable(powerupMgrs, temp);
		}
		
		if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.umbrella.mega_owned") )
		{
			final CollectableManager temp = new CMUmbrellaMega();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_UMBRELLA, temp);
			AddCollectable(powerupMgrs, temp);
		}
		else if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.umbrella.super_owned") )
		{
			final CollectableManager temp = new CMUmbrellaSuper();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_UMBRELLA, temp);
			AddCollectable(powerupMgrs, temp);
		}
		else if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.umbrella.turbo_owned") )
		{
			final CollectableManager temp = new CMUmbrellaTurbo();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_UMBRELLA, temp);
			AddCollectable(powerupMgrs, temp);
		}
		else if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.umbrella_owned") )
		{
			final CollectableManager temp = new CMUmbrella();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_UMBRELLA, temp);
			AddCollectable(powerupMgrs, temp);
		}
		
		if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.balloon.mega_owned") )
		{
			final CollectableManager temp = new CMBalloonMega();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_BALLOON, temp);
			AddCollectable(powerupMgrs, temp);
		}
		else if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.balloon.super_owned") )
		{
			final CollectableManager temp = new CMBalloonSuper();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_BALLOON, temp);
			AddCollectable(powerupMgrs, temp);
		}
		else if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.balloon.turbo_owned") )
		{
			final CollectableManager temp = new CMBalloonTurbo();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_BALLOON, temp);
			AddCollectable(powerupMgrs, temp);
		}
		else if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.balloon_owned") )
		{
			final CollectableManager temp = new CMBalloon();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_BALLOON, temp);
			AddCollectable(powerupMgrs, temp);
		}
		
		if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.jumpboots.mega_owned") )
		{
			final CollectableManager temp = new CMJumpBootsMega();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_JUMPBOOTS, temp);
			AddCollectable(powerupMgrs, temp);
		}
		else if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.jumpboots.super_owned") )
		{
			final CollectableManager temp = new CMJumpBootsSuper();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_JUMPBOOTS, temp);
			AddCollectable(powerupMgrs, temp);
		}
		else if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.jumpboots.turbo_owned") )
		{
			final CollectableManager temp = new CMJumpBootsTurbo();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_JUMPBOOTS, temp);
			AddCollectable(powerupMgrs, temp);
		}
		else if( SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.jumpboots_owned") )
		{
			final CollectableManager temp = new CMJumpBoots();
			powerUpTable.put(CollectablePatternObject.Type.POWERUP_JUMPBOOTS, temp);
			AddCollectable(powerupMgrs, temp);
		}
	}
}

/**
 * Returns null both when the kind has no owned tier and when the table does not exist, before init
 * or after shutdown.
 */
public static CollectableManager getCollectableManagerForType(final CollectablePatternObject.Type mgrType)
	{
	return powerUpTable != null ? powerUpTable.get(mgrType) : null;
	}

/**
 * Same precedence as the other block getters, applied to the shared spike block manager.
 */
public CMSpikeBlock getSpikeBlockManager()
{
	if (blockSpike != null)
	{
		spikeBlockMgr.setType(blockSpike);
	}
	else
	{
		spikeBlockMgr.nType = nBlockType;
	}

	return spikeBlockMgr;
}

/**
 * Returns the field as stored; shutdown sets it to null.
 */
public CMEnemyVertical getEnemyVerticalMgr()
{
	return enemyVerticalMgr;
}

public CMEnemyHorizontal getEnemyHorizontalMgr()
{
	return enemyHorizontalMgr;
}

public CMEnemyStationary getEnemyStationaryMgr()
{
	return enemyStationaryMgr;
}

public CMBadFallFaster getBallAndChainMgr()
{
	return ballAndChainMgr;
}

/**
 * Created fresh by each initWithGameLayer call and set to null by shutdown.
 */
public CMBadStop getBadStopMgr()
{
	return badStopMgr;
}

public CMBadLosePowerups getCloudMgr()
{
	return cloudMgr;
}

}
