/*
 * Pools CoinNoJump coins that share CMCoin's frames coin01_0000.png through coin01_0005.png.
 * initWithGameLayer builds the spin animation once. getNextCollectable reuses a pooled CoinNoJump
 * or creates and records one, starts it with a private copy of the animation, enables it and adds
 * it to the game layer.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

public class CMCoinNoJump extends CollectableManager {
	public CMCoinNoJump() {
		super();	
	}

	/**
	 * Scratch reference, reset to null at the start of each getNextCollectable.
	 */
	CoinNoJump col = null;

	@Override
	public Collectable getNextCollectable() {
		col = null;
		
		// The cast assumes the queue holds only CoinNoJump objects.
		if (queue.size() > 0)
			col = (CoinNoJump) queue.pop();
		else{
			col = new CoinNoJump();
			created.add(col);
		}
		
		// Copying coinAnim gives each coin its own running action.
		col.initWithCollectableManager(this, gameLayer, colFrame, (IntervalAction)coinAnim.copy());
		col.enableCollectable();
		gameLayer.addCollectable(col);
		
		return col;
	}
	
	IntervalAction coinAnim;
	
	
	
	public void initWithGameLayer(GameLayer g){
		super.initWithGameLayer(g);
		
		colClass = CoinNoJump.class;
		colFrame = "coin01_0000.png";
		colAnim = new AtlasAnimation("coin spin", coinAnimationSpeed);
		// y runs from 0 to 5, and frames that are not found are left out of the animation.
		for (int y = 0; y < 6; y++){
			AtlasSprite frame = AtlasLoader.getImage("coin01_000" + y + ".png");
			if(frame != null)
				colAnim.addFrame(frame.getTextureRect());
		}
		coinAnim =  Animate.action(colAnim);
		nCreateCount = 75;
		
	}
}
