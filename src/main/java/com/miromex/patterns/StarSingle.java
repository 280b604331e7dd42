/*
 * Places one random star at a random x around the field centre and returns startY unchanged.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class StarSingle extends CollectablePattern {

	Random rand = Game.rand;
	
	@Override
	public float generate(float startY) {
		
		int fieldWidth = GetActivity.m_bNormal ? 300 : 450;
		int basePosition = GetActivity.m_bNormal ? 160 : 240;
		
		// In the normal set, nextInt(300) - 150 gives -150 to 149, so x runs from 10 to 309.
		int offset = rand.nextInt(fieldWidth)-fieldWidth/2;
		
		Collectable col = gameLayer.getRandomStarCollectable();
		col.sprite.setPosition(basePosition + offset, startY);
		
		finished = true;
		
		return startY;
		
	}

}
