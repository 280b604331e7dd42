/*
 * Pools horizontally moving enemies and builds two looping walk animations for them, one from the
 * plain frames and one from the _flip frames. getNextCollectable reuses an enemy from queue or
 * makes and records a new one. It hands the enemy copies of both actions, clears its enabled flag,
 * enables it and adds it to the game layer. initWithGameLayer must run before the first request.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

public class CMEnemyHorizontal extends CollectableManager
{		
		// ---------------- Variables -----------------
		IntervalAction enemyAnim;
		
		/**
		 * Counterpart of colAnim, built from the _flip images; enemyAnimRev wraps it.
		 */
		AtlasAnimation colAnimRev;
		IntervalAction enemyAnimRev;
		
		// ---------------- Constructor -----------------
		public CMEnemyHorizontal() {}
		
		// ---------------- getNextCollectable -----------------
		public Collectable getNextCollectable()
		{					
			EnemyHorizontal col;
			if( queue.size() > 0 )
			{
				// A recycled enemy is tracked in created already.
				col = (EnemyHorizontal)queue.pop();
			}
			else
			{
				col = new EnemyHorizontal();
				// track
				created.add(col);
			}
			
			// Each horizontal enemy gets its own copy of both facing animations.
			col.initWithCollectableManager(this, gameLayer, colFrame, (IntervalAction)enemyAnim.copy(), (IntervalAction)enemyAnimRev.copy());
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
						
			colClass = EnemyHorizontal.class;
			// The starting frame comes from the flipped set.
			colFrame = "enemy01_0000_flip.png";
			
			colAnim = new AtlasAnimation("enemy horizontal", 0.05f);
			for( int i=0; i<10; i++)
			{
				AtlasSprite spi = AtlasLoader.getImage("enemy01_000" + i + ".png");
				if( spi != null )
				{						
					colAnim.addFrame(spi.getTextureRect());
				}		
			}
			// Walking back from 8 to 1 makes a ping-pong loop. The order 0..9 then 8..1 gives 18
			// frames, or 0.9 s at 0.05 s each, and the cycle returns to frame 0 without showing 9
			// or 0 twice.
			for( int i=8; i>=1; i--)
			{
				AtlasSprite spi = AtlasLoader.getImage("enemy01_000" + i + ".png");
				if( spi != null )
				{						
					colAnim.addFrame(spi.getTextureRect());
				}		
			}
						
			enemyAnim = Animate.action(colAnim);
			
			
			// reverse anim
			colAnimRev = new AtlasAnimation("enemy horizontal reverse", 0.05f);
			for( int i=0; i<10; i++)
			{
				AtlasSprite spi = AtlasLoader.getImage("enemy01_000" + i + "_flip.png");
				if( spi != null )
				{						
					colAnimRev.addFrame(spi.getTextureRect());
				}		
			}
			for( int i=8; i>=1; i--)
			{
				AtlasSprite spi = AtlasLoader.getImage("enemy01_000" + i + "_flip.png");
				if( spi != null )
				{						
					colAnimRev.addFrame(spi.getTextureRect());
				}		
			}	
			enemyAnimRev = Animate.action(colAnimRev);
		}
}
