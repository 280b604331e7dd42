/*
 * Pools stationary enemies, and each one gets its own copy of a single looping animation built
 * from the enemy03 images. getNextCollectable reuses a queued enemy or makes and records a new
 * one. It then re-initialises the enemy, clears its flag, re-enables it and adds it to the game
 * layer. initWithGameLayer must run first to set colFrame and enemyAnim.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

public class CMEnemyStationary extends CollectableManager
{		
		// ---------------- Variables -----------------
		IntervalAction enemyAnim;
		
		// ---------------- Constructor -----------------
		public CMEnemyStationary() {}
		
		// ---------------- getNextCollectable -----------------
		public Collectable getNextCollectable()
		{					
			EnemyStationary col;
			if( queue.size() > 0 )
			{
				col = (EnemyStationary)queue.pop();
			}
			else
			{
				col = new EnemyStationary();
				// track
				created.add(col);
			}
			
			// Each enemy gets its own copy of the action.
			col.initWithCollectableManager(this, gameLayer, colFrame, (IntervalAction)enemyAnim.copy());
			// Clears any flag a recycled enemy still carries before enableCollectable runs.
			col.collectableEnabled = false;
			
			col.enableCollectable();
			
			gameLayer.addCollectable(col);
			
			return col;
		}
		
		// ---------------- initWithGamelayer -----------------
		public void initWithGameLayer( GameLayer pGameLayer)
		{
			super.initWithGameLayer(pGameLayer);
						
			colClass = EnemyStationary.class;
			colFrame = "enemy03_0000.png";
			
			colAnim = new AtlasAnimation("enemy stationary", 0.1f);
			for( int i=0; i<5; i++)
			{
				AtlasSprite spi = AtlasLoader.getImage("enemy03_000" + i + ".png");
				if( spi != null )
				{						
					colAnim.addFrame(spi.getTextureRect());
				}
			}
			// Adds the frames back down. The order 0,1,2,3,4 then 4,3,2,1 gives nine frames, or
			// 0.9 s per loop at 0.1 s each.
			for( int i=4; i>=1; i--)
			{
				AtlasSprite spi = AtlasLoader.getImage("enemy03_000" + i + ".png");
				if( spi != null )
				{						
					colAnim.addFrame(spi.getTextureRect());
				}
			}
			
			enemyAnim = Animate.action(colAnim);
		}
}
