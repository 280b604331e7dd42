/*
 * Pools spinning coin collectables. initWithGameLayer builds one spin animation from frames
 * coin01_0000.png through coin01_0005.png. getNextCollectable reuses a pooled Coin or creates and
 * records a new one, starts it with its own copy of that animation, enables it and adds it to the
 * game layer.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

public class CMCoin extends CollectableManager {
	public CMCoin() {
		super();	
	}

	@Override
	public Collectable getNextCollectable() {
		Coin col;
		
		if (queue.size() > 0)
			col = (Coin) queue.pop();
		else{
			col = new Coin();
			created.add(col);
		}
		
		// The copy gives each coin its own action instead of one shared instance.
		col.initWithCollectableManager(this, gameLayer, colFrame, (IntervalAction)coinAnim.copy());
		col.enableCollectable();
		gameLayer.addCollectable(col);
		
		return col;
	}
	
	IntervalAction coinAnim;
	
	public void initWithGameLayer(GameLayer g){
		super.initWithGameLayer(g);
		
		colClass = Coin.class;
		colFrame = "coin01_0000.png";
		colAnim = new AtlasAnimation("coin spin", coinAnimationSpeed);
		AtlasSprite frame;
		// y runs from 0 to 5, and missing frames are skipped, so the animation may hold fewer than
		// six frames.
		for (int y = 0; y < 6; y++){
			frame = AtlasLoader.getImage("coin01_000" + y + ".png");
			if(frame != null)
				colAnim.addFrame(frame.getTextureRect());
		}
		coinAnim =  Animate.action(colAnim);
		// Count handed to the base class through nCreateCount.
		nCreateCount = 75;
		
	}

}
