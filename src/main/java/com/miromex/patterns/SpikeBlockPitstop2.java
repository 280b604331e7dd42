/*
 * Places a seventeen-row pattern of large coins, spike blocks, 5x coins and one fireball starting
 * at startY, mirrored to a random side, and returns the Y of its top row. Each row index y maps to
 * startY + y * offset, and the if blocks inside the loop test y independently, so one row can
 * receive pieces from several of them. Column X values and the row spacing come from the set
 * selected by GetActivity.m_bNormal. Rows 1, 3, 5, 13 and 15 get nothing and act as gaps.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class SpikeBlockPitstop2 extends CollectablePattern{
	
	Random rand = Game.rand;	// The random number generator
	
	@Override
	public float generate(float startY) {
		// Assigned only on the last row, so the returned value is startY + 16 * offset, which is
		// 960 above startY in normal mode and 1600 in the other set.
		float highestY = 0;
		float m_iCoinLeft = 0, m_iCoinRight = 0, m_iCoinLeftMost = 0, m_iCoinRightMost = 0;
		float m_iCoin5xLeft = 0, m_iCoin5xRight = 0;
		float m_iSpikeLeft = 0, m_iSpikeRight = 0;
		
		float offset = 100;
		
		if (GetActivity.m_bNormal == true) {
            offset              = 60;
            m_iCoinLeftMost     = 60;
            m_iCoinRightMost    = 260;
            m_iCoinLeft         = 85.0f;
            m_iCoinRight        = 235.0f;
            m_iCoin5xLeft       = 145;
            m_iCoin5xRight      = 175;
            m_iSpikeLeft        = 25;
            m_iSpikeRight       = 295;
        }
        else {
            offset              = 100;
            m_iCoinLeftMost     = 90;
            m_iCoinRightMost    = 390;
            m_iCoinLeft         = 127.5f;
            m_iCoinRight        = 352.5f;
            m_iCoin5xLeft       = 217.5f;
            m_iCoin5xRight      = 262.5f;
            m_iSpikeLeft        = 37.5f;
            m_iSpikeRight       = 442.5f;
        }
		
		// False keeps the steady coin lane on the left-most column and puts the spikes, the
		// fireball and the 5x coins toward the right; true mirrors them.
		boolean m_bFlip = rand.nextBoolean();
		
        Collectable col;
		
		// Every branch uses startY + y * offset for its Y, so changing offset rescales the whole
		// pattern vertically.
		for(int y = 0; y < 17; y++) {
			if(y == 0) {
                col = gameLayer.coinLargeMgr.getNextCollectable();
				if(!m_bFlip)
                    col.sprite.setPosition(m_iCoinLeftMost, startY + (y * offset ));
				else
                    col.sprite.setPosition(m_iCoinRightMost, startY + (y * offset ));

                // Rows 0 and 2 add a second coin on the Coin5x column on the lane's side (145 in
                // normal mode, unflipped), while rows 4 and 6 move it to CoinRight or CoinLeft on
                // the far side.
                col = gameLayer.coinLargeMgr.getNextCollectable();
				if(!m_bFlip)
                    col.sprite.setPosition(m_iCoin5xLeft, startY + (y * offset ));
				else
                    col.sprite.setPosition(m_iCoin5xRight, startY + (y * offset ));
			}

			if(y == 2) {
                col = gameLayer.coinLargeMgr.getNextCollectable();
				if(!m_bFlip)
                    col.sprite.setPosition(m_iCoinLeftMost, startY + (y * offset ));
				else
                    col.sprite.setPosition(m_iCoinRightMost, startY + (y * offset ));

                col = gameLayer.coinLargeMgr.getNextCollectable();
				if(!m_bFlip)
                    col.sprite.setPosition(m_iCoin5xLeft, startY + (y * offset ));
				else
                    col.sprite.setPosition(m_iCoin5xRight, startY + (y * offset ));
			}

			if(y == 4) {
                col = gameLayer.coinLargeMgr.getNextCollectable();
				if(!m_bFlip)
                    col.sprite.setPosition(m_iCoinLeftMost, startY + (y * offset ));
				else
                    col.sprite.setPosition(m_iCoinRightMost, startY + (y * offset ));

                col = gameLayer.coinLargeMgr.getNextCollectable();
				if(!m_bFlip)
                    col.sprite.setPosition(m_iCoinRight, startY + (y * offset ));
				else
                    col.sprite.setPosition(m_iCoinLeft, startY + (y * offset ));
			}

			if(y == 6) {
                col = gameLayer.coinLargeMgr.getNextCollectable();
				if(!m_bFlip)
                    col.sprite.setPosition(m_iCoinLeftMost, startY + (y * offset ));
				else
                    col.sprite.setPosition(m_iCoinRightMost, startY + (y * offset ));

                col = gameLayer.coinLargeMgr.getNextCollectable();
				if(!m_bFlip)
                    col.sprite.setPosition(m_iCoinRight, startY + (y * offset ));
				else
                    col.sprite.setPosition(m_iCoinLeft, startY + (y * offset ));
			}

			if(y == 7) {
	            // Row 7 takes a normal or super fireball 50/50 from rand.nextInt(2), on the same
	            // column as the row 4 and 6 coins (CoinRight, 235 in normal mode, when unflipped).
	            if(rand.nextInt(2) == 0)
                    col = gameLayer.fireballNormalMgr().getNextCollectable();
                else
                    col = gameLayer.fireballSuperMgr().getNextCollectable();
	            
	            if(!m_bFlip)
                    col.sprite.setPosition(m_iCoinRight, startY + (y * offset ));
	            else
                    col.sprite.setPosition(m_iCoinLeft, startY + (y * offset ));
			}

			// Rows 6 to 12 each add a lane coin and two spike blocks, at SpikeRight (295) and
			// Coin5xRight (175) when unflipped in normal mode; row 6 also matches the y == 6
			// block, so both run for it and each places a lane coin at the same position.
			if(y > 5 && y < 13) {
                col = gameLayer.coinLargeMgr.getNextCollectable();
				if(!m_bFlip)
                    col.sprite.setPosition(m_iCoinLeftMost, startY + (y * offset ));
				else
                    col.sprite.setPosition(m_iCoinRightMost, startY + (y * offset ));

                col = gameLayer.spikeBlockMgr().getNextCollectable();
				if(!m_bFlip)
                    col.sprite.setPosition(m_iSpikeRight, startY + (y * offset));
				else
                    col.sprite.setPosition(m_iSpikeLeft, startY + (y * offset));

                col = gameLayer.spikeBlockMgr().getNextCollectable();
				if(!m_bFlip)
                    col.sprite.setPosition(m_iCoin5xRight, startY + (y * offset));
				else
                    col.sprite.setPosition(m_iCoin5xLeft, startY + (y * offset));
			}

			// Rows 9 to 12 put a coin from coin5xMgr at CoinRight (235 unflipped), between the two
			// spike columns of the same rows, on the column the row 7 fireball also uses.
			if(y > 8 && y < 13) {

                col = gameLayer.coin5xMgr.getNextCollectable();
				if(!m_bFlip)
                    col.sprite.setPosition(m_iCoinRight, startY + (y * offset ));
				else
                    col.sprite.setPosition(m_iCoinLeft, startY + (y * offset ));
			}

			// After the spiked rows, rows 14 and 16 carry only a lane coin.
			if(y == 14) {

                col = gameLayer.coinLargeMgr.getNextCollectable();
				if(!m_bFlip)
                    col.sprite.setPosition(m_iCoinLeftMost, startY + (y * offset ));
				else
                    col.sprite.setPosition(m_iCoinRightMost, startY + (y * offset ));
			}
			
			if(y == 16) {

                col = gameLayer.coinLargeMgr.getNextCollectable();
				if(!m_bFlip)
                    col.sprite.setPosition(m_iCoinLeftMost, startY + (y * offset ));
				else
                    col.sprite.setPosition(m_iCoinRightMost, startY + (y * offset ));
				// Read back from the sprite of this last coin rather than computed locally.
				highestY = col.sprite.getPositionY();
				
			}
		}
            
        finished = true;
        return highestY;
	}

}
