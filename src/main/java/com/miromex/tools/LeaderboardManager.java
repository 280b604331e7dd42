/*
 * Routes game results to per-world leaderboards. Callers get the shared instance and call
 * postScore with one of six category constants and a value. postScore reads the currently selected
 * world from PlayerSettings, picks the leaderboard ID string for that category and world, and
 * hands both to the private posting method. Only one world, matched by its product ID, maps to the
 * magica set of IDs; every other world uses the prima set.
 */
package com.miromex.tools;

import com.miromex.PlayerSettings;

public class LeaderboardManager 
{
	public static final boolean m_off						= false;
	/**
	 * Created on the first getInstance call and kept for the rest of the run; no synchronization
	 * guards the creation.
	 */
	private static LeaderboardManager m_instance			= null;
	
	// Leaderboard IDs Prima
	private static final String AMAZON_CASUAL_ALTITUDE_PRIMA		= "highestaltitudecasual";
	private static final String AMAZON_CASUAL_COINS_PRIMA			= "coinscollectedcausal";
	private static final String AMAZON_CASUAL_SCORE_PRIMA			= "highscorecasual";
	private static final String AMAZON_HARDCORE_ALTITUDE_PRIMA 		= "highestaltitudehardcore";
	private static final String AMAZON_HARDCORE_COINS_PRIMA 		= "coinscollectedhardcore";
	private static final String AMAZON_HARDCORE_SCORE_PRIMA 		= "highscorehardcore";

	// Leaderboard IDs Magica
	private static final String AMAZON_CASUAL_ALTITUDE_MAGICA		= "magicahighestaltitudecasual";
	private static final String AMAZON_CASUAL_COINS_MAGICA			= "magicacoinscollectedcausal";
	private static final String AMAZON_CASUAL_SCORE_MAGICA			= "magicahighscorecasual";
	private static final String AMAZON_HARDCORE_ALTITUDE_MAGICA		= "magicahighestaltitudehardcore";
	private static final String AMAZON_HARDCORE_COINS_MAGICA		= "magicacoinscollectedhardcore";
	private static final String AMAZON_HARDCORE_SCORE_MAGICA		= "magicahighscorehardcore";
	
	/**
	 * Category selectors for postScore; any int outside 0 to 5 matches no case, so the call posts
	 * nothing.
	 */
	public static final int HARDCORE_SCORE = 0;
	public static final int HARDCORE_ALTITUDE = 1;
	public static final int HARDCORE_COINS = 2;
	public static final int CASUAL_SCORE = 3;
	public static final int CASUAL_ALTITUDE = 4;
	public static final int CASUAL_COINS = 5;
	
	public static LeaderboardManager getInstance()
	{
		if (m_instance == null)
		{
			m_instance = new LeaderboardManager();
		}
		
		return m_instance;
	}
	
	public void init() {
	}
	
	private void postScoreAmazon(String leaderboardId, long scoreValue) {
	}

	/**
	 * The world is looked up on each call, so a score goes to the board of whichever world is
	 * selected when it is posted. Example: postScore(CASUAL_COINS, 120) with the magica product
	 * selected passes the magica casual coins ID and 120; with any other world it passes the prima
	 * casual coins ID and 120.
	 */
	public void postScore(int nLeaderboardID, long nScore)
	{
	    switch (nLeaderboardID) {
	    	case HARDCORE_SCORE:
	    		// equals is called on productID, so a selected world with a null productID throws
	    		// NullPointerException; the comparison is exact and case-sensitive.
	    		if (PlayerSettings.sharedInstance().getSelectedWorld().productID.equals("com.getsetgames.megajump.worlds.magica"))
	    		{
	    			this.postScoreAmazon(AMAZON_HARDCORE_SCORE_MAGICA, nScore);
	    		}
	    		else
	    		{
	    			this.postScoreAmazon(AMAZON_HARDCORE_SCORE_PRIMA, nScore);
	    		}
	    		break;
	    	case HARDCORE_ALTITUDE:
	    		if (PlayerSettings.sharedInstance().getSelectedWorld().productID.equals("com.getsetgames.megajump.worlds.magica"))
	    		{
	    			this.postScoreAmazon(AMAZON_HARDCORE_ALTITUDE_MAGICA, nScore);
	    		}
	    		else
	    		{
	    			this.postScoreAmazon(AMAZON_HARDCORE_ALTITUDE_PRIMA, nScore);
	    		}
	    		break;
	    	case HARDCORE_COINS:
	    		if (PlayerSettings.sharedInstance().getSelectedWorld().productID.equals("com.getsetgames.megajump.worlds.magica"))
	    		{
	    			this.postScoreAmazon(AMAZON_HARDCORE_COINS_MAGICA, nScore);
	    		}
	    		else
	    		{
	    			this.postScoreAmazon(AMAZON_HARDCORE_COINS_PRIMA, nScore);
	    		}
	    		break;
	    	case CASUAL_SCORE:
	    		if (PlayerSettings.sharedInstance().getSelectedWorld().productID.equals("com.getsetgames.megajump.worlds.magica"))
	    		{
	    			this.postScoreAmazon(AMAZON_CASUAL_SCORE_MAGICA, nScore);
	    		}
	    		else
	    		{
	    			this.postScoreAmazon(AMAZON_CASUAL_SCORE_PRIMA, nScore);
	    		}
	    		break;
	    	case CASUAL_ALTITUDE:
	    		if (PlayerSettings.sharedInstance().getSelectedWorld().productID.equals("com.getsetgames.megajump.worlds.magica"))
	    		{
	    			this.postScoreAmazon(AMAZON_CASUAL_ALTITUDE_MAGICA, nScore);
	    		}
	    		else
	    		{
	    			this.postScoreAmazon(AMAZON_CASUAL_ALTITUDE_PRIMA, nScore);
	    		}
	    		break;
	    	case CASUAL_COINS:
	    		if (PlayerSettings.sharedInstance().getSelectedWorld().productID.equals("com.getsetgames.megajump.worlds.magica"))
	    		{
	    			this.postScoreAmazon(AMAZON_CASUAL_COINS_MAGICA, nScore);
	    		}
	    		else
	    		{
	    			this.postScoreAmazon(AMAZON_CASUAL_COINS_PRIMA, nScore);
	    		}
	    		break;
	    }

	}
}
