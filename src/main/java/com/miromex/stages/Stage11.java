/*
 * Sets up stage 11 during construction. After the base init it picks block type 0 and registers
 * the same three bad items and three enemies as the other stages. It then loads stage11.plist,
 * falling back to eight built-in patterns only when that load returns false.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.CMEnemyVertical;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.BreakBlockEasyDoesIt;
import com.miromex.patterns.CoinMoveField;
import com.miromex.patterns.CoinPlatCoins;
import com.miromex.patterns.SpikeBlockPitstop;
import com.miromex.patterns.SpikeBlockWalls;
import com.miromex.patterns.TricksterCoinField;
import com.miromex.patterns.TricksterCoinPairField;
import com.miromex.patterns.TricksterCoinSingle;

/**
 * Hardcore version of stage 1 (block type 0, like Stage1), built the way Stage16-20 are: moving and trickster
 * coins, spike blocks and break blocks, with all bad items and enemies.
 */
public class Stage11 extends Stage
{
	public Stage11() {
		initWithGameLayer();
	}


	void initWithGameLayer () {

		// Runs first so the base fields (badItemMgrs, enemyMgrs, badStopMgr) exist before this
		// stage adds to them.
		super.initWithGameLayer();

		// Set after the base init, so this value is the one the stage keeps.
		nBlockType = 0;

		// Each manager goes into its field and its list as the same instance.
		cloudMgr = new CMBadLosePowerups();
		AddCollectable(badItemMgrs, cloudMgr);

		ballAndChainMgr = new CMBadFallFaster();
		AddCollectable(badItemMgrs, ballAndChainMgr);

		// badStopMgr is not created here; it is the instance set up by the base initializer.
		AddCollectable(badItemMgrs, badStopMgr);

		// Enemy managers are registered in enemyMgrs, apart from the bad items.
		enemyHorizontalMgr = new CMEnemyHorizontal();
		AddCollectable(enemyMgrs, enemyHorizontalMgr);

		enemyStationaryMgr = new CMEnemyStationary();
		AddCollectable(enemyMgrs, enemyStationaryMgr);

		enemyVerticalMgr = new CMEnemyVertical();
		AddCollectable(enemyMgrs, enemyVerticalMgr);

		// The built-in patterns are added only when the plist load returns false.
		if (!addPatternsFromPlist("stage11.plist"))
		{
			// The smallest fallback set in this group: one moving coin field, three trickster
			// layouts and plat coins, two spike patterns and one break pattern. It has no bounce
			// blocks.
			AddPattern(new CoinMoveField());

			AddPattern(new TricksterCoinSingle());
			AddPattern(new TricksterCoinField());
			AddPattern(new TricksterCoinPairField());
			AddPattern(new CoinPlatCoins());

			AddPattern(new SpikeBlockWalls());
			AddPattern(new SpikeBlockPitstop());

			AddPattern(new BreakBlockEasyDoesIt());
		}
	}
}
