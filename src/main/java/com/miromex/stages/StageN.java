/*
 * Sets up a stage in the same way as Stage9: base setup, block type, the same three bad-item
 * managers and three enemy managers, then a pattern load, this time from stageN.plist. When that
 * load returns false, the fallback list is much larger. It starts with star coins and large coin
 * fields, moves on to lines, curves, columns, zigzags and pairs, then trickster and tricky coin
 * layouts, and ends with the spike, break-block and bounce-block groups. Everything runs once,
 * from the constructor.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.CMEnemyVertical;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.BounceBlockBoardingGate;
import com.miromex.patterns.BounceBlockCheckerboard;
import com.miromex.patterns.BounceBlockPlatforms;
import com.miromex.patterns.BounceBlockRandom;
import com.miromex.patterns.BounceBlockSteppingStones;
import com.miromex.patterns.BounceBlockSteps;
import com.miromex.patterns.BounceBlockWrapSteps;
import com.miromex.patterns.BreakBlockEasyDoesIt;
import com.miromex.patterns.BreakBlockHiddenGems;
import com.miromex.patterns.BreakBlockMario;
import com.miromex.patterns.BreakBlockMining;
import com.miromex.patterns.BreakBlockWindowShopping;
import com.miromex.patterns.CoinAlternating;
import com.miromex.patterns.CoinArrow;
import com.miromex.patterns.CoinBlockJumping;
import com.miromex.patterns.CoinCurvedLine;
import com.miromex.patterns.CoinFalseTrail;
import com.miromex.patterns.CoinFlowerLarge;
import com.miromex.patterns.CoinFlowerPatch;
import com.miromex.patterns.CoinHorizontalStripes;
import com.miromex.patterns.CoinLargeCheckerboardField;
import com.miromex.patterns.CoinLargeDiagonalLine;
import com.miromex.patterns.CoinLargeHorizontalField;
import com.miromex.patterns.CoinLargeHorizontalLine;
import com.miromex.patterns.CoinLargeVerticalLeftField;
import com.miromex.patterns.CoinLargeVerticalRightField;
import com.miromex.patterns.CoinMoveField;
import com.miromex.patterns.CoinPair;
import com.miromex.patterns.CoinRing;
import com.miromex.patterns.CoinSparseRandom;
import com.miromex.patterns.CoinStairSteps;
import com.miromex.patterns.CoinStrips;
import com.miromex.patterns.CoinVerticalColumns;
import com.miromex.patterns.CoinVerticalLine;
import com.miromex.patterns.CoinVerticalStripes;
import com.miromex.patterns.CoinWave;
import com.miromex.patterns.CoinWrapAround;
import com.miromex.patterns.CoinWrongSideOfTheTracks;
import com.miromex.patterns.CoinZigZagLine;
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
import com.miromex.patterns.StarPair;
import com.miromex.patterns.StarSingle;
import com.miromex.patterns.TricksterCoinField;
import com.miromex.patterns.TricksterCoinPairField;
import com.miromex.patterns.TricksterCoinSingle;

public class StageN extends Stage {
	
	///
	/// INIT
	///	public StageN ()
	///
	///
	public StageN(){
		super();
		// Stage-specific setup runs right after the base constructor, so the managers and patterns
		// exist once the constructor returns.
		this.initWithGameLayer();
	}
	
	///
	/// METHOD
	///	void initWithGameLayer ()
	///
	///
	@Override
	void initWithGameLayer (){
		// This must come first, because badStopMgr, badItemMgrs and enemyMgrs are used below
		// without being created here.
		super.initWithGameLayer();	//get the basic setup of the level
		
		//handle blocks
		this.nBlockType = 2;
		
		//handle bad items
		cloudMgr = new CMBadLosePowerups();
		// The manager is stored in its field and also added to badItemMgrs, so both routes reach
		// the same instance.
		AddCollectable(badItemMgrs, cloudMgr);
		
		ballAndChainMgr = new CMBadFallFaster();
		AddCollectable(badItemMgrs, ballAndChainMgr);
			
		// badStopMgr is taken from the base class and only added to the list here.
		AddCollectable(badItemMgrs, badStopMgr);
		
		//handle enemies
		enemyHorizontalMgr = new CMEnemyHorizontal();		
		// Enemy managers are kept in fields and also in enemyMgrs, matching the bad-item handling
		// above.
		AddCollectable(enemyMgrs, enemyHorizontalMgr);
		
		enemyStationaryMgr = new CMEnemyStationary();
		AddCollectable(enemyMgrs, enemyStationaryMgr);
		
		enemyVerticalMgr = new CMEnemyVertical();		
		AddCollectable(enemyMgrs, enemyVerticalMgr);
		
		// If the plist load returns true, the entire built-in list below is skipped rather than
		// merged with the file's patterns.
		if (!addPatternsFromPlist("stageN.plist")){	
			//wave 0 = Star Coin(s) Learn
			AddPattern(new StarSingle());
			
			//wave 1 = Large Field/Stripes Patterns Intro
			AddPattern(new CoinLargeHorizontalField());
			// The large field patterns come in left, right and checkerboard forms, and each is
			// registered once.
			AddPattern(new CoinLargeVerticalLeftField());
			AddPattern(new CoinLargeVerticalRightField());
			AddPattern(new CoinLargeCheckerboardField());
			
			//wave 2 = Coin Line(s)
			AddPattern(new CoinVerticalLine());
			AddPattern(new CoinLargeHorizontalLine());
			
			//wave 3 = Coin Curve
			AddPattern(new CoinCurvedLine());
			
			//wave 4 = Coin Columns
			AddPattern(new CoinVerticalColumns());
			
			//wave 5 = Coin Zigzag
			AddPattern(new CoinZigZagLine());
			
			//wave 6 = Coin Pairs
			AddPattern(new CoinPair());
			// The star pair is added next to the coin pair, so both pair kinds sit together in the
			// registration order.
			AddPattern(new StarPair());
			
			//wave 2 = Large Diagonal line, Arrow
			AddPattern(new CoinLargeDiagonalLine());
			// The wave labels in these comments are grouping notes only; patterns are registered
			// in the order the calls appear.
			AddPattern(new CoinArrow());

			//wave 3 = Shaped coins are added
			AddPattern(new TricksterCoinSingle());
			AddPattern(new TricksterCoinField());
			AddPattern(new TricksterCoinPairField());
			
			//wave 4 = coin Blocks Variations 
			AddPattern(new CoinMoveField());
			AddPattern(new CoinHorizontalStripes());
			AddPattern(new CoinVerticalStripes());
			// This group covers moving fields, stripes in both directions and the ring.
			AddPattern(new CoinRing());
			
			//wave 5 = Tricky Coin Patterns
			AddPattern(new CoinFalseTrail());
			AddPattern(new CoinFlowerPatch());
			AddPattern(new CoinStrips());
			AddPattern(new CoinFlowerLarge());
			AddPattern(new CoinWave());
			AddPattern(new CoinWrongSideOfTheTracks());
			// The tricky coin layouts are the last coin-only group before the coins-on-blocks
			// patterns.
			AddPattern(new CoinWrapAround());
			
			//wave 6 = Coins on the same blocks
			AddPattern(new CoinBlockJumping());
			AddPattern(new CoinStairSteps());
			AddPattern(new CoinAlternating());
			// These four patterns place coins on blocks, which ends the coin patterns in this
			// list.
			AddPattern(new CoinSparseRandom());
			
			//wave 7 = spike block intro
			AddPattern(new SpikeBlockWalls());
			AddPattern(new SpikeBlockOverhang());
			AddPattern(new SpikeBlockTunnel());
			AddPattern(new SpikeBlockFunnel());
			AddPattern(new SpikeBlockCup());
			AddPattern(new SpikeBlockFlagPoles());
			AddPattern(new SpikeBlockChicanes());
			AddPattern(new SpikeBlockPlatforms());
			AddPattern(new SpikeBlockPitstop());
			// This spike group is the same ten classes, in the same order, as Stage9's spike wave.
			AddPattern(new SpikeBlockPitstop2());
			
			//wave 8 = Break block Learn
			AddPattern(new BreakBlockWindowShopping());
			AddPattern(new BreakBlockEasyDoesIt());
			AddPattern(new BreakBlockHiddenGems());
			AddPattern(new BreakBlockMario());			
			// Compared with Stage9, this stage adds the window-shopping and hidden-gems break
			// patterns around the three shared ones.
			AddPattern(new BreakBlockMining());
			
			//wave 9 = Bounce Block
			AddPattern(new BounceBlockCheckerboard());
			AddPattern(new BounceBlockWrapSteps());
			AddPattern(new BounceBlockPlatforms());
			AddPattern(new BounceBlockSteps());
			AddPattern(new BounceBlockSteppingStones());
			AddPattern(new BounceBlockBoardingGate());
			// This is the last fallback pattern; more bounce patterns should be appended inside
			// this block.
			AddPattern(new BounceBlockRandom());
		}
	}
}
