/*
 * Sets up a stage that uses block type 1, three bad-item managers and horizontal, stationary and
 * vertical enemy managers, and draws its patterns from stage17.plist. The fallback list is added
 * only if that file fails to load. It holds coin, trickster and spike-block patterns and one
 * break-block pattern.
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
import com.miromex.patterns.SpikeBlockPlatforms;
import com.miromex.patterns.TricksterCoinField;
import com.miromex.patterns.TricksterCoinPairField;
import com.miromex.patterns.TricksterCoinSingle;

public class Stage17 extends Stage 
{	
	public Stage17() {
		initWithGameLayer();
	}
	
	
	void initWithGameLayer () {
		
		// Base setup must run first; the assignments below then replace any values it left in
		// these fields.
		super.initWithGameLayer();
		
		nBlockType = 1;
		
		cloudMgr = new CMBadLosePowerups();
		AddCollectable(badItemMgrs, cloudMgr);

		ballAndChainMgr = new CMBadFallFaster();
		AddCollectable(badItemMgrs, ballAndChainMgr);
		
		// Registered as is, since this method never assigns badStopMgr; the inherited field
		// supplies the instance.
		AddCollectable(badItemMgrs, badStopMgr);
		
		enemyHorizontalMgr = new CMEnemyHorizontal();
		AddCollectable(enemyMgrs, enemyHorizontalMgr);
		
		enemyStationaryMgr = new CMEnemyStationary();
		AddCollectable(enemyMgrs, enemyStationaryMgr);
		
		enemyVerticalMgr = new CMEnemyVertical();
		AddCollectable(enemyMgrs, enemyVerticalMgr);
		
		// If the plist load succeeds, none of the AddPattern calls run, so edits to this list have
		// no effect while stage17.plist loads.
		if (!addPatternsFromPlist("stage17.plist"))
		{		
			AddPattern(new CoinMoveField());
		
			AddPattern(new TricksterCoinSingle());
			AddPattern(new TricksterCoinField());
			AddPattern(new TricksterCoinPairField());
		
			AddPattern(new SpikeBlockFlagPoles());
			AddPattern(new SpikeBlockChicanes());
			AddPattern(new SpikeBlockPlatforms());
			AddPattern(new SpikeBlockPitstop());
			AddPattern(new SpikeBlockPitstop2());
		
			AddPattern(new BreakBlockEasyDoesIt());
		}
	}
}
