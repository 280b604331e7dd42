/*
 * Pools spinning 2x coins. initWithGameLayer builds a spin animation from frames coin2_0000.png
 * through coin2_0005.png. getNextCollectable reuses a pooled Coin2x or creates and records one,
 * starts it with a private copy of the animation, enables it and adds it to the game layer.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

public class CMCoin2x extends CollectableManager {
	public CMCoin2x() {
		super();	
	}

	@Override
	public Collectable getNextCollectable() {
		Coin2x col;
		
		// The cast assumes the queue holds only Coin2x objects.
		if (queue.size() > 0)
			col = (Coin2x) queue.pop();
		else{
			col = new Coin2x();
			created.add(col);
		}
		
		// Copying coinAnim keeps each coin's action separate from the others.
		col.initWithCollectableManager(this, gameLayer, colFrame, (IntervalAction)coinAnim.copy());
		col.enableCollectable();
		gameLayer.addCollectable(col);
		
		return col;
	}
	
	IntervalAction coinAnim;
	
	public void initWithGameLayer(GameLayer g){
		super.initWithGameLayer(g);
		
		colClass = Coin2x.class;
		colFrame = "coin2_0000.png";
		colAnim = new AtlasAnimation("coin2x spin", coinAnimationSpeed);
		// Frame names run from coin2_0000.png to coin2_0005.png, and any frame not found is left
		// out.
		for (int y = 0; y < 6; y++){
			AtlasSprite frame = AtlasLoader.getImage("coin2_000" + y + ".png");
			if(frame != null)
				colAnim.addFrame(frame.getTextureRect());
		}
		coinAnim =  Animate.action(colAnim);
		
		nCreateCount = 20;
	}
}
