/*
 * Pools large spinning coins. initWithGameLayer builds a spin animation from frames
 * coin02_0000.png through coin02_0005.png. getNextCollectable reuses a pooled CoinLarge or creates
 * and records one, starts it with its own copy of that animation, enables it and adds it to the
 * game layer.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

public class CMCoinLarge extends CollectableManager {

	public CMCoinLarge() {
		
		super();	
	}
	
	/**
	 * Scratch reference reset on every call. Subclasses use their own local variable instead.
	 */
	CoinLarge col = null;
	public Collectable getNextCollectable() {
		col = null;
		
		if (queue.size() > 0)
			col = (CoinLarge) queue.pop();
		else{
			col = new CoinLarge();
			created.add(col);
		}
		
		// Each coin gets a copy of coinAnim so their actions run independently.
		col.initWithCollectableManager(this, gameLayer, colFrame, (IntervalAction)coinAnim.copy());
		col.enableCollectable();
		gameLayer.addCollectable(col);
		
		return col;
	}
	
	IntervalAction coinAnim;
	
	public void initWithGameLayer(GameLayer g){
		super.initWithGameLayer(g);
		
		colClass = CoinLarge.class;
		colFrame = "coin02_0000.png";
		colAnim = new AtlasAnimation("coin large spin", coinAnimationSpeed);
		// Frames coin02_0000.png to coin02_0005.png, with missing ones left out.
		for (int y = 0; y < 6; y++){
			AtlasSprite frame = AtlasLoader.getImage("coin02_000" + y + ".png");
			if(frame != null)
				colAnim.addFrame(frame.getTextureRect());
		}
		coinAnim =  Animate.action(colAnim);
		
		// Count handed to the base class through nCreateCount.
		nCreateCount = 250;
	}
}
