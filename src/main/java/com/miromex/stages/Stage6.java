/*
 * Builds the configuration for the sixth stage on top of the base Stage. The constructor runs
 * initWithGameLayer, which first lets the base Stage initialise and then assigns the block type.
 * It registers the same three bad-item managers and three enemy managers as stage 5. It then loads
 * patterns from stage6.plist, falling back to 34 hardcoded patterns when addPatternsFromPlist
 * returns false.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.CMEnemyVertical;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.BounceBlockBoardingGate;
import com.miromex.patterns.BounceBlockHopper;
import com.miromex.patterns.BounceBlockSteppingStones;
import com.miromex.patterns.BreakBlockEasyDoesIt;
import com.miromex.patterns.BreakBlockHiddenGems;
import com.miromex.patterns.BreakBlockWindowShopping;
import com.miromex.patterns.CoinAlternating;
import com.miromex.patterns.CoinArrow;
import com.miromex.patterns.CoinCurvedLine;
import com.miromex.patterns.CoinFalseTrail;
import com.miromex.patterns.CoinHorizontalStripes;
import com.miromex.patterns.CoinLargeCheckerboardField;
import com.miromex.patterns.CoinLargeDiagonalLine;
import com.miromex.patterns.CoinLargeHorizontalField;
import com.miromex.patterns.CoinLargeVerticalLeftField;
import com.miromex.patterns.CoinLargeVerticalRightField;
import com.miromex.patterns.CoinMoveField;
import com.miromex.patterns.CoinStrips;
import com.miromex.patterns.CoinVerticalColumns;
import com.miromex.patterns.CoinVerticalLine;
import com.miromex.patterns.CoinVerticalStripes;
import com.miromex.patterns.CoinWrapAround;
import com.miromex.patterns.CoinWrongSideOfTheTracks;
import com.miromex.patterns.CoinZigZagLine;
import com.miromex.patterns.SpikeBlockCup;
import com.miromex.patterns.SpikeBlockFunnel;
import com.miromex.patterns.SpikeBlockOverhang;
import com.miromex.patterns.SpikeBlockPitstop;
import com.miromex.patterns.SpikeBlockPitstop2;
import com.miromex.patterns.SpikeBlockTunnel;
import com.miromex.patterns.SpikeBlockWalls;
import com.miromex.patterns.TricksterCoinField;
import com.miromex.patterns.TricksterCoinPairField;
import com.miromex.patterns.TricksterCoinSingle;

/**
 * CLASS: Stage6.
 *
 * Derives from Stage base class.
 */
@SuppressWarnings("serial")
public class Stage6 extends Stage {
	/**
	 *  Constructor.
	 */
	public Stage6() {
		// The constructor only calls initWithGameLayer, so every stage-specific setting lives in
		// that method.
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
		nBlockType = 1;
		
		// add only the relevant bad cloud and ball and chain and bad missile collectables
		cloudMgr = new CMBadLosePowerups();
		// cloudMgr receives a fresh CMBadLosePowerups on each call, and that same object is the
		// one appended to badItemMgrs.
		AddCollectable(badItemMgrs, cloudMgr);
		
		ballAndChainMgr = new CMBadFallFaster();
		// ballAndChainMgr holds a CMBadFallFaster here. It is registered second, after the
		// cloudMgr entry.
		AddCollectable(badItemMgrs, ballAndChainMgr);
		
		// badStopMgr is used as inherited, not constructed, so its value depends on what the base
		// initialisation left in the field.
		AddCollectable(badItemMgrs, badStopMgr);
		
		// add only the relevant enemy collectables
		enemyHorizontalMgr = new CMEnemyHorizontal(); 
		// The enemy managers are registered in the order horizontal, stationary, vertical,
		// matching stages 5, 7 and 8.
		AddCollectable(enemyMgrs, enemyHorizontalMgr);
		
		enemyStationaryMgr = new CMEnemyStationary(); 
		AddCollectable(enemyMgrs, enemyStationaryMgr);
		
		enemyVerticalMgr = new CMEnemyVertical(); 
		// The vertical enemy manager is registered last, giving enemyMgrs three entries from this
		// method.
		AddCollectable(enemyMgrs, enemyVerticalMgr);
		
		// add available patterns - first, see if managed by plist file
		if (!addPatternsFromPlist("stage6.plist"))
		{
			// add all required patterns - either manually fill patternLibrary or use the plist file(s)
			// coins
			AddPattern(new CoinLargeHorizontalField());
			// Fallback only: this list is reached when addPatternsFromPlist("stage6.plist") did
			// not succeed.
			AddPattern(new CoinLargeVerticalLeftField());
			AddPattern(new CoinLargeVerticalRightField());
			AddPattern(new CoinLargeCheckerboardField());
			AddPattern(new CoinVerticalLine());
			AddPattern(new CoinCurvedLine());
			AddPattern(new CoinVerticalColumns());
			AddPattern(new CoinZigZagLine());
			AddPattern(new CoinLargeDiagonalLine());
			AddPattern(new CoinArrow());
			AddPattern(new TricksterCoinSingle());
			AddPattern(new TricksterCoinField());
			AddPattern(new TricksterCoinPairField());
			AddPattern(new CoinMoveField());
			AddPattern(new CoinHorizontalStripes());
			AddPattern(new CoinVerticalStripes());
			AddPattern(new CoinWrongSideOfTheTracks());
			AddPattern(new CoinFalseTrail());
			AddPattern(new CoinStrips());
			AddPattern(new CoinWrapAround());
			// The coin group ends here with 21 entries. Compared with stage 5, only
			// CoinLargeHorizontalLine is left out.
			AddPattern(new CoinAlternating());
			// spikes
			AddPattern(new SpikeBlockWalls());
			AddPattern(new SpikeBlockOverhang());
			// The spike group grows to 7 entries. It adds SpikeBlockTunnel and SpikeBlockPitstop2,
			// and brings back SpikeBlockOverhang.
			AddPattern(new SpikeBlockTunnel());
			AddPattern(new SpikeBlockFunnel());
			AddPattern(new SpikeBlockCup());
			AddPattern(new SpikeBlockPitstop());
			AddPattern(new SpikeBlockPitstop2());
			// breakables
			AddPattern(new BreakBlockWindowShopping());
			// BreakBlockEasyDoesIt brings the breakable group to 3 entries.
			AddPattern(new BreakBlockEasyDoesIt());
			AddPattern(new BreakBlockHiddenGems());
			// bouncing
			AddPattern(new BounceBlockSteppingStones());
			AddPattern(new BounceBlockBoardingGate());
			// The bounce group has 3 entries, making 21 + 7 + 3 + 3 = 34 fallback patterns.
			AddPattern(new BounceBlockHopper());
		}
	}
	
	
}
