/*
 * Creates a stage on block type 2 whose bad-item and enemy managers are registered on
 * construction, and whose patterns come from stage19.plist when that file loads. The fallback
 * holds coin, trickster and spike-block patterns only, with no break-block pattern.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.CMEnemyVertical;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.CoinMoveField;
import com.miromex.patterns.SpikeBlockChicanes;
import com.miromex.patterns.SpikeBlockFlagPoles;
import com.miromex.patterns.SpikeBlockPitstop;
import com.miromex.patterns.SpikeBlockPitstop2;
import com.miromex.patterns.TricksterCoinField;
import com.miromex.patterns.TricksterCoinPairField;
import com.miromex.patterns.TricksterCoinSingle;

public class Stage19 extends Stage 
{	
	public Stage19() {
		initWithGameLayer();
	}
	
	
	void initWithGameLayer () {
		
		// Must stay first, because the field writes and list additions after it build on the base
		// stage state.
		super.initWithGameLayer();
		
		nBlockType = 2;
		
		cloudMgr = new CMBadLosePowerups();
		AddCollectable(badItemMgrs, cloudMgr);

		ballAndChainMgr = new CMBadFallFaster();
		AddCollectable(badItemMgrs, ballAndChainMgr);
		
		// The inherited badStopMgr is registered directly; no instance is made for it in this
		// class.
		AddCollectable(badItemMgrs, badStopMgr);
		
		enemyHorizontalMgr = new CMEnemyHorizontal();
		AddCollectable(enemyMgrs, enemyHorizontalMgr);
		
		enemyStationaryMgr = new CMEnemyStationary();
		AddCollectable(enemyMgrs, enemyStationaryMgr);
		
		enemyVerticalMgr = new CMEnemyVertical();
		AddCollectable(enemyMgrs, enemyVerticalMgr);
 		
		// add our patterns to the pickup
		if (!addPatternsFromPlist("stage19.plist"))
		{		
			AddPattern(new CoinMoveField());
		
			AddPattern(new TricksterCoinSingle());
			AddPattern(new TricksterCoinField());
			AddPattern(new TricksterCoinPairField());
		
			AddPattern(new SpikeBlockFlagPoles());
			AddPattern(new SpikeBlockChicanes());
			AddPattern(new SpikeBlockPitstop());
			AddPattern(new SpikeBlockPitstop2());
		}
	}
}
