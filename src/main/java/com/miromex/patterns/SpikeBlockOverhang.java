/*
 * Places a staircase of large coins beside a triangle of spike blocks that widens as Y grows,
 * capped by a star and two coins, and returns the Y of the last coin. A single random boolean
 * mirrors every X between the edge columns CoinBlockXL and CoinBlockXR, and all spacing comes from
 * the set chosen by GetActivity.m_bNormal. The startY parameter itself is advanced between
 * sections, while highestY follows the top spike row so the closing pieces sit just above it.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class SpikeBlockOverhang extends CollectablePattern{
	
	Random rand = Game.rand;	// The random number generator
	
	// pre-condition:  
	// post-condition: An Overhang pattern
	@Override
	public float generate(float startY) {
		// Captures the incoming startY before the parameter is advanced below; the spike loop
		// later raises it to the largest block Y.
		float highestY = startY;
		
		float m_fOffsetX = 0.0f, m_fOffsetY = 0.0f;
		float m_fSmallOffsetY = 0.0f;
		float m_fCoinBlockXL = 0.0f, m_fCoinBlockXR = 0.0f;
		
		if (GetActivity.m_bNormal) {
    		m_fOffsetX = 50;
    		m_fOffsetY = 50;
    		m_fSmallOffsetY = 47;
    		
            m_fCoinBlockXL = 25;
            m_fCoinBlockXR = 295;
        }
        else {
    		m_fOffsetX = 75;
    		m_fOffsetY = 83;
    		m_fSmallOffsetY = 78;
    		
            m_fCoinBlockXL = 37.5f;
            m_fCoinBlockXR = 442.5f;
        }
        
        boolean m_bFlip = rand.nextBoolean();
        
       
        int x;
        
        for(x = 0; x < 3; x++) {
        	Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
        	
        	// Unflipped, normal mode gives X 75, 175 and 275, spaced by two offsetX.
        	if (m_bFlip == false)
        		col.sprite.setPosition( (m_fCoinBlockXL + m_fOffsetX) + (x * (2.0f * m_fOffsetX)), startY);
        	else
        		col.sprite.setPosition( (m_fCoinBlockXR - m_fOffsetX) - (x * (2.0f * m_fOffsetX)), startY);
        }
        
        startY += m_fOffsetY;
        
        // Column x gets x coins, so the staircase has 3 coins at X 275, 2 at 175 and 1 at 75
        // (normal, unflipped), stacked two offsetY apart from the advanced startY plus offsetY.
        for(x = 3; x > 0; x--) {
            for(int y = 0; y < x; y++) {
            	Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
            	
                if (m_bFlip == false)
                	col.sprite.setPosition(m_fCoinBlockXL - m_fOffsetX + (x * (2.0f * m_fOffsetX)), startY + m_fOffsetY + (y * (2.0f * m_fOffsetY)));
                else
                	col.sprite.setPosition(m_fCoinBlockXR + m_fOffsetX - (x * (2.0f * m_fOffsetX)), startY + m_fOffsetY + (y * (2.0f * m_fOffsetY)));
            }
        }
        
        // Six steps clear the staircase: with an entry startY of 0 in normal mode, startY becomes
        // 350, above the tallest column's top coin at 300.
        startY += (6.0f * m_fOffsetY);
        
        // Extends the x = 3 column (275 in normal mode) with coins at 400, 500 and 600 in the
        // example.
        for (x = 0; x < 3; x++)
        {
        	Collectable col;
            col = gameLayer.coinLargeMgr.getNextCollectable();
            
            if (m_bFlip == false)
            	col.sprite.setPosition( (m_fCoinBlockXL - m_fOffsetX + (3 * (2.0f * m_fOffsetX))), startY + m_fOffsetY + (x * (2.0f * m_fOffsetY)) );
            else
            	col.sprite.setPosition( (m_fCoinBlockXR + m_fOffsetX - (3 * (2.0f * m_fOffsetX))), startY + m_fOffsetY + (x * (2.0f * m_fOffsetY)) );
        }
        
        // Row y holds y blocks stepping offsetX from the edge column, so rows 1 to 5 carry 1 to 5
        // blocks (15 in all) with the widest row at the top; in the example they span Y 400 to 600
        // and reach X 225.
        for (int y = 0; y < 6; y++)
        {
            for (x = 0; x < y; x++)
            {
            	Collectable col = gameLayer.spikeBlockMgr().getNextCollectable();
            	
                if (m_bFlip == false)
                	col.sprite.setPosition( m_fCoinBlockXL + (x * m_fOffsetX), startY + (y * m_fOffsetY));
                else
                	col.sprite.setPosition( m_fCoinBlockXR - (x * m_fOffsetX), startY + (y * m_fOffsetY));
                
                // Ends at row 5's Y, 600 in the example, since each later row is higher.
                if(highestY < col.sprite.getPositionY())
                	highestY = col.sprite.getPositionY();
            }
        }
        
        Collectable col;
        
        // The star and the first coin sit one small offset above the top spike row and the second
        // coin four offsetY higher: 647 and 847 in the example.
        col = gameLayer.getRandomStarCollectable();
        if (m_bFlip == false)
        	col.sprite.setPosition(m_fCoinBlockXL, highestY + m_fSmallOffsetY);
        else
        	col.sprite.setPosition(m_fCoinBlockXR, highestY + m_fSmallOffsetY);
        
        col = gameLayer.coinLargeMgr.getNextCollectable();
        if (m_bFlip == false)
        	col.sprite.setPosition(m_fCoinBlockXL + m_fOffsetX, highestY + m_fSmallOffsetY);
        else
        	col.sprite.setPosition(m_fCoinBlockXR - m_fOffsetX, highestY + m_fSmallOffsetY);
        
        col = gameLayer.coinLargeMgr.getNextCollectable();
        if (m_bFlip == false)
        	col.sprite.setPosition(m_fCoinBlockXL + m_fOffsetX, highestY + m_fSmallOffsetY + (4 * m_fOffsetY));
        else
        	col.sprite.setPosition(m_fCoinBlockXR - m_fOffsetX, highestY + m_fSmallOffsetY + (4 * m_fOffsetY));
        
        finished = true;
        // The result is read back from the last coin's sprite rather than from a local variable.
        return col.sprite.getPositionY();
	} //end generate
} //end SpikeBlockOverhang
