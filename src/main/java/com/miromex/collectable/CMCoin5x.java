/*
 * Pools spinning 5x coins. initWithGameLayer builds a spin animation from frames coin5_0000.png
 * through coin5_0005.png. getNextCollectable reuses a pooled Coin5x or creates and records one,
 * starts it with its own copy of that animation, enables it and adds it to the game layer.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

public class CMCoin5x extends CollectableManager {
	public CMCoin5x() {
		super();	
	}

	@Override
	public Collectable getNextCollectable() {
		Coin5x  col;
		
		// The cast assumes the queue holds only Coin5x objects.
		if (queue.size() > 0)
			col = (Coin5x) queue.pop();
		else{
			col = new Coin5x();
			created.add(col);
		}
		
		// Copying coinAnim keeps each coin's action separate.
		col.initWithCollectableManager(this, gameLayer, colFrame, (IntervalAction)coinAnim.copy());
		col.enableCollectable();
		gameLayer.addCollectable(col);
		
		return col;
	}
	
	IntervalAction coinAnim;
	
	public void initWithGameLayer(GameLayer g){
		super.initWithGameLayer(g);
		colClass = Coin5x.class;
		colFrame = "coin5_0000.png";
		colAnim = new AtlasAnimation("coin2x spin", coinAnimationSpeed);
		// Frames coin5_0000.png to coin5_0005.png are tried in turn, and missing ones are skipped.
		for (int y = 0; y < 6; y++){
			AtlasSprite frame = AtlasLoader.getImage("coin5_000" + y + ".png");
			if(frame != null)
				colAnim.addFrame(frame.getTextureRect());
		}
		coinAnim =  Animate.action(colAnim);
		
		nCreateCount = 25;
	}
}
