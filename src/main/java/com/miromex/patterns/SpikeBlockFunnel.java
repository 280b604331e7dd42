/*
 * Builds a funnel of large coins, spike blocks and two stars rising from startY, with no random
 * choice, and returns the Y of its final coin pair. Spacing comes from one of two hard-coded sets
 * selected by GetActivity.m_bNormal. generate walks nextY upward through sections in order: a 4x2
 * coin grid, a 2x2 grid, a wide three-coin row, six rows of paired spike blocks whose upper three
 * step inward, a centre column of three coins, a special pair and an outer pair. Pieces are drawn
 * from gameLayer's managers and positioned through their sprites, and finished is set before
 * returning.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;

public class SpikeBlockFunnel extends CollectablePattern{
	// pre-condition:  
	// post-condition: A Funnel pattern
	@Override
	public float generate(float startY) {
		float nextY = 0; // the next Y value a collectable should be placed
		
		float m_fOffsetX = 0.0f, m_fOffsetY = 0.0f;
		float m_fBlockOffsetX = 0.0f, m_fBlockOffsetY = 0.0f;
		float m_fHugeOffsetY = 0.0f;

		float m_fCoinMidXL = 0.0f, m_fCoinMidXR = 0.0f;
		float m_fCoinXL = 0.0f, m_fCoinXR = 0.0f;
		float m_fSpikeBlockXL = 0.0f;
		float m_fSpikeBlockXR = 0.0f;
		float m_fCoinSpecialXL = 0.0f, m_fCoinSpecialXR = 0.0f;
		
        // X of the centre coin column; 160 lies midway between the innermost row-5 spike blocks
        // (95 and 225) in normal mode, and 240 between 142.5 and 337.5 in the other set.
        int m_iMid = 0;
		
		if (GetActivity.m_bNormal == true) {
    		m_fOffsetX = 50;
    		m_fOffsetY = 75;
    		
    		m_fBlockOffsetX = 20;
    		m_fBlockOffsetY = 50;
    		
    		m_fHugeOffsetY = 200;
    		
    		m_fCoinMidXL = 85;
    		m_fCoinMidXR = 135;
    		m_fCoinXL = 35;
    		m_fCoinXR = 285;
    		
    		m_fSpikeBlockXL = 25 + 10;
    		m_fSpikeBlockXR = 295 - 10;
            m_fCoinSpecialXL = 95;
    		m_fCoinSpecialXR = 225;
            
            m_iMid = 160;
        }
        else {
    		m_fOffsetX = 75;
    		m_fOffsetY = 125;
    		
    		m_fBlockOffsetX = 30;
    		m_fBlockOffsetY = 83;

    		m_fHugeOffsetY = 333;
    		
    		m_fCoinMidXL = 127.5f;
    		m_fCoinMidXR = 202.5f;
    		m_fCoinXL = 52.5f;
    		m_fCoinXR = 427.5f;
    		
    		m_fSpikeBlockXL = 37.5f + 15;
    		m_fSpikeBlockXR = 442.5f - 15;
            m_fCoinSpecialXL = 142.5f;
    		m_fCoinSpecialXR = 337.5f;
            
            m_iMid = 240;
        }

        int j, k;

        nextY = startY;

        // INITIAL TWO ROWS OF COINS
        for(j = 0; j < 4; j++) {
            for(k = 0; k < 2; k++) {
                Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
                // Columns start at CoinMidXL and step by offsetX, giving 85, 135, 185 and 235 in
                // normal mode, at startY and startY + 75.
                col.sprite.setPosition((j * m_fOffsetX) + m_fCoinMidXL, nextY + ( k * m_fOffsetY));
            }
        }

        nextY += (2.0f * m_fOffsetY);

        // TWO MORE ROWS OF COINS IN THE CENTER
        for (j = 0; j < 2; j++) {
            for(k = 0; k < 2; k++) {
                Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
                // Starting at CoinMidXR gives X 135 and 185, the two middle columns of the grid
                // below.
                col.sprite.setPosition((j * m_fOffsetX) + m_fCoinMidXR, nextY + ( k * m_fOffsetY));
            }
        }

        nextY += (2.0f * m_fOffsetY);

        // ONE ROW OF THREE WIDELY SPACED COINS
        for (j = 0; j < 3; j++) {
            Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
            // The step is scaled by 1.5 and truncated to int before CoinMidXL is added: normal
            // mode gives 85, 160 and 235, while the other set adds 0, 112 and 225 to 127.5.
            col.sprite.setPosition( (int)((j * m_fOffsetX) * (1.5)) + m_fCoinMidXL, nextY);
        }

        // SPIKE BLOCKS
        for (j = 0; j < 6; j++) {

            // nextY was not advanced after the three-coin row, so spike row 0 shares its Y; the
            // rows then climb by blockOffsetY (50 in normal mode).
            Collectable col1 = gameLayer.spikeBlockMgr().getNextCollectable();
            Collectable col2 = gameLayer.spikeBlockMgr().getNextCollectable();
            
            // AFTER THE THIRD ROW, STEP THESE PAIRS INWARD
            if(j > 2) {
                // Rows 3 to 5 move in by (j - 2) * blockOffsetX, so normal mode gives pairs at
                // 55/265, 75/245 and 95/225.
                col1.sprite.setPosition((j - 2) * m_fBlockOffsetX + m_fSpikeBlockXL, nextY + (j * m_fBlockOffsetY));
                col2.sprite.setPosition(m_fSpikeBlockXR - ((j - 2) * m_fBlockOffsetX), nextY + (j * m_fBlockOffsetY));
            }
            
            // OTHERWISE, THESE PAIRS ARE ON THE LEFT AND RIGHT COLUMNS RESPECTIVELY
            else {
                col1.sprite.setPosition(m_fSpikeBlockXL, nextY + (j * m_fBlockOffsetY));
                col2.sprite.setPosition(m_fSpikeBlockXR, nextY + (j * m_fBlockOffsetY));
            }
            
            // Get the left and right stars
            if (j == 5) {
            	
                // LEFT STARRR
                col1 = gameLayer.getRandomStarCollectable();
                // Row 5's spike blocks keep their inward positions; col1 and col2 are reused for
                // two stars placed on the outer columns at the same Y.
                col1.sprite.setPosition(m_fSpikeBlockXL, nextY + (j * m_fBlockOffsetY));

                // RIGHT STARRR
                col2 = gameLayer.getRandomStarCollectable();
                col2.sprite.setPosition(m_fSpikeBlockXR, nextY + (j * m_fBlockOffsetY));
            }
        }

        // Only one offsetY is added although the spike rows reach five blockOffsetY steps higher,
        // so the centre column rises between the funnel walls: with startY 0 in normal mode the
        // spikes span 300 to 550 and the column sits at 375, 450 and 525.
        nextY += m_fOffsetY;

        // THREE MORE COINS ENDING WIDE WITH TWO ON EITHER SIDE
        for (j = 0; j < 3; j++) {
            Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
            col.sprite.setPosition(m_iMid, nextY);
            // Advancing after each coin leaves nextY one step past the third coin, which is 600 in
            // the example.
            nextY += m_fOffsetY;
        }

        // These X values match the innermost row-5 spike blocks, 95 and 225 in normal mode.
        Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
        col.sprite.setPosition(m_fCoinSpecialXL, nextY);

        col = gameLayer.coinLargeMgr.getNextCollectable();
        col.sprite.setPosition(m_fCoinSpecialXR, nextY);

        // FINAL PAIR OF COINS ON THE OUTER COLUMNS
        nextY += m_fHugeOffsetY;
        
        // The returned Y is this pair's: 600 + 200 = 800 in the example.
        col = gameLayer.coinLargeMgr.getNextCollectable();
        col.sprite.setPosition(m_fCoinXL, nextY);
        
        col = gameLayer.coinLargeMgr.getNextCollectable();
        col.sprite.setPosition(m_fCoinXR, nextY);
        
        finished = true;
        return nextY;
	} //end generate
} //end SpikeBlockFunnel class
