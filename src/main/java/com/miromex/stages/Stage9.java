/*
 * Configures a stage once, from its constructor. After the base Stage setup it sets the block type
 * and registers three bad-item managers and three enemy managers, each in both a named field and a
 * list. It then loads its patterns from stage9.plist. Only if that call returns false does it
 * register a fixed, ordered set of built-in coin, trickster-coin, spike, break-block and
 * bounce-block patterns.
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
import com.miromex.patterns.CoinVerticalLine;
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

public class Stage9 extends Stage {

	public Stage9(){
		super();
		// Runs the stage-specific setup right after the base constructor, so every field assigned
		// below is set before the constructor returns.
		this.initWithGameLayer();
	}

	///
	/// METHOD
	///	void initWithGameLayer ()
	///
	///
	@Override
	void initWithGameLayer (){
		// The base setup has to run first, because badStopMgr and the badItemMgrs and enemyMgrs
		// lists are used below but never created in this method.
		super.initWithGameLayer();
		//handle blocks
		this.nBlockType = 2;

		//handle bad items
		cloudMgr = new CMBadLosePowerups();
		// The field keeps a direct handle, and AddCollectable also puts the same instance in
		// badItemMgrs, so code that uses either one sees the same manager.
		AddCollectable(badItemMgrs, cloudMgr);

		ballAndChainMgr = new CMBadFallFaster();
		AddCollectable(badItemMgrs, ballAndChainMgr);

		// badStopMgr comes from the base class; this stage only adds it to the bad-item list.
		AddCollectable(badItemMgrs, badStopMgr);

		//handle enemies
		enemyHorizontalMgr = new CMEnemyHorizontal();		
		// Enemy managers follow the same field-plus-list rule as the bad items, but go into
		// enemyMgrs.
		AddCollectable(enemyMgrs, enemyHorizontalMgr);

		enemyStationaryMgr = new CMEnemyStationary();
		AddCollectable(enemyMgrs, enemyStationaryMgr);

		enemyVerticalMgr = new CMEnemyVertical();		
		AddCollectable(enemyMgrs, enemyVerticalMgr);
		
		// When this call returns true, none of the AddPattern calls below run, so the patterns
		// from the file are not mixed with the built-in list.
		if (!addPatternsFromPlist("stage9.plist")){

			//wave 1 = Vertical line, Large Diagonal line
			AddPattern(new CoinVerticalLine());
			// Each AddPattern call registers a new instance, in the order the wave comments give,
			// from simple coin lines up to bounce blocks.
			AddPattern(new CoinLargeDiagonalLine());

			//wave 2 = Shaped coins are added
			AddPattern(new TricksterCoinSingle());
			AddPattern(new TricksterCoinField());
			AddPattern(new TricksterCoinPairField());

			//wave 3 = coin strips and coin stair steps 
			AddPattern(new CoinMoveField());
			AddPattern(new CoinStrips());
			AddPattern(new CoinBlockJumping());
			AddPattern(new CoinStairSteps());
			AddPattern(new CoinAlternating());
			AddPattern(new CoinSparseRandom());

			//wave 4 = spike block intro
			AddPattern(new SpikeBlockWalls());
			AddPattern(new SpikeBlockOverhang());
			AddPattern(new SpikeBlockTunnel());
			AddPattern(new SpikeBlockFunnel());
			AddPattern(new SpikeBlockCup());
			AddPattern(new SpikeBlockFlagPoles());
			AddPattern(new SpikeBlockChicanes());
			AddPattern(new SpikeBlockPlatforms());
			AddPattern(new SpikeBlockPitstop());
			// The two pitstop variants are separate classes, and each is registered once.
			AddPattern(new SpikeBlockPitstop2());

			//wave 5 = Break block Learn
			AddPattern(new BreakBlockEasyDoesIt());
			AddPattern(new BreakBlockMario());
			AddPattern(new BreakBlockMining());

			//wave 6 = Bounce Block
			AddPattern(new BounceBlockCheckerboard());
			AddPattern(new BounceBlockSteps());
			AddPattern(new BounceBlockSteppingStones());
			AddPattern(new BounceBlockHopper());
			// A new built-in pattern belongs inside this block, so that it only applies when the
			// plist load returns false.
			AddPattern(new BounceBlockMiniPlatforms());
		} 
	}

}
