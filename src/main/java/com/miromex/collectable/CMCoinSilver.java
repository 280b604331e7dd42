/*
 * Pools silver coins. getNextCollectable either pops a waiting coin from queue or builds and
 * records a new one. It then re-initialises the coin with the layer, the frame name and its own
 * copy of the spin action, enables it and adds it to the game layer. initWithGameLayer must run
 * first, because it builds that action.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

// Coins
public class CMCoinSilver extends CollectableManager
{
		IntervalAction coinAnim;
		
		// ------------------- Constructor -------------------
		public CMCoinSilver() { }
		
		// ------------------- getNextCollectable -------------------
		public Collectable getNextCollectable()
		{
			CoinSilver col;
			if( queue.size() > 0 )
			{
				col = (CoinSilver)queue.pop();
			}
			else
			{
				col = new CoinSilver();
				
				// track it
				created.add(col);
			}
			
			// in all cases
			col.initWithCollectableManager(this, gameLayer, colFrame, coinAnim.copy());
			
			col.enableCollectable();
			
			gameLayer.addCollectable(col);
						
			return col;
		}

		// ------------------- initWithGameLayer -------------------
		public void initWithGameLayer( GameLayer pGameLayer)
		{
			super.initWithGameLayer(pGameLayer);
			
			colClass = CoinSilver.class;
			colFrame = "coinsilver01_0000.png";
			
			// Six frames at 0.1 s each give a 0.6 s spin when all six images load; any missing
			// image is skipped.
			colAnim = new AtlasAnimation("coin silve spin", 0.1f);
			for( int i=0; i<6; i++)
			{
				AtlasSprite spi = AtlasLoader.getImage("coinsilver01_000" + i + ".png");
				if( spi != null )
				{						
					colAnim.addFrame(spi.getTextureRect());
				}
			}
				
			coinAnim = Animate.action(colAnim);
		}
}
