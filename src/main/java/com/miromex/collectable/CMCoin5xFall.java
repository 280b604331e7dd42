/*
 * Pools falling 5x coins with the parent's frames. Its own coinAnim field hides the parent's, and
 * it is this field that initWithGameLayer fills and getNextCollectable copies. initWithGameLayer
 * sets gameLayer and new queue and created stacks itself rather than calling
 * super.initWithGameLayer, so nothing else that the parent or base init does runs.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import java.util.Stack;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

public class CMCoin5xFall extends CMCoin5x {

	IntervalAction coinAnim;
	
	public CMCoin5xFall(){
		super();	
	}
	
	@Override
	public Collectable getNextCollectable() {
		Coin5xFall col;
		
		// The cast on pop assumes only Coin5xFall objects were pooled here.
		if (queue.size() > 0)
			col = (Coin5xFall) queue.pop();
		else{
			col = new Coin5xFall();
			created.add(col);
		}
		
		col.initWithCollectableManager(this, gameLayer, colFrame, (IntervalAction)coinAnim.copy());
		col.enableCollectable();
		gameLayer.addCollectable(col);
		
		return col;
	}
	
	public void initWithGameLayer(GameLayer g){
		// Replacing the stacks drops tracking of any coins pooled before this call.
		gameLayer = g;
		queue = new Stack<Collectable>();
		created = new Stack<Collectable>();
		colClass = Coin5xFall.class;
		colFrame = "coin5_0000.png";
		nCreateCount = 20;
		
		colAnim = new AtlasAnimation("coin2x spin", coinAnimationSpeed);
		// Six frames, coin5_0000.png through coin5_0005.png, with missing ones skipped.
		for (int y = 0; y < 6; y++){
			AtlasSprite frame = AtlasLoader.getImage("coin5_000" + y + ".png");
			if(frame != null)
				colAnim.addFrame(frame.getTextureRect());
		}
		coinAnim =  Animate.action(colAnim);
		
		
	}
}
