/*
 * Builds the configuration for the fourth stage on top of the base Stage. The constructor runs
 * initWithGameLayer, which first lets the base Stage initialise and then sets the stage's block
 * type. It then registers three bad-item managers in badItemMgrs and two enemy managers in
 * enemyMgrs. Finally it fills the pattern library, either from stage4.plist when
 * addPatternsFromPlist reports success or from a fixed set of 37 pattern objects created in code.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.BounceBlockBoardingGate;
import com.miromex.patterns.BounceBlockHopper;
import com.miromex.patterns.BounceBlockMiniPlatforms;
import com.miromex.patterns.BounceBlockPlatforms;
import com.miromex.patterns.BounceBlockRandom;
import com.miromex.patterns.BounceBlockSteps;
import com.miromex.patterns.BreakBlockHiddenGems;
import com.miromex.patterns.BreakBlockMario;
import com.miromex.patterns.BreakBlockMining;
import com.miromex.patterns.BreakBlockWindowShopping;
import com.miromex.patterns.CoinArrow;
import com.miromex.patterns.CoinBlockJumping;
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
import com.miromex.patterns.CoinStairSteps;
import com.miromex.patterns.CoinStrips;
import com.miromex.patterns.CoinVerticalColumns;
import com.miromex.patterns.CoinVerticalLine;
import com.miromex.patterns.CoinVerticalStripes;
import com.miromex.patterns.CoinWave;
import com.miromex.patterns.CoinWrapAround;
import com.miromex.patterns.CoinWrongSideOfTheTracks;
import com.miromex.patterns.CoinZigZagLine;
import com.miromex.patterns.SpikeBlockOverhang;
import com.miromex.patterns.SpikeBlockPitstop;
import com.miromex.patterns.SpikeBlockWalls;
import com.miromex.patterns.TricksterCoinField;
import com.miromex.patterns.TricksterCoinPairField;
import com.miromex.patterns.TricksterCoinSingle;

/**
 * CLASS: Stage4.
 *
 * Derives from Stage base class.
 */
@SuppressWarnings("serial")
public class Stage4 extends Stage {
	/**
	 *  Constructor.
	 */
	public Stage4() {
		// Setup runs inside the constructor, so a new Stage4 already has its managers and patterns
		// registered when construction returns.
		initWithGameLayer();
	}
	
	
	/**
	 * initialise the stage-specific configurations.
	 */
	@Override
	void initWithGameLayer() {
		// call the initWithGameLayer in the base Stage class
		super.initWithGameLayer();
		
		// This is assigned after super.initWithGameLayer(), so it replaces any value the base set
		// for nBlockType. Stage 4 uses 3, stages 5 to 7 use 1 and stage 8 uses 2.
		nBlockType = 3;
		
		// add only the relevant bad cloud, ball and chain and bad missile collectables
		cloudMgr = new CMBadLosePowerups();
		// The manager is kept in cloudMgr as well as being registered in badItemMgrs, so other
		// code can reach this same instance through the field.
		AddCollectable(badItemMgrs, cloudMgr);
		
		ballAndChainMgr = new CMBadFallFaster();
		AddCollectable(badItemMgrs, ballAndChainMgr);

		// badStopMgr is not created in this class, so whatever the inherited field holds at this
		// point is what gets registered. It becomes the third entry this method adds to
		// badItemMgrs.
		AddCollectable(badItemMgrs, badStopMgr);
		
		// add only the relevant enemy collectables
		enemyHorizontalMgr = new CMEnemyHorizontal(); 
		// Stage 4 registers only horizontal and stationary enemies. Unlike stages 5 to 8, it adds
		// no CMEnemyVertical and leaves enemyVerticalMgr untouched.
		AddCollectable(enemyMgrs, enemyHorizontalMgr);
		
		enemyStationaryMgr = new CMEnemyStationary(); 
		AddCollectable(enemyMgrs, enemyStationaryMgr);
		
		// add available patterns - first, see if managed by plist file
		if (!addPatternsFromPlist("stage4.plist"))
		{
			// add all required patterns - either manually fill patternLibrary or use the plist file(s)
			// coins
			AddPattern(new CoinLargeHorizontalField());
			// Like the call above it, these additions run only when addPatternsFromPlist returned
			// false. When the plist loads, it alone decides the pattern set, so edits to this list
			// have no effect on that path.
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
			AddPattern(new CoinBlockJumping());
			AddPattern(new CoinWrapAround());
			AddPattern(new CoinStairSteps());
			AddPattern(new CoinWave());
			// spikes
			AddPattern(new SpikeBlockWalls());
			// The fallback set holds 24 coin patterns, 3 spike patterns, 4 breakable patterns and
			// 6 bounce patterns, 37 in all.
			AddPattern(new SpikeBlockOverhang());
			AddPattern(new SpikeBlockPitstop());
			// breakables
			AddPattern(new BreakBlockWindowShopping());
			AddPattern(new BreakBlockHiddenGems());
			AddPattern(new BreakBlockMario());
			AddPattern(new BreakBlockMining());
			// bouncing
			AddPattern(new BounceBlockPlatforms());
			AddPattern(new BounceBlockSteps());				
			AddPattern(new BounceBlockBoardingGate());
			AddPattern(new BounceBlockRandom());
			AddPattern(new BounceBlockHopper());
			// This is the last fallback addition. A pattern added after the closing brace of the
			// if-block would be registered whether or not the plist was used.
			AddPattern(new BounceBlockMiniPlatforms());
		}
	}
	
	
}
