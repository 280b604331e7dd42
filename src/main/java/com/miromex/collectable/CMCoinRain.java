/*
 * Hands out coin-rain collectables, reusing ones waiting in queue before building new ones, and
 * builds the six-frame spin animation they all copy. initWithGameLayer must run first, because
 * getNextCollectable relies on coinAnim, colFrame and gameLayer being set there.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

public class CMCoinRain extends CollectableManager
{
		IntervalAction coinAnim;
		
		/**
		 * Holds the last collectable handed out; it is reset to null at the start of each call.
		 */
		CoinRain col = null;
		
		public CMCoinRain() {}
		
		public Collectable getNextCollectable()
		{
			col = null;
			
			if( queue.size() > 0 )
			{
				col = (CoinRain)queue.pop();
			}
			else
			{
				col = new CoinRain();
				
				// track it
				created.add(col);
			}
			
			// in all cases
			col.initWithCollectableManager(this, gameLayer, colFrame, coinAnim.copy());
			
			col.enableCollectable();
			
			gameLayer.addCollectable(col);
			
			return col;
		}

		
		public void initWithGameLayer( GameLayer pGameLayer)
		{
			super.initWithGameLayer(pGameLayer);
			
			colClass = CoinRain.class;
			colFrame = "coin-rain-0000" + ".png";
			
			colAnim = new AtlasAnimation("coin spin", coinAnimationSpeed);
			// Loads coin-rain-0000.png through coin-rain-0005.png, and any image AtlasLoader can't
			// find is skipped, which leaves a shorter loop.
			for( int i=0; i<6; i++)
			{
				AtlasSprite spi = AtlasLoader.getImage("coin-rain-000" + i + ".png");
				if( spi != null )
				{						
					colAnim.addFrame(spi.getTextureRect());
				}
			}
				
			coinAnim = Animate.action(colAnim);
			
			nCreateCount = 75;
		}
		
}
