/*
 * Builds the configuration for the eighth stage on top of the base Stage. The constructor runs
 * initWithGameLayer, which first performs the base initialisation and then assigns the block type.
 * It registers three bad-item managers and three enemy managers. It then fills the pattern library
 * from stage8.plist, or with 29 hardcoded patterns when addPatternsFromPlist returns false.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.CMEnemyVertical;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.BounceBlockCheckerboard;
import com.miromex.patterns.BounceBlockHopper;
import com.miromex.patterns.BounceBlockMiniPlatforms;
import com.miromex.patterns.BounceBlockSteppingStones;
import com.miromex.patterns.BounceBlockSteps;
import com.miromex.patterns.BreakBlockEasyDoesIt;
import com.miromex.patterns.BreakBlockMario;
import com.miromex.patterns.BreakBlockMining;
import com.miromex.patterns.CoinAlternating;
import com.miromex.patterns.CoinBlockJumping;
import com.miromex.patterns.CoinLargeDiagonalLine;
import com.miromex.patterns.CoinMoveField;
import com.miromex.patterns.CoinSparseRandom;
import com.miromex.patterns.CoinStairSteps;
import com.miromex.patterns.CoinStrips;
import com.miromex.patterns.CoinVerticalColumns;
import com.miromex.patterns.SpikeBlockChicanes;
import com.miromex.patterns.SpikeBlockCup;
import com.miromex.patterns.SpikeBlockFlagPoles;
import com.miromex.patterns.SpikeBlockFunnel;
import com.miromex.patterns.SpikeBlockOverhang;
import com.miromex.patterns.SpikeBlockPitstop;
import com.miromex.patterns.SpikeBlockPitstop2;
import com.miromex.patterns.SpikeBlockPlatforms;
import com.miromex.patterns.SpikeBlockTunnel;
import com.miromex.patterns.SpikeBlockWalls;
import com.miromex.patterns.TricksterCoinField;
import com.miromex.patterns.TricksterCoinPairField;
import com.miromex.patterns.TricksterCoinSingle;

/**
 * CLASS: Stage8.
 *
 * Derives from Stage base class.
 */
@SuppressWarnings("serial")
public class Stage8 extends Stage {
	/**
	 *  Constructor.
	 */
	public Stage8() {
		// Calling initWithGameLayer here means callers get a ready stage from the constructor
		// alone.
		initWithGameLayer();
	}
	
	
	/**
	 * initialise the stage-specific configurations.
	 */
	@Override
	void initWithGameLayer() {
		// call the initWithGameLayer in the base Stage class
		super.initWithGameLayer();
		
		// manually set the block type of the stage
		nBlockType = 2;
		
		// add only the relevant bad cloud and ball and chain and bad missile collectables
		cloudMgr = new CMBadLosePowerups();
		// The manager assigned to cloudMgr is the same object registered in badItemMgrs.
		AddCollectable(badItemMgrs, cloudMgr);
		
		ballAndChainMgr = new CMBadFallFaster();
		// This is registered second, so badItemMgrs receives its entries in the same order as in
		// stages 4 to 7.
		AddCollectable(badItemMgrs, ballAndChainMgr);
		
		// badStopMgr is not created in this class. The inherited field's value is what gets
		// registered.
		AddCollectable(badItemMgrs, badStopMgr);
		
		// add only the relevant enemy collectables
		enemyHorizontalMgr = new CMEnemyHorizontal(); 
		AddCollectable(enemyMgrs, enemyHorizontalMgr);
		
		enemyStationaryMgr = new CMEnemyStationary(); 
		AddCollectable(enemyMgrs, enemyStationaryMgr);
		
		// Three enemy managers are registered here, as in stages 5 to 7.
		enemyVerticalMgr = new CMEnemyVertical(); 
		AddCollectable(enemyMgrs, enemyVerticalMgr);
		
		// add available patterns - first, see if managed by plist file
		if (!addPatternsFromPlist("stage8.plist"))
		{
			// add all required patterns - either manually fill patternLibrary or use the plist file(s)
			// coins
			AddPattern(new CoinVerticalColumns());
			// This list is used only when addPatternsFromPlist("stage8.plist") returned false. It
			// has 11 coin patterns and is the only fallback that adds CoinSparseRandom.
			AddPattern(new CoinLargeDiagonalLine());
			AddPattern(new TricksterCoinSingle());
			AddPattern(new TricksterCoinField());
			AddPattern(new TricksterCoinPairField());
			AddPattern(new CoinMoveField());
			AddPattern(new CoinStrips());
			AddPattern(new CoinBlockJumping());
			AddPattern(new CoinStairSteps());
			AddPattern(new CoinAlternating());
			AddPattern(new CoinSparseRandom());
			// spikes
			AddPattern(new SpikeBlockWalls());
			// The spike group is the largest in these stages with 10 entries. It adds
			// SpikeBlockFlagPoles and SpikeBlockPlatforms to stage 7's set.
			AddPattern(new SpikeBlockOverhang());
			AddPattern(new SpikeBlockTunnel());
			AddPattern(new SpikeBlockFunnel());
			AddPattern(new SpikeBlockCup());
			AddPattern(new SpikeBlockFlagPoles());
			AddPattern(new SpikeBlockChicanes());
			AddPattern(new SpikeBlockPlatforms());
			AddPattern(new SpikeBlockPitstop());
			AddPattern(new SpikeBlockPitstop2());
			// breakables
			AddPattern(new BreakBlockEasyDoesIt());
			// The breakable group keeps BreakBlockEasyDoesIt and brings back BreakBlockMario and
			// BreakBlockMining from stage 4, for 3 entries.
			AddPattern(new BreakBlockMario());
			AddPattern(new BreakBlockMining());
			// bouncing
			AddPattern(new BounceBlockCheckerboard());
			AddPattern(new BounceBlockSteps());
			AddPattern(new BounceBlockSteppingStones());
			AddPattern(new BounceBlockHopper());
			// The bounce group ends with 5 entries, making 11 + 10 + 3 + 5 = 29 fallback patterns.
			AddPattern(new BounceBlockMiniPlatforms());
		}
	}
}
