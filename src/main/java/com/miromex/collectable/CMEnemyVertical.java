/*
 * Pools vertically moving enemies and builds two looping animations for them, one from the Enemy02
 * frames and one from their _flip versions. getNextCollectable reuses an enemy from queue or makes
 * and records a new one. It gives the enemy copies of both actions, clears its enabled flag,
 * enables it and adds it to the game layer. initWithGameLayer has to run first to set colFrame and
 * both actions.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

// re-usable vertical enemy
public class CMEnemyVertical extends CollectableManager
{		
		// ---------------- Variables -----------------
		IntervalAction enemyAnim;
		
		/**
		 * Flipped counterpart of colAnim, and enemyAnimRev is built from it.
		 */
		AtlasAnimation colAnimRev;
		IntervalAction enemyAnimRev;
		
		// ---------------- Constructor -----------------
		public CMEnemyVertical() {}
		
		// ---------------- getNextCollectable -----------------
		public Collectable getNextCollectable()
		{					
			EnemyVertical col;
			if( queue.size() > 0 )
			{
				// A recycled enemy is tracked in created already.
				col = (EnemyVertical)queue.pop();
			}
			else
			{
				col = new EnemyVertical();
				// track
				created.add(col);
			}
			
			// Each vertical enemy gets its own copy of both directional animations.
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
						
			colClass = EnemyVertical.class;
			colFrame = "Enemy02_0000.png";
			
			colAnim = new AtlasAnimation("enemy vertical", 0.05f);
			for( int i=0; i<10; i++)
			{
				AtlasSprite spi = AtlasLoader.getImage("Enemy02_000" + i + ".png");
				if( spi != null )
				{						
					colAnim.addFrame(spi.getTextureRect());
				}		
			}
			// Frames 8 down to 1 follow 0..9, so the loop runs 18 frames, or 0.9 s at 0.05 s each,
			// and wraps to 0 without a doubled end frame.
			for( int i=8; i>=1; i--)
			{
				AtlasSprite spi = AtlasLoader.getImage("Enemy02_000" + i + ".png");
				if( spi != null )
				{						
					colAnim.addFrame(spi.getTextureRect());
				}		
			}
						
			enemyAnim = Animate.action(colAnim);
			
			
			// reverse anim
			colAnimRev = new AtlasAnimation("enemy vertical reverse", 0.05f);
			for( int i=0; i<10; i++)
			{
				AtlasSprite spi = AtlasLoader.getImage("Enemy02_000" + i + "_flip.png");
				if( spi != null )
				{						
					colAnimRev.addFrame(spi.getTextureRect());
				}		
			}
			// Same ping-pong order as above, using the _flip images.
			for( int i=8; i>=1; i--)
			{
				AtlasSprite spi = AtlasLoader.getImage("Enemy02_000" + i + "_flip.png");
				if( spi != null )
				{						
					colAnimRev.addFrame(spi.getTextureRect());
				}		
			}	
			enemyAnimRev = Animate.action(colAnimRev);
		}
}
