/*
 * Sets up a stage on block type 1 that adds a stationary enemy manager to the three bad-item
 * managers and registers no horizontal or vertical enemy managers. Patterns are loaded from
 * stage3.plist. Only if that returns false is the fixed list used, and it mixes star and coin
 * layouts with spike, break and bounce block patterns. The constructor runs this whole setup, so a
 * new instance is ready without further calls.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.BounceBlockBoardingGate;
import com.miromex.patterns.BounceBlockPlatforms;
import com.miromex.patterns.BounceBlockRandom;
import com.miromex.patterns.BounceBlockSteps;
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
import com.miromex.patterns.CoinPair;
import com.miromex.patterns.CoinRing;
import com.miromex.patterns.CoinStairSteps;
import com.miromex.patterns.CoinStrips;
import com.miromex.patterns.CoinVerticalColumns;
import com.miromex.patterns.CoinVerticalLine;
import com.miromex.patterns.CoinVerticalStripes;
import com.miromex.patterns.CoinWave;
import com.miromex.patterns.CoinWrapAround;
import com.miromex.patterns.CoinWrongSideOfTheTracks;
import com.miromex.patterns.CoinZigZagLine;
import com.miromex.patterns.SpikeBlockPitstop;
import com.miromex.patterns.SpikeBlockWalls;
import com.miromex.patterns.StarPair;
import com.miromex.patterns.StarSingle;

public class Stage3 extends Stage 
{
	public Stage3() {
		initWithGameLayer();
	}
	
	
	void initWithGameLayer () {
		
		// Kept first so the field assignments and registrations below are layered on the base
		// stage state.
		super.initWithGameLayer();
		
		nBlockType = 1;
		
		cloudMgr = new CMBadLosePowerups();
		AddCollectable(badItemMgrs, cloudMgr);
		
		ballAndChainMgr = new CMBadFallFaster();
		AddCollectable(badItemMgrs, ballAndChainMgr);
	
		// badStopMgr is registered but not created here; the inherited field supplies the
		// instance.
		AddCollectable(badItemMgrs, badStopMgr);

		// Only the stationary enemy manager is created in this stage, so this single entry is all
		// that this method adds to enemyMgrs.
		enemyStationaryMgr = new CMEnemyStationary();
		AddCollectable(enemyMgrs, enemyStationaryMgr);
		
		// add our patterns to the pickup
		if (!addPatternsFromPlist("stage3.plist"))
		{
			// Reached only when stage3.plist fails to load. Patterns are added in the order
			// written: coin and star layouts first, then the spike, break and bounce block groups.
			AddPattern(new StarSingle());
		
			AddPattern(new CoinLargeHorizontalField());
			AddPattern(new CoinLargeVerticalLeftField());
			AddPattern(new CoinLargeVerticalRightField());
			AddPattern(new CoinLargeCheckerboardField());
		
			AddPattern(new CoinVerticalLine());
			AddPattern(new CoinLargeHorizontalLine());
			AddPattern(new CoinCurvedLine());
			AddPattern(new CoinVerticalColumns());
			AddPattern(new CoinZigZagLine());
		
			AddPattern(new CoinPair());
			AddPattern(new StarPair());
		
			AddPattern(new CoinLargeDiagonalLine());
		
			AddPattern(new CoinArrow());
		
			AddPattern(new CoinMoveField());
			AddPattern(new CoinHorizontalStripes());
			AddPattern(new CoinVerticalStripes());
			AddPattern(new CoinRing());
			AddPattern(new CoinWrongSideOfTheTracks());
			AddPattern(new CoinFalseTrail());	
			
			AddPattern(new CoinStrips());
		
			AddPattern(new CoinBlockJumping());
		
			AddPattern(new CoinWrapAround());
		
			AddPattern(new CoinStairSteps());
		
			AddPattern(new CoinWave());
		
			// Two spike-block patterns, three break-block patterns and four bounce-block patterns
			// close the list.
			AddPattern(new SpikeBlockWalls());
			AddPattern(new SpikeBlockPitstop());
			
			AddPattern(new BreakBlockWindowShopping());
			AddPattern(new BreakBlockMario());
			AddPattern(new BreakBlockMining());
		
			AddPattern(new BounceBlockPlatforms());
			AddPattern(new BounceBlockSteps());
			AddPattern(new BounceBlockBoardingGate());
			AddPattern(new BounceBlockRandom());
		}
	}
}
