/*
 * Pools moving large coins. The resting frame is coin02_0000.png, but the spin animation is built
 * from frames m_coin02_0000.png through m_coin02_0005.png. getNextCollectable reuses a pooled
 * CoinLargeMove or creates and records one, starts it with its own copy of the animation, enables
 * it and adds it to the game layer.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

public class CMCoinLargeMove extends CollectableManager {

	public CMCoinLargeMove() {
		super();	
	}

	@Override
	public Collectable getNextCollectable() {
		CoinLargeMove col;
		
		// The cast assumes the queue holds only CoinLargeMove objects.
		if (queue.size() > 0)
			col = (CoinLargeMove) queue.pop();
		else{
			col = new CoinLargeMove();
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
		
		colClass = CoinLargeMove.class;
		colFrame = "coin02_0000.png";
		colAnim = new AtlasAnimation("coin large move spin", coinAnimationSpeed);
		// Frames that are not found are skipped, so the animation may have fewer than six.
		// nCreateCount is not set here.
		for (int y = 0; y < 6; y++){
			AtlasSprite frame = AtlasLoader.getImage("m_coin02_000" + y + ".png");
			if(frame != null)
				colAnim.addFrame(frame.getTextureRect());
		}
		coinAnim =  Animate.action(colAnim);
	}

}
