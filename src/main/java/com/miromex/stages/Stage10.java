/*
 * Sets up stage 10 during construction. After the base init it picks block type 2 and registers
 * three bad-item managers and three enemy managers into the shared lists. It then asks for
 * patterns from stage10.plist and falls back to 31 built-in patterns only when that load returns
 * false.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.CMEnemyVertical;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.BounceBlockCheckerboard;
import com.miromex.patterns.BounceBlockColumns;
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
import com.miromex.patterns.CoinPlatCoins;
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

/**
 * Stage 10 (block type 2, like Stage9 and Stage20): Stage9's waves of coins, spike, break and
 * bounce blocks, with plat coins and bounce block columns added.
 */
public class Stage10 extends Stage
{
	/**
	 * All setup runs inside construction, through initWithGameLayer below.
	 */
	public Stage10() {
		initWithGameLayer();
	}


	void initWithGameLayer () {

		// Runs first so the base fields (badItemMgrs, enemyMgrs, badStopMgr) exist before this
		// stage adds to them.
		super.initWithGameLayer();

		// The block type is assigned after the base init, so it replaces any value that call left.
		nBlockType = 2;

		// Each manager is kept in its own field and also added to a list, so the field and the
		// list hold the same instance.
		cloudMgr = new CMBadLosePowerups();
		AddCollectable(badItemMgrs, cloudMgr);

		ballAndChainMgr = new CMBadFallFaster();
		AddCollectable(badItemMgrs, ballAndChainMgr);

		// badStopMgr is not created here; it is the instance set up by the base initializer.
		AddCollectable(badItemMgrs, badStopMgr);

		// Enemy managers go into enemyMgrs, a separate list from the bad items above.
		enemyHorizontalMgr = new CMEnemyHorizontal();
		AddCollectable(enemyMgrs, enemyHorizontalMgr);

		enemyStationaryMgr = new CMEnemyStationary();
		AddCollectable(enemyMgrs, enemyStationaryMgr);

		enemyVerticalMgr = new CMEnemyVertical();
		AddCollectable(enemyMgrs, enemyVerticalMgr);

		// The built-in patterns are added only when the plist load returns false.
		if (!addPatternsFromPlist("stage10.plist"))
		{
			// The fallback set is grouped by kind: two plain coin lines, three trickster coin
			// layouts and seven coin layouts. After those come ten spike block, three break block
			// and six bounce block patterns, 31 in all.
			AddPattern(new CoinVerticalLine());
			AddPattern(new CoinLargeDiagonalLine());

			AddPattern(new TricksterCoinSingle());
			AddPattern(new TricksterCoinField());
			AddPattern(new TricksterCoinPairField());

			AddPattern(new CoinMoveField());
			AddPattern(new CoinStrips());
			AddPattern(new CoinBlockJumping());
			AddPattern(new CoinStairSteps());
			AddPattern(new CoinAlternating());
			AddPattern(new CoinSparseRandom());
			AddPattern(new CoinPlatCoins());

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

			AddPattern(new BreakBlockEasyDoesIt());
			AddPattern(new BreakBlockMario());
			AddPattern(new BreakBlockMining());

			// Bounce blocks appear here along with the full spike range. The hardcore stages 12 to
			// 15 in this document use only BounceBlockColumns from this group.
			AddPattern(new BounceBlockCheckerboard());
			AddPattern(new BounceBlockSteps());
			AddPattern(new BounceBlockSteppingStones());
			AddPattern(new BounceBlockHopper());
			AddPattern(new BounceBlockMiniPlatforms());
			AddPattern(new BounceBlockColumns());
		}
	}
}
