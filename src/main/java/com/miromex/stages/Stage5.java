/*
 * Builds the configuration for the fifth stage on top of the base Stage. The constructor calls
 * initWithGameLayer, which runs the base initialisation first and then overrides the block type.
 * It then registers three bad-item managers and three enemy managers, including vertical enemies.
 * The pattern library is filled from stage5.plist when addPatternsFromPlist succeeds; otherwise it
 * gets 31 hardcoded patterns.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.CMEnemyVertical;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.BounceBlockBoardingGate;
import com.miromex.patterns.BounceBlockHopper;
import com.miromex.patterns.BounceBlockRandom;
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
import com.miromex.patterns.CoinLargeHorizontalLine;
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
import com.miromex.patterns.SpikeBlockPitstop;
import com.miromex.patterns.SpikeBlockWalls;
import com.miromex.patterns.TricksterCoinField;
import com.miromex.patterns.TricksterCoinPairField;
import com.miromex.patterns.TricksterCoinSingle;

/**
 * CLASS: Stage5.
 *
 * Derives from Stage base class.
 */
@SuppressWarnings("serial")
public class Stage5 extends Stage {
	/**
	 *  Constructor.
	 */
	public Stage5() {
		// All of this stage's setup happens during construction, so nothing else has to be called
		// before the stage's managers and patterns exist.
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
		// The CMBadLosePowerups instance is stored in cloudMgr before it is registered, so the
		// field and the badItemMgrs entry name the same manager.
		AddCollectable(badItemMgrs, cloudMgr);
		
		ballAndChainMgr = new CMBadFallFaster();
		AddCollectable(badItemMgrs, ballAndChainMgr);
		
		// No new badStopMgr is made here. The inherited field's current value is registered as the
		// third bad item, in the same order as stages 4, 6, 7 and 8.
		AddCollectable(badItemMgrs, badStopMgr);
		
		// add only the relevant enemy collectables
		enemyHorizontalMgr = new CMEnemyHorizontal(); 
		AddCollectable(enemyMgrs, enemyHorizontalMgr);
		
		enemyStationaryMgr = new CMEnemyStationary(); 
		AddCollectable(enemyMgrs, enemyStationaryMgr);
		
		// Adding CMEnemyVertical gives this stage three enemy managers, one more than stage 4.
		enemyVerticalMgr = new CMEnemyVertical(); 
		AddCollectable(enemyMgrs, enemyVerticalMgr);
		
		// add available patterns - first, see if managed by plist file
		if (!addPatternsFromPlist("stage5.plist"))
		{
			// add all required patterns - either manually fill patternLibrary or use the plist file(s)
			// coins
			AddPattern(new CoinLargeHorizontalField());
			// These calls run only when addPatternsFromPlist("stage5.plist") returned false. A
			// successful plist load skips the whole list.
			AddPattern(new CoinLargeVerticalLeftField());
			AddPattern(new CoinLargeVerticalRightField());
			AddPattern(new CoinLargeCheckerboardField());
			AddPattern(new CoinVerticalLine());
			AddPattern(new CoinLargeHorizontalLine());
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
			// CoinAlternating is the one coin pattern in this list that stage 4's fallback lacks.
			// Stage 5 also drops CoinBlockJumping, CoinStairSteps and CoinWave from stage 4's set,
			// leaving 22 coin patterns.
			AddPattern(new CoinAlternating());
			// spikes
			AddPattern(new SpikeBlockWalls());
			// The spike group here has 4 entries. SpikeBlockFunnel and SpikeBlockCup are added,
			// and SpikeBlockOverhang from stage 4 is not.
			AddPattern(new SpikeBlockFunnel());
			AddPattern(new SpikeBlockCup());
			AddPattern(new SpikeBlockPitstop());
			// breakables
			AddPattern(new BreakBlockWindowShopping());
			// Only 2 breakable patterns are added here, against 4 in stage 4.
			AddPattern(new BreakBlockHiddenGems());
			// bouncing
			AddPattern(new BounceBlockBoardingGate());
			AddPattern(new BounceBlockRandom());
			// The bounce group ends with 3 entries, so the full fallback is 22 + 4 + 2 + 3 = 31
			// patterns.
			AddPattern(new BounceBlockHopper());
		}
	}
	
	
}
