/*
 * Sets up a stage that uses block type 0 and registers no enemy managers, only the three bad-item
 * collectables. Its patterns come from stage2.plist. If that load returns false, a fixed set of
 * coin and star patterns is added instead, with no spike, break or bounce block patterns among
 * them.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.CoinArrow;
import com.miromex.patterns.CoinCurvedLine;
import com.miromex.patterns.CoinFalseTrail;
import com.miromex.patterns.CoinFlowerLarge;
import com.miromex.patterns.CoinFlowerPatch;
import com.miromex.patterns.CoinHorizontalStripes;
import com.miromex.patterns.CoinLargeCheckerboardField;
import com.miromex.patterns.CoinLargeDiagonalLine;
import com.miromex.patterns.CoinLargeHorizontalField;
import com.miromex.patterns.CoinLargeHorizontalLine;
import com.miromex.patterns.CoinLargeVerticalLeftField;
import com.miromex.patterns.CoinPair;
import com.miromex.patterns.CoinRing;
import com.miromex.patterns.CoinStrips;
import com.miromex.patterns.CoinVerticalColumns;
import com.miromex.patterns.CoinVerticalLine;
import com.miromex.patterns.CoinWave;
import com.miromex.patterns.CoinWrapAround;
import com.miromex.patterns.CoinWrongSideOfTheTracks;
import com.miromex.patterns.CoinZigZagLine;
import com.miromex.patterns.StarPair;
import com.miromex.patterns.StarSingle;

public class Stage2 extends Stage 
{	
	public Stage2() {
		initWithGameLayer();
	}
	
	
	void initWithGameLayer () {
		
		// Base setup runs before nBlockType is written, so the 0 assigned next is the value left
		// after setup.
		super.initWithGameLayer();
		nBlockType = 0;
		
		cloudMgr = new CMBadLosePowerups();
		AddCollectable(badItemMgrs, cloudMgr);
		
		ballAndChainMgr = new CMBadFallFaster();
		AddCollectable(badItemMgrs, ballAndChainMgr);
		
		// badStopMgr is the inherited instance; unlike the two managers above, it is not created
		// in this method.
		AddCollectable(badItemMgrs, badStopMgr);
			
		// add our patterns to the pickup
		if (!addPatternsFromPlist("stage2.plist"))
		{
			// Twenty-two patterns are added here, and this list is reached only when stage2.plist
			// could not supply the set.
			AddPattern(new StarSingle());
		
			AddPattern(new CoinLargeHorizontalField());
			AddPattern(new CoinLargeVerticalLeftField());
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
		
			AddPattern(new CoinHorizontalStripes());
			AddPattern(new CoinRing());
			AddPattern(new CoinWrongSideOfTheTracks());
			AddPattern(new CoinFalseTrail());	
			AddPattern(new CoinFlowerPatch());
			
			AddPattern(new CoinStrips());
			
			AddPattern(new CoinWrapAround());
			
			AddPattern(new CoinFlowerLarge());
				
			AddPattern(new CoinWave());
		}
	}
}
