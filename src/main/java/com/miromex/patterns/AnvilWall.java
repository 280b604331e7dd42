/*
 * Lays out a V of hazard pieces from the badStopMgr pool in ten rows, with rows spaced by the same
 * xOffset as the columns so the grid is square, and returns the Y of the top row so the next
 * pattern can start above it.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class AnvilWall extends CollectablePattern
{
    int xOffset;
	Random rand = Game.rand;
	
	Collectable col = null;
	
	public float generate(float startY)
	{
		xOffset = GetActivity.m_bNormal ? 48 : 72;
		
		for (int i = 0; i < 10; i++)
		{
			// Row i holds min(i, 4) mirrored pairs. Row 0 is empty and rows 4 to 9 each hold four
			// pairs, so 30 pairs, or 60 pieces, are placed in all.
			for (int j = 0; j < i && j < 4; j++)
			{
				col = gameLayer.badStopMgr.getNextCollectable();
				col.sprite.setPosition((GetActivity.m_bNormal ? 184 : 276) + xOffset * j, startY);
				
				col = gameLayer.badStopMgr.getNextCollectable();
				col.sprite.setPosition((GetActivity.m_bNormal ? 136 : 204) - xOffset * j, startY);
			}
			
			startY += xOffset;
		}
	
		// Undoes the final loop step so the returned value is the top row's Y, not one step past
		// it.
		startY -= xOffset;
		
		this.finished = true;
		
		return startY;
	}
	
}
