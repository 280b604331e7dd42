/*
 * Builds the configuration for the seventh stage on top of the base Stage. The constructor runs
 * initWithGameLayer, which first performs the base initialisation and then sets the block type. It
 * registers three bad-item managers in badItemMgrs and three enemy managers in enemyMgrs. Patterns
 * come from stage7.plist when addPatternsFromPlist succeeds; otherwise 28 are added in code.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.CMEnemyVertical;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.BounceBlockBoardingGate;
import com.miromex.patterns.BounceBlockCheckerboard;
import com.miromex.patterns.BounceBlockHopper;
import com.miromex.patterns.BounceBlockMiniPlatforms;
import com.miromex.patterns.BounceBlockSteppingStones;
import com.miromex.patterns.BreakBlockEasyDoesIt;
import com.miromex.patterns.BreakBlockHiddenGems;
import com.miromex.patterns.BreakBlockWindowShopping;
import com.miromex.patterns.CoinAlternating;
import com.miromex.patterns.CoinArrow;
import com.miromex.patterns.CoinCurvedLine;
import com.miromex.patterns.CoinFalseTrail;
import com.miromex.patterns.CoinLargeDiagonalLine;
import com.miromex.patterns.CoinMoveField;
import com.miromex.patterns.CoinStrips;
import com.miromex.patterns.CoinWrapAround;
import com.miromex.patterns.CoinWrongSideOfTheTracks;
import com.miromex.patterns.SpikeBlockChicanes;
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
 * CLASS: Stage7.
 *
 * Derives from Stage base class.
 */

@SuppressWarnings("serial")
public class Stage7 extends Stage {
	/**
	 *  Constructor.
	 */
	public Stage7() {
		// Initialisation runs during construction, so the stage is fully configured once the
		// constructor returns.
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
		// The field is set before registration, so cloudMgr and the new badItemMgrs entry refer to
		// the same manager.
		AddCollectable(badItemMgrs, cloudMgr);
		
		ballAndChainMgr = new CMBadFallFaster();
		AddCollectable(badItemMgrs, ballAndChainMgr);
		
		// badStopMgr is the one bad-item manager not created here. It is registered with whatever
		// value the inherited field holds.
		AddCollectable(badItemMgrs, badStopMgr);
		
		// add only the relevant enemy collectables
		enemyHorizontalMgr = new CMEnemyHorizontal(); 
		// The same three enemy kinds as stages 5, 6 and 8 are registered, in the same order.
		AddCollectable(enemyMgrs, enemyHorizontalMgr);
		
		enemyStationaryMgr = new CMEnemyStationary(); 
		AddCollectable(enemyMgrs, enemyStationaryMgr);
		
		enemyVerticalMgr = new CMEnemyVertical(); 
		AddCollectable(enemyMgrs, enemyVerticalMgr);
		
		// add available patterns
		if (!addPatternsFromPlist("stage7.plist"))
		{
			// add all required patterns - either manually fill patternLibrary or use the plist file(s)
			// coins
			AddPattern(new CoinCurvedLine());
			// Reached only when addPatternsFromPlist returned false. The coin group shrinks to 12
			// entries, dropping the large fields, stripes, vertical lines and columns, and the
			// zigzag that stages 5 and 6 use.
			AddPattern(new CoinLargeDiagonalLine());
			AddPattern(new CoinArrow());
			AddPattern(new TricksterCoinSingle());
			AddPattern(new TricksterCoinField());
			AddPattern(new TricksterCoinPairField());
			AddPattern(new CoinMoveField());
			AddPattern(new CoinWrongSideOfTheTracks());
			AddPattern(new CoinFalseTrail());
			AddPattern(new CoinStrips());
			AddPattern(new CoinWrapAround());
			AddPattern(new CoinAlternating());
			// spikes
			AddPattern(new SpikeBlockWalls());
			// The spike group has 8 entries. SpikeBlockChicanes is new relative to stage 6.
			AddPattern(new SpikeBlockOverhang());
			AddPattern(new SpikeBlockTunnel());
			AddPattern(new SpikeBlockFunnel());
			AddPattern(new SpikeBlockCup());
			AddPattern(new SpikeBlockChicanes());
			AddPattern(new SpikeBlockPitstop());
			AddPattern(new SpikeBlockPitstop2());
			// breakables
			AddPattern(new BreakBlockWindowShopping());
			// The breakable group matches stage 6's three patterns.
			AddPattern(new BreakBlockEasyDoesIt());
			AddPattern(new BreakBlockHiddenGems());
			// bouncing
			AddPattern(new BounceBlockCheckerboard());
			// The bounce group has 5 entries and adds BounceBlockCheckerboard and
			// BounceBlockMiniPlatforms to stage 6's three.
			AddPattern(new BounceBlockSteppingStones());
			AddPattern(new BounceBlockBoardingGate());
			AddPattern(new BounceBlockHopper());
			// With this call the fallback totals 12 + 8 + 3 + 5 = 28 patterns.
			AddPattern(new BounceBlockMiniPlatforms());
		}
	}
	

}
