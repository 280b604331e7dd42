/*
 * Sets up the super lightning pool. A sprite manager on the super bolt image is added to the
 * layer, the four lists are created, and 32 hidden bolts are pre-built so strikes reuse them
 * before creating more.
 */
package com.miromex.effects;

import com.miromex.gameplay.layers.GameLayer;

import java.util.Vector;

import org.cocos2d.nodes.AtlasSpriteManager;

public class LightningSuper extends LightningEffect {
	public void initWithGameLayer(GameLayer g) {
		startFrameName = "Effects/powerup-bolt-super.png";
		spriteManager = new AtlasSpriteManager(startFrameName);
		spriteManager.setVisible(true);
		g.addChild(spriteManager);
		availableSprites = new Vector<Object>(32);
		playingSprites = new Vector<Object>(32);
		availableAnims = new Vector<Object>(32);
		playingAnims = new Vector<Object>(32);
		for (int i = 0; i < 32; i++) {
			createNewEffect();
		}
	}
}
