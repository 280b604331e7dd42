/*
 * Configures one stage of play: the constructor runs the base stage setup, picks block type 1, and
 * registers three bad-item collectables and three enemy managers. It then loads the stage's
 * patterns from stage16.plist. A fixed list of coin, trickster, spike-block and break-block
 * patterns is added only when that load reports failure.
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
import com.miromex.patterns.SpikeBlockOverhang;
import com.miromex.patterns.SpikeBlockPitstop;
import com.miromex.patterns.SpikeBlockPitstop2;
import com.miromex.patterns.SpikeBlockPlatforms;
import com.miromex.patterns.TricksterCoinField;
import com.miromex.patterns.TricksterCoinPairField;
import com.miromex.patterns.TricksterCoinSingle;

public class Stage16 extends Stage 
{	
	public Stage16() {
		initWithGameLayer();
	}
	
	
	void initWithGameLayer () {
		
		// Runs before anything else here, so the stage-specific settings below are applied on top
		// of the base setup rather than being overwritten by it.
		super.initWithGameLayer();
		
		nBlockType = 1;
		
		cloudMgr = new CMBadLosePowerups();
		AddCollectable(badItemMgrs, cloudMgr);

		ballAndChainMgr = new CMBadFallFaster();
		AddCollectable(badItemMgrs, ballAndChainMgr);
		
		// badStopMgr is not created in this class. The instance already held by the inherited
		// field is registered alongside the two bad-item managers created above.
		AddCollectable(badItemMgrs, badStopMgr);
		
		enemyHorizontalMgr = new CMEnemyHorizontal();
		AddCollectable(enemyMgrs, enemyHorizontalMgr);
		
		enemyStationaryMgr = new CMEnemyStationary();
		AddCollectable(enemyMgrs, enemyStationaryMgr);
		
		enemyVerticalMgr = new CMEnemyVertical();
		AddCollectable(enemyMgrs, enemyVerticalMgr);
		
		// The hard-coded list is used only when the plist load returns false, so a plist that
		// loads decides this stage's patterns on its own.
		if (!addPatternsFromPlist("stage16.plist"))
		{		
			AddPattern(new CoinMoveField());
		
			AddPattern(new TricksterCoinSingle());
			AddPattern(new TricksterCoinField());
			AddPattern(new TricksterCoinPairField());
		
			AddPattern(new SpikeBlockOverhang());
			AddPattern(new SpikeBlockFlagPoles());
			AddPattern(new SpikeBlockChicanes());
			AddPattern(new SpikeBlockPlatforms());
			AddPattern(new SpikeBlockPitstop());
			AddPattern(new SpikeBlockPitstop2());
		
			AddPattern(new BreakBlockEasyDoesIt());
		}
	}
}
