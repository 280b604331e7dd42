/*
 * Pools moving coins. The resting frame is coin01_0000.png, while the spin animation uses frames
 * m_coin01_0000.png through m_coin01_0005.png. getNextCollectable reuses a pooled CoinMove or
 * creates and records one, starts it with its own copy of the animation, enables it and adds it to
 * the game layer.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

public class CMCoinMove extends CollectableManager {
	public CMCoinMove() {
		super();	
	}

	@Override
	public Collectable getNextCollectable() {
		CoinMove col;
		
		// The cast assumes the queue holds only CoinMove objects.
		if (queue.size() > 0)
			col = (CoinMove) queue.pop();
		else{
			col = new CoinMove();
			created.add(col);
		}
		
		// A copy per coin keeps each coin's action independent.
		col.initWithCollectableManager(this, gameLayer, colFrame, (IntervalAction)coinAnim.copy());
		col.enableCollectable();
		gameLayer.addCollectable(col);
		
		return col;
	}
	
	IntervalAction coinAnim;
	
	public void initWithGameLayer(GameLayer g){
		super.initWithGameLayer(g);
		
		colClass = CoinMove.class;
		colFrame = "coin01_0000.png";
		colAnim = new AtlasAnimation("coin spin", coinAnimationSpeed);
		// Missing frames are skipped. Unlike CMCoin, this init leaves nCreateCount as it is.
		for (int y = 0; y < 6; y++){
			AtlasSprite frame = AtlasLoader.getImage("m_coin01_000" + y + ".png");
			if(frame != null)
				colAnim.addFrame(frame.getTextureRect());
		}
		coinAnim =  Animate.action(colAnim);
		
	}
}
