/*
 * Places two stars of one colour, drawn at random from four managers, mirrored about the field
 * centre on the same row. Returns a y a fixed gap above them.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class StarPair extends CollectablePattern {

	Random rand = Game.rand;
	
	@Override
	public float generate(float startY) {
		
		int fieldWidth = GetActivity.m_bNormal ? 300 : 420;
		int basePosition = GetActivity.m_bNormal ? 160 : 240;
		int baseOffset = GetActivity.m_bNormal ? 24 : 36;
		
		// offset is baseOffset plus half a random value below fieldWidth. In the normal set that
		// gives 24 to 173, so the stars stand 48 to 346 apart.
		int offset = baseOffset + rand.nextInt(fieldWidth)/2 ;
		if (offset < baseOffset) offset = baseOffset;
		
		Collectable col = null;
		Collectable col2 = null;
		
		int r = rand.nextInt(4);
		switch (r) {
		case 0:
			col = gameLayer.starBlueMgr.getNextCollectable();
			col2 = gameLayer.starBlueMgr.getNextCollectable();
			break;
		case 1:
			col = gameLayer.starGreenMgr.getNextCollectable();
			col2 = gameLayer.starGreenMgr.getNextCollectable();			
			break;
		case 2:
			col = gameLayer.starPinkMgr.getNextCollectable();
			col2 = gameLayer.starPinkMgr.getNextCollectable();			
			break;
		case 3:
			col = gameLayer.starYellowMgr.getNextCollectable();
			col2 = gameLayer.starYellowMgr.getNextCollectable();			
			break;
		}
		
		col.sprite.setPosition(basePosition +offset,startY);
		col2.sprite.setPosition(basePosition -offset,startY);
		
		finished = true;
		
		// The returned y is 30 (normal) or 50 above the stars' row.
		return startY+(GetActivity.m_bNormal ? 30 : 50);
		
	}

}
