/*
 * Pools falling 2x coins using the same frames as the parent. Its own coinAnim field hides the
 * parent's, so it is this field that initWithGameLayer fills and getNextCollectable copies.
 * initWithGameLayer assigns gameLayer and fresh queue and created stacks directly instead of
 * calling super.initWithGameLayer, so nothing else that the parent or base init does runs here.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import java.util.Stack;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

public class CMCoin2xFall extends CMCoin2x {

	IntervalAction coinAnim;
	
	public CMCoin2xFall(){
		super();
	}
	
	@Override
	public Collectable getNextCollectable() {
		Coin2xFall col;
		
		// The cast on pop assumes the queue holds only Coin2xFall objects.
		if (queue.size() > 0)
			col = (Coin2xFall) queue.pop();
		else{
			col = new Coin2xFall();
			created.add(col);
		}
		
		col.initWithCollectableManager(this, gameLayer, colFrame, (IntervalAction)coinAnim.copy());
		col.enableCollectable();
		gameLayer.addCollectable(col);
		
		return col;
	}
	
	public void initWithGameLayer(GameLayer g){
		// Fresh stacks mean any coins pooled before this call are no longer tracked here.
		gameLayer = g;
		queue = new Stack<Collectable>();
		created = new Stack<Collectable>();
		colClass = Coin2xFall.class;
		colFrame = "coin2_0000.png";
		nCreateCount = 20;
		
		colAnim = new AtlasAnimation("coin2x spin", coinAnimationSpeed);
		// Six frames, coin2_0000.png through coin2_0005.png, with missing ones skipped.
		for (int y = 0; y < 6; y++){
			AtlasSprite frame = AtlasLoader.getImage("coin2_000" + y + ".png");
			if(frame != null)
				colAnim.addFrame(frame.getTextureRect());
		}
		coinAnim =  Animate.action(colAnim);
		
		
	}
}
