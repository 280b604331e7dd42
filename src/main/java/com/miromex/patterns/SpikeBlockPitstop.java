/*
 * Lays out a pit stop of coins, spike blocks and one fireball from startY on a randomly chosen
 * side and returns the Y of its final coin pair. After GetActivity.m_bNormal selects the column X
 * values and offsets, generate places four entry coins, a column of six spike blocks that shifts
 * from an edge column toward the middle, a fireball level with block index 4, a column of six
 * coins near the opposite edge, and a 3x3 spike grid. The six-coin column is placed from inside
 * the spike loop, and its top Y, kept in highestY, decides where the closing pair goes.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class SpikeBlockPitstop extends CollectablePattern{
	
	Random rand = Game.rand;
	
	// pre-condition:
	// post-condition: A pattern of spikes, fireballs, and coins
	@Override
	public float generate(float startY) {
		float highestY=0;
		
		float offset = 100;
		float m_iOutside1 = 0, m_iOutside2 = 0, m_iOutside3 = 0, m_iOutside4 = 0, m_iOutside5 = 0, m_iOutside6 = 0;
		float m_iInside1 = 0, m_iInside2 = 0, m_iInside3 = 0, m_iInside4 = 0;

		float m_fOffsetX = 0, m_fOffsetY = 0, m_fOffsetYC = 0;
		
		if (GetActivity.m_bNormal == true) {
			offset = 150;
			m_iOutside1 = 120;
			m_iOutside2 = 200;
			m_iOutside3 = 125;
			m_iOutside4 = 195;
			m_iOutside5 = 135;
			m_iOutside6 = 185;
			m_iInside1 = 35;
			m_iInside2 = 285;
			m_iInside3 = 45;
			m_iInside4 = 275;
			m_fOffsetX = 50;
			m_fOffsetY = 50;
			m_fOffsetYC = 50;
		}
        else {
    		offset = 225;
    		m_iOutside1 = 180;
            m_iOutside2 = 300;
            m_iOutside3 = 187.5f;
            m_iOutside4 = 292.5f;
            m_iOutside5 = 202.5f;
            m_iOutside6 = 277.5f;
            m_iInside1 = 52.5f;
            m_iInside2 = 427.5f;
            m_iInside3 = 67.5f;
            m_iInside4 = 412.5f;
            m_fOffsetX = 75.0f;
    		m_fOffsetY = 83.3f;
    		m_fOffsetYC = 83.3f;
    		
        }
		
        boolean m_bFlip = rand.nextBoolean();
        
        
        int x;
        
        float nextY = startY;
        
        for (x = 0; x < 2; x++) {
        	Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
        	if (m_bFlip == false) 
        		col.sprite.setPosition(m_iOutside2, nextY);
        	else
        		col.sprite.setPosition(m_iOutside1, nextY);
        	
        	// Each entry coin moves nextY by two coin steps: with startY 0 in normal mode the
        	// coins sit at 0 and 100 and the next row at 200.
        	nextY += (2.0f * m_fOffsetYC);
        }
        
        for (x = 0; x < 2; x++) {
        	Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
        	// Unflipped, the pair spans 125 and 125 + 150 = 275; flipped, 195 and 45.
        	if (m_bFlip == false)
        		col.sprite.setPosition(m_iOutside3 + (x * offset), nextY);
        	else
        		col.sprite.setPosition(m_iOutside4 - (x * offset), nextY);
        }
        
        // Block rows start one offsetY above the pair, at 250 in the example, so block x sits at
        // 250 + 50x.
        nextY += (1.0f * m_fOffsetY);
        
        for (x = 0; x < 6; x++) {
        	Collectable col = gameLayer.spikeBlockMgr().getNextCollectable();
        	
        	if (x < 3) { // first three blocks go in the outer column
        		// left collumn
        		if (!m_bFlip)
        			col.sprite.setPosition(m_iInside1, nextY + (x * m_fOffsetY));
        		// right collumn
        		else 
        			col.sprite.setPosition(m_iInside2, nextY + (x * m_fOffsetY));
        	} else {
        		if (!m_bFlip)
        			col.sprite.setPosition(m_iOutside6, nextY + (x * m_fOffsetY));
        		else
        			col.sprite.setPosition(m_iOutside5, nextY + (x * m_fOffsetY));
        	}

        	// Block 4 is already positioned, so col is reused for a fireball chosen 50/50 by
        	// rand.nextInt(2) and placed on the edge column at that block's Y (450 in the
        	// example).
        	if (x == 4) {
        		if( rand.nextInt(2) == 0 )
                     col = gameLayer.fireballNormalMgr().getNextCollectable();
                else
                     col = gameLayer.fireballSuperMgr().getNextCollectable();
        		
        		if (m_bFlip == false)
        			col.sprite.setPosition(m_iInside1, nextY + (x * m_fOffsetY));
        		else
        			col.sprite.setPosition(m_iInside2, nextY + (x * m_fOffsetY));
           	}

        	// Because this runs only for block 1, the six-coin column starts at that block's Y
        	// (300 in the example) and climbs by 1.5 coin steps to 675.
        	if (x == 1) {
                for (int y = 0; y < 6; y++) {
                	col = gameLayer.coinLargeMgr.getNextCollectable();
                	if (m_bFlip == false)
                		col.sprite.setPosition(m_iInside4, nextY + (x * m_fOffsetY) + ((y * m_fOffsetYC) * (1.5f)));
                	else
                		col.sprite.setPosition(m_iInside3, nextY + (x * m_fOffsetY) + ((y * m_fOffsetYC) * (1.5f)));
                	// Overwritten for each coin, so it ends at the column's top; the loop always
                	// reaches x = 1, so the initial 0 is never what is used later.
                	highestY = col.sprite.getPositionY();
                	
				}
            }
        }
        
        // The grid starts six block steps above the block column's base, at 550 in the example,
        // with rows at 550, 600 and 650.
        nextY += (6.0f * m_fOffsetY);
        
        for (x = 0; x < 3; x++) {
            for (int y = 0; y < 3; y++) {
            	Collectable col = gameLayer.spikeBlockMgr().getNextCollectable();
            	
                // Columns step inward from the edge, giving X 35, 85 and 135 when unflipped in
                // normal mode.
                if (m_bFlip == false)
                	col.sprite.setPosition( m_iInside1 + (x * m_fOffsetX), nextY + (y * m_fOffsetY) );
                else 
                	col.sprite.setPosition( m_iInside2 - (x * m_fOffsetX), nextY + (y * m_fOffsetY) );
            }
        }
        
        // The closing pair is measured from the coin column's top, not from the grid: 675 + 150 =
        // 825 in the example, which is also the returned Y.
        nextY = highestY;
        nextY += (3.0f * m_fOffsetYC);
        
        Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
        col.sprite.setPosition((m_iOutside5), nextY);
        
        col = gameLayer.coinLargeMgr.getNextCollectable();
        col.sprite.setPosition((m_iOutside6), nextY);
        
        finished = true;
        return nextY;
	} //end generate
} //end SpikeBlockPitstop
