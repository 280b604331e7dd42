/*
 * Lays out one run of large coins and spike blocks upward from startY and returns the Y of its
 * last row, so the caller can continue above it. generate picks one of two hard-coded spacing sets
 * from GetActivity.m_bNormal and draws a side from the shared random generator. It then places
 * four sections in order: a 2x2 coin block, a three-coin pole, three coin and spike triangles that
 * switch sides after each one, and a closing row of three coins. Every piece comes from a
 * gameLayer manager through getNextCollectable and is positioned through its sprite, and finished
 * is set just before returning.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class SpikeBlockFlagPoles extends CollectablePattern{
	
	/**
	 * Refers to the same Random object as Game.rand when the pattern is constructed, so the side
	 * choice draws from the game's shared sequence.
	 */
	Random rand = Game.rand;	// The random number generator
	
	// pre-condition:  
	// post-condition: A Flag Poles pattern
	@Override
	public float generate(float startY) {
        float nextY = 0;
		float m_fOffsetX = 0.0f, m_fOffsetY = 0.0f;  // Offsets between coin in small patterns
		float m_fOffsetBigX = 0.0f, m_fOffsetBigY = 0.0f;  // Offsets between coin in big patterns
		float m_fBiggestOffsetY = 0.0f;
		float m_fSpikeBlockXL = 0.0f, m_fSpikeBlockXR = 0.0f;
		float m_fSpikeBlockMidXL = 0.0f, m_fSpikeBlockMidXR = 0.0f;
		float m_fCoinBlockXL = 0.0f, m_fCoinBlockXR = 0.0f;
		
		// If device is a normal resolution, do these settings
		if (GetActivity.m_bNormal == true) {
    		m_fBiggestOffsetY  = 150;
    		m_fOffsetX         = 40;
    		m_fOffsetY         = 40;
    		m_fOffsetBigX	   = 80;
    		m_fOffsetBigY      = 80;      
            m_fSpikeBlockXL    = 80;
            m_fSpikeBlockXR    = 240;  
            m_fSpikeBlockMidXL = 80;
            m_fSpikeBlockMidXR = 240;
            m_fCoinBlockXL = 80;
            m_fCoinBlockXR = 240;
        }
        else {
        	m_fBiggestOffsetY = 250;
        	m_fOffsetX = 60;
    		m_fOffsetY = 67;
    		m_fOffsetBigX = 120;
    		m_fOffsetBigY = 133;
    		m_fSpikeBlockXL    = 120;
            m_fSpikeBlockXR    = 360;     
            m_fSpikeBlockMidXL = 180;
            m_fSpikeBlockMidXR = 300;
            m_fCoinBlockXL = 37.5f;
            m_fCoinBlockXR = 442.5f;
        }

        // True puts the opening block and the pole on the XL columns, but the first triangle goes
        // on the right because the triangle loop tests for false; the side then toggles after each
        // triangle.
        boolean m_bFlip = rand.nextBoolean();                   
        nextY = startY;
                
        int x, y;
        
        // 2x2 BLOCK OF COINS
        for (x = 0; x < 2; x++) {
        	for (y = 0; y < 2; y++) {
        		Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
        		
        		if (m_bFlip) {
        			// Flipped, the block uses X 80 and 160 in normal mode; unflipped, it mirrors
        			// from XR as 240 and 160.
        			col.sprite.setPosition((x * m_fOffsetBigX) + m_fSpikeBlockXL, nextY + (y * m_fOffsetBigY));
        		} 
        		else
        			col.sprite.setPosition(m_fSpikeBlockXR - (x * m_fOffsetBigX), nextY + (y * m_fOffsetBigY));
        	}
        }   
        
        // Skips past the two block rows: in normal mode with startY 0 the block sits at Y 0 and
        // 80, so the pole starts at 160.
        nextY = startY + (2.0f * m_fOffsetBigY);

        // COLUMN OF COINS (THE POLE)
        for (int i = 0; i < 3; i++) {
            Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
            if (m_bFlip) 
                col.sprite.setPosition(m_fSpikeBlockMidXL, nextY + (i * m_fOffsetBigY));
            else 
                col.sprite.setPosition(m_fSpikeBlockMidXR, nextY + (i * m_fOffsetBigY));
        }                    
                    
        // Advances by only two steps although the pole has three coins, so the triangles are
        // measured from the pole's top coin (320 in the example); row 0 of each triangle is empty,
        // so the first pieces land one offsetY above it.
        nextY = nextY + (2.0f * m_fOffsetBigY);
        
        // COIN/SPIKE BLOCK COMBOS, ALTERNATING SIDES
        for (x = 0; x < 3; x++) {
            for (y = 0; y < 5; y++) {
                // Row y gets min(y, 3) pieces: rows 1 to 3 end in a spike block, row 4 is all
                // coins and row 0 is empty, giving 6 coins and 3 spike blocks per triangle.
                for (int j = 0; j < y; j++) {
                	if (j < 3) {
                		Collectable col;
                		if ((j == (y - 1)) && y < 4) {
                			col = gameLayer.spikeBlockMgr().getNextCollectable();
                		}
                		else {
                			col = gameLayer.coinLargeMgr.getNextCollectable();
                		}
                		
                		if (m_bFlip == false)
                			col.sprite.setPosition( m_fCoinBlockXL + (j * m_fOffsetX), nextY + (y * m_fOffsetY) );
                		else
                			col.sprite.setPosition( m_fCoinBlockXR - (j * m_fOffsetX), nextY + (y * m_fOffsetY) );  
                		
                	}
                }
            }

            // Each triangle takes five offsetY steps; in normal mode the three of them move nextY
            // from 320 to 920.
            nextY += (5.0f * m_fOffsetY);

            if (m_bFlip == false)   m_bFlip = true;
            else					m_bFlip = false;
                    
        }

        // The closing row's Y is also the returned value: 920 + 150 = 1070 in the example.
        nextY += m_fBiggestOffsetY;
        
        // FINAL ROW OF COINS
        for (x = 0; x < 3; x++) {
        	Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
        	// This row ignores m_bFlip and always starts at the MidXL column.
        	col.sprite.setPosition(m_fSpikeBlockMidXL + (x * m_fOffsetX), nextY);
            
        }   
        
        finished = true;
        return nextY;
	} //end generate
}//end SpikeBlockFlagPoles class
