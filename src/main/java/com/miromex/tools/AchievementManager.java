/*
 * Maps each integer achievement constant to a string identifier and forwards unlock requests for
 * those identifiers to a private helper. getInstance creates the single instance lazily and runs
 * init on it, which fills the map, so callers should obtain it that way rather than constructing
 * one. unlock looks the number up in the map and drops it when there is no entry or the entry is
 * an empty string, so only constants with a non-empty identifier ever reach the helper.
 */
package com.miromex.tools;

import android.annotation.SuppressLint;

import java.util.HashMap;

public class AchievementManager 
{
	// this is a singleton class
	private static AchievementManager m_instance = null;
	/**
	 * Creates the instance on the first call and runs init on it before returning, so every
	 * instance handed out here already has its map filled; later calls return the same object
	 * without running init again.
	 */
	public static AchievementManager getInstance()
	{
		if ( m_instance == null )
		{
			m_instance = new AchievementManager();
			m_instance.init();
		}
		
		return ( m_instance );
	}
	
	/**
	 * Registers one entry for each constant from EARNED_YOUR_WINGS (0) through FRIENDLY (47).
	 * Constants mapped to an empty string stay in the map but are ignored by unlock. Calling init
	 * again only rewrites the same keys with the same values.
	 */
	public void init()
	{
		AchievementIDs.put( Integer.valueOf(AchievementManager.EARNED_YOUR_WINGS), "earnedyourwings" );
		// An empty identifier keeps the key present while making unlock skip it, so
		// unlock(TRAMAMPOLINE_) does nothing.
		AchievementIDs.put( Integer.valueOf(AchievementManager.TRAMAMPOLINE_), "" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.UNDER_THE_RADAR), "undertheradar" );	
		AchievementIDs.put( Integer.valueOf(AchievementManager.FREQUENT_FLYER), "frequentflyer" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.SPIRIT_IN_THE_SKY), "spiritinthesky" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.KISS_THE_SKY), "kissthesky" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.SPACE_ODDITY), "spaceoddity" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.ROCKET_MAN), "rocketman" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.MILE_HIGH_CLUB), "milehighclub" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.RAMBLIN_MAN), "ramblinman" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.GENTLE_DESCENT), "gentledescent" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.SPRING_IN_YOUR_STEP), "" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.ATTRACTIVE), "attractive" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.BUOYANT), "buoyant" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.LINEBACKER), "linebacker" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.GREAT_BALLS_OF_FIRE_), "greatballsoffire" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.SUPERNOVA), "supernova" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.SURVIVOR), "survivor" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.CHUMP_CHANGE), "chumpchange" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.GOLDEN_BOY), "goldenboy" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.POT_OF_GOLD), "potofgold" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.WE_RE_IN_THE_MONEY), "wereinthemoney" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.STAR_GAZING), "stargazing" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.SHOOTING_STAR), "shootingstar" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.STARRY_NIGHT), "starrynight" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.STARSTRUCK), "starstruck" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.ON_THE_HORIZON), "" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.BLUE_SKIES), "" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.ATMOSPHERIC), "" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.OUTER_LIMITS), "" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.INFINITE), "infinite" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.TILT_), "tilt" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.GASSY), "gassy" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.HARDCORE), "hardcore" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.TREETOP_VILLAGE), "treetopvillage" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.CITY_OF_MISTS), "cityofmists" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.BURNING_SANDS), "burningsands" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.THUNDER_CLOUDS), "thunderclouds" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.SILVERY_MOON), "silverymoon" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.STARRY_SKY), "starrysky" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.EDGE_OF_SPACE), "edgeofspace" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.COMET_NEBULA), "cometnebula" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.GALACTIC_CORE), "galacticcore" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.FORTUNATE_EXPLOSION), "fortunateexplosion" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.RUNNING_UP_WALLS), "runningupwalls" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.IRRESISTABLE), "irresistable" );
		AchievementIDs.put( Integer.valueOf(AchievementManager.SPREAD_THE_WORD), "" ); 
		AchievementIDs.put( Integer.valueOf(AchievementManager.FRIENDLY), "" );
	}
	
	/**
	 * Boxes nID and looks it up in the map. unlock(GASSY), which is 32, finds "gassy" and passes
	 * it on. unlock(BLUE_SKIES), which is 27, finds an empty string and stops. An unknown number
	 * such as 99 yields null and also stops. Nothing is returned or thrown in any of these cases.
	 */
	public void unlock( int nID )
	{
		String achievementID = AchievementIDs.get( Integer.valueOf(nID) );
		if ( achievementID != null && !achievementID.equals("") )
		{
			unlockAmazon( achievementID );
		}
	}

    /**
     * Receives only non-empty identifiers, because unlock filters out null and empty entries
     * before calling it.
     */
    private void unlockAmazon( String id )
    {
    }
	
	/**
	 * Lookup table from a boxed achievement constant to its identifier string, filled only by
	 * init. The lint suppression covers using a HashMap with Integer keys.
	 */
	@SuppressLint("UseSparseArrays")
	HashMap<Integer, String> AchievementIDs = new HashMap<Integer, String>();
	
	final static boolean m_off = false;

	/**
	 * Dense IDs 0 to 47, used as the map keys and passed by callers to unlock. Adding one needs a
	 * matching put in init, or unlock will ignore it.
	 */
	public static final int 
		EARNED_YOUR_WINGS = 0,
		TRAMAMPOLINE_ = 1,
		UNDER_THE_RADAR = 2,
		FREQUENT_FLYER = 3,
		SPIRIT_IN_THE_SKY = 4,
		KISS_THE_SKY = 5,
		SPACE_ODDITY = 6,
		ROCKET_MAN = 7,
		MILE_HIGH_CLUB = 8,
		RAMBLIN_MAN = 9,
		GENTLE_DESCENT = 10,
		SPRING_IN_YOUR_STEP = 11,
		ATTRACTIVE = 12,
		BUOYANT = 13,
		LINEBACKER = 14,
		GREAT_BALLS_OF_FIRE_ = 15,
		SUPERNOVA = 16,
		SURVIVOR = 17,
		CHUMP_CHANGE = 18,
		GOLDEN_BOY = 19,
		POT_OF_GOLD = 20,
		WE_RE_IN_THE_MONEY = 21,
		STAR_GAZING = 22,
		SHOOTING_STAR = 23,
		STARRY_NIGHT = 24,
		STARSTRUCK = 25,
		ON_THE_HORIZON = 26,
		BLUE_SKIES = 27,
		ATMOSPHERIC = 28,
		OUTER_LIMITS = 29,
		INFINITE = 30,
		TILT_ = 31,
		GASSY = 32,
		HARDCORE = 33,
		TREETOP_VILLAGE = 34,
		CITY_OF_MISTS = 35,
		BURNING_SANDS = 36,
		THUNDER_CLOUDS = 37,
		SILVERY_MOON = 38,
		STARRY_SKY = 39,
		EDGE_OF_SPACE = 40,
		COMET_NEBULA = 41,
		GALACTIC_CORE = 42,
		FORTUNATE_EXPLOSION = 43,
		RUNNING_UP_WALLS = 44,
		IRRESISTABLE = 45,
		SPREAD_THE_WORD = 46,
		FRIENDLY = 47;
}
