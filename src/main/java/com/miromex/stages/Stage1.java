/*
 * Sets up the first stage: the constructor resets the inherited lists, selects block type 0 and
 * tries to load patterns and block types from "stage1.plist" under the selected world's prefix,
 * adding a fixed set of twenty built-in star and coin patterns only when that load reports false.
 */
package com.miromex.stages;

import com.miromex.patterns.CoinArrow;
import com.miromex.patterns.CoinCurvedLine;
import com.miromex.patterns.CoinFalseTrail;
import com.miromex.patterns.CoinFlowerLarge;
import com.miromex.patterns.CoinFlowerPatch;
import com.miromex.patterns.CoinLargeCheckerboardField;
import com.miromex.patterns.CoinLargeDiagonalLine;
import com.miromex.patterns.CoinLargeHorizontalField;
import com.miromex.patterns.CoinLargeHorizontalLine;
import com.miromex.patterns.CoinLargeVerticalLeftField;
import com.miromex.patterns.CoinLargeVerticalRightField;
import com.miromex.patterns.CoinPair;
import com.miromex.patterns.CoinRing;
import com.miromex.patterns.CoinVerticalColumns;
import com.miromex.patterns.CoinVerticalLine;
import com.miromex.patterns.CoinVerticalStripes;
import com.miromex.patterns.CoinWave;
import com.miromex.patterns.CoinZigZagLine;
import com.miromex.patterns.StarPair;
import com.miromex.patterns.StarSingle;

public class Stage1 extends Stage
{
	/**
	 * All setup happens at construction, so Stage.init must already have stored the game layer or
	 * each pattern is bound to a null layer.
	 */
	public Stage1()
	{
		initWithGameLayer();
	}

	/**
	 * The base setup runs first so the lists exist before any pattern is added.
	 */
	void initWithGameLayer()
	{
		super.initWithGameLayer();

		// Set before loading so the block getters fall back to type 0 when the plist names no
		// block type.
		nBlockType = 0;
		// A successful plist load skips the built-in set entirely, so plist and built-in patterns
		// never mix.
		if( !addPatternsFromPlist("stage1.plist") )
		{
			AddPattern(new StarSingle());
			AddPattern(new StarPair());

			AddPattern(new CoinVerticalLine());
			AddPattern(new CoinCurvedLine());
			AddPattern(new CoinZigZagLine());

			AddPattern(new CoinArrow());
			AddPattern(new CoinVerticalColumns());
			AddPattern(new CoinLargeHorizontalLine());
			AddPattern(new CoinLargeHorizontalField());
			AddPattern(new CoinLargeVerticalLeftField());
			AddPattern(new CoinLargeVerticalRightField());
			AddPattern(new CoinLargeCheckerboardField());
			AddPattern(new CoinPair());
			AddPattern(new CoinLargeDiagonalLine());
			AddPattern(new CoinVerticalStripes());
			AddPattern(new CoinRing());
			AddPattern(new CoinFalseTrail());
			AddPattern(new CoinFlowerPatch());
			AddPattern(new CoinFlowerLarge());
			AddPattern(new CoinWave());
		}
	}
}
