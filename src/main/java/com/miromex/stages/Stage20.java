/*
 * Configures a stage on block type 2 with three bad-item managers and horizontal, stationary and
 * vertical enemies, all set up when the object is constructed. Patterns are read from
 * stage20.plist. If that returns false, a fixed list is used: CoinMoveField, three trickster-coin
 * patterns and ten spike-block patterns, with no break-block pattern.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.CMEnemyVertical;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.CoinMoveField;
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

public class Stage20 extends Stage 
{	
	public Stage20() {
		initWithGameLayer();
	}
	
	
	void initWithGameLayer () {
		
		// Runs before the assignments below, so they apply on top of the base stage setup.
		super.initWithGameLayer();
		nBlockType = 2;
		
		// defaults
		cloudMgr = new CMBadLosePowerups();
		AddCollectable(badItemMgrs, cloudMgr);
		
		ballAndChainMgr = new CMBadFallFaster();
		AddCollectable(badItemMgrs, ballAndChainMgr);

		// Uses the inherited badStopMgr as is; this method creates no instance for it.
		AddCollectable(badItemMgrs, badStopMgr);
			
		enemyHorizontalMgr = new CMEnemyHorizontal();
		AddCollectable(enemyMgrs, enemyHorizontalMgr);
		
		enemyStationaryMgr = new CMEnemyStationary();
		AddCollectable(enemyMgrs, enemyStationaryMgr);
		
		enemyVerticalMgr = new CMEnemyVertical();
		AddCollectable(enemyMgrs, enemyVerticalMgr);
		
		// add our patterns to the pickup
		if (!addPatternsFromPlist("stage20.plist"))
		{
			AddPattern(new CoinMoveField());
		
			AddPattern(new TricksterCoinSingle());
			AddPattern(new TricksterCoinField());
			AddPattern(new TricksterCoinPairField());
		
			AddPattern(new SpikeBlockWalls());
			AddPattern(new SpikeBlockOverhang());
			AddPattern(new SpikeBlockTunnel());
			AddPattern(new SpikeBlockFunnel());
			AddPattern(new SpikeBlockCup());
			AddPattern(new SpikeBlockFlagPoles());
			AddPattern(new SpikeBlockChicanes());
			AddPattern(new SpikeBlockPlatforms());
			AddPattern(new SpikeBlockPitstop());
			AddPattern(new SpikeBlockPitstop2());
		}
	}
}
