/*
 * Sets up stage 15 during construction. After the base init it picks block type 1, registers three
 * bad-item and three enemy managers, and loads stage15.plist. Only when that load returns false
 * are thirteen built-in patterns added.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.CMEnemyVertical;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.BounceBlockColumns;
import com.miromex.patterns.BreakBlockEasyDoesIt;
import com.miromex.patterns.CoinMoveField;
import com.miromex.patterns.SpikeBlockChicanes;
import com.miromex.patterns.SpikeBlockCup;
import com.miromex.patterns.SpikeBlockFunnel;
import com.miromex.patterns.SpikeBlockOverhang;
import com.miromex.patterns.SpikeBlockPitstop2;
import com.miromex.patterns.SpikeBlockPlatforms;
import com.miromex.patterns.SpikeBlockWalls;
import com.miromex.patterns.TricksterCoinField;
import com.miromex.patterns.TricksterCoinPairField;
import com.miromex.patterns.TricksterCoinSingle;

/**
 * Hardcore version of stage 5 (block type 1, like Stage5), built the way Stage16-20 are.
 */
public class Stage15 extends Stage
{
	public Stage15() {
		initWithGameLayer();
	}


	void initWithGameLayer () {

		// Runs first so the base fields (badItemMgrs, enemyMgrs, badStopMgr) exist before this
		// stage adds to them.
		super.initWithGameLayer();

		// Set after the base init, so this value is the one that stays.
		nBlockType = 1;

		// Each manager lives in its field and in its list as one and the same object.
		cloudMgr = new CMBadLosePowerups();
		AddCollectable(badItemMgrs, cloudMgr);

		ballAndChainMgr = new CMBadFallFaster();
		AddCollectable(badItemMgrs, ballAndChainMgr);

		// badStopMgr is not created here; it is the instance set up by the base initializer.
		AddCollectable(badItemMgrs, badStopMgr);

		// Enemy managers are registered in enemyMgrs, separate from the bad items.
		enemyHorizontalMgr = new CMEnemyHorizontal();
		AddCollectable(enemyMgrs, enemyHorizontalMgr);

		enemyStationaryMgr = new CMEnemyStationary();
		AddCollectable(enemyMgrs, enemyStationaryMgr);

		enemyVerticalMgr = new CMEnemyVertical();
		AddCollectable(enemyMgrs, enemyVerticalMgr);

		// The built-in patterns are added only when the plist load returns false.
		if (!addPatternsFromPlist("stage15.plist"))
		{
			// The fallback set has thirteen patterns, the most of the hardcore stages here. It has
			// seven spike patterns, including cup, chicanes and platforms, but only the second
			// pitstop, and no plat coins.
			AddPattern(new CoinMoveField());

			AddPattern(new TricksterCoinSingle());
			AddPattern(new TricksterCoinField());
			AddPattern(new TricksterCoinPairField());

			AddPattern(new SpikeBlockWalls());
			AddPattern(new SpikeBlockOverhang());
			AddPattern(new SpikeBlockFunnel());
			AddPattern(new SpikeBlockCup());
			AddPattern(new SpikeBlockChicanes());
			AddPattern(new SpikeBlockPlatforms());
			AddPattern(new SpikeBlockPitstop2());

			AddPattern(new BreakBlockEasyDoesIt());

			AddPattern(new BounceBlockColumns());
		}
	}
}
