/*
 * Builds a stage with block type 2, three bad-item collectables and three kinds of enemy manager,
 * all set up by the constructor in one pass. Patterns come from stage18.plist. Only when that load
 * returns false is the fixed list of coin, trickster, spike-block and break-block patterns added,
 * in its written order.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.CMEnemyVertical;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.BreakBlockEasyDoesIt;
import com.miromex.patterns.CoinMoveField;
import com.miromex.patterns.SpikeBlockChicanes;
import com.miromex.patterns.SpikeBlockFlagPoles;
import com.miromex.patterns.SpikeBlockPitstop;
import com.miromex.patterns.SpikeBlockPitstop2;
import com.miromex.patterns.TricksterCoinField;
import com.miromex.patterns.TricksterCoinPairField;
import com.miromex.patterns.TricksterCoinSingle;

public class Stage18 extends Stage 
{	
	public Stage18() {
		initWithGameLayer();
	}
	
	
	void initWithGameLayer () {
		
		super.initWithGameLayer();
		
		// Set after the base setup call, so this stage's value is the one left in place.
		nBlockType = 2;
		
		cloudMgr = new CMBadLosePowerups();
		AddCollectable(badItemMgrs, cloudMgr);

		ballAndChainMgr = new CMBadFallFaster();
		AddCollectable(badItemMgrs, ballAndChainMgr);
		
		// Added to badItemMgrs without being created here, so it is whatever instance the
		// inherited field already refers to.
		AddCollectable(badItemMgrs, badStopMgr);
		
		enemyHorizontalMgr = new CMEnemyHorizontal();
		AddCollectable(enemyMgrs, enemyHorizontalMgr);
		
		enemyStationaryMgr = new CMEnemyStationary();
		AddCollectable(enemyMgrs, enemyStationaryMgr);
		
		enemyVerticalMgr = new CMEnemyVertical();
		AddCollectable(enemyMgrs, enemyVerticalMgr);
			
		// add our patterns to the pickup
		if (!addPatternsFromPlist("stage18.plist"))
		{		
			AddPattern(new CoinMoveField());
		
			AddPattern(new TricksterCoinSingle());
			AddPattern(new TricksterCoinField());
			AddPattern(new TricksterCoinPairField());
		
			AddPattern(new SpikeBlockFlagPoles());
			AddPattern(new SpikeBlockChicanes());
			AddPattern(new SpikeBlockPitstop());
			AddPattern(new SpikeBlockPitstop2());
		
			AddPattern(new BreakBlockEasyDoesIt());
		}
	}
}
