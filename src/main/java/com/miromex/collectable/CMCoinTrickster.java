package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

/**
 * Pooled manager for CoinTrickster coins; same reuse pattern as the other coin managers.
 */
public class CMCoinTrickster extends CollectableManager
{
		IntervalAction coinAnim;
		
		// ------------------- Constructor -------------------
		public CMCoinTrickster() { }
		
		// ------------------- getNextCollectable -------------------
		public Collectable getNextCollectable()
		{
			CoinTrickster col;
			// if we have a fallen collectable, set details and return it for placement
			if( queue.size() > 0 )
			{
				col = (CoinTrickster)queue.pop();
			}
			// if we have no recycled, make a new one!
			else
			{
				col = new CoinTrickster();
				
				// track it
				created.add(col);
			}
			
			// in all cases, re-init the collectable
			col.initWithCollectableManager(this, gameLayer, colFrame, coinAnim.copy());
			
			// set the status of the collectable
			col.enableCollectable();
			
			// add it to the game layer
			gameLayer.addCollectable(col);
			
			return col;
		}

		// ------------------- initWithGameLayer -------------------
		public void initWithGameLayer( GameLayer pGameLayer)
		{
			super.initWithGameLayer(pGameLayer);
			
			colClass = CoinTrickster.class;
			colFrame = "coin_trick01_0000.png";
			
			// Six frames at 0.08s give a loop of about 0.48s when every frame is present.
			colAnim = new AtlasAnimation("coin trickster spin", coinAnimationSpeed);
			for( int i=0; i<6; i++)
			{
				AtlasSprite spi = AtlasLoader.getImage("coin_trick01_000" + i + ".png");
				if( spi != null )
				{						
					colAnim.addFrame(spi.getTextureRect());
				}
			}
				
			coinAnim = Animate.action(colAnim);
		}
}
