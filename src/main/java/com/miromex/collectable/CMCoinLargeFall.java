/*
 * Pools falling large coins. Unlike its parent, getNextCollectable sets up each CoinLargeFall with
 * the static frame only, while initWithGameLayer still builds the spin animation into the
 * inherited coinAnim. initWithGameLayer assigns gameLayer and new queue and created stacks itself
 * instead of calling super.initWithGameLayer.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import java.util.Stack;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

public class CMCoinLargeFall extends CMCoinLarge {

	public CMCoinLargeFall() {
		super();
	}

	public Collectable getNextCollectable() {
		CoinLargeFall col;
		
		// The cast assumes the queue holds only CoinLargeFall objects.
		if (queue.size() > 0)
			col = (CoinLargeFall) queue.pop();
		else{
			col = new CoinLargeFall();
			created.add(col);
		}
		
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);
		
		return col;
	}
	
	public void initWithGameLayer(GameLayer g){
		// Fresh stacks mean coins pooled before this call are no longer tracked.
		gameLayer = g;
		queue = new Stack<Collectable>();
		created = new Stack<Collectable>();
		colClass = CoinLargeFall.class;
		colFrame = "coin02_0000.png";
		nCreateCount = 10;
		
		colAnim = new AtlasAnimation("coin large spin", coinAnimationSpeed);
		// Six frames, coin02_0000.png through coin02_0005.png, with missing ones skipped.
		for (int y = 0; y < 6; y++){
			AtlasSprite frame =  AtlasLoader.getImage("coin02_000" + y + ".png");
			if(frame != null)
				colAnim.addFrame(frame.getTextureRect());
		}
		coinAnim =  Animate.action(colAnim);
		
	}
}
