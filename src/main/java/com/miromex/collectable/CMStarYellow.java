/*
 * Pools yellow stars. getNextCollectable pops a waiting star from queue or builds and records a
 * new one. It then re-initialises the star with its own copy of the spin action, enables it and
 * adds it to the game layer. initWithGameLayer must run first to set colFrame and starAnim.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

public class CMStarYellow extends CollectableManager
{
	IntervalAction starAnim;
	
	public CMStarYellow() {}
	
	public Collectable getNextCollectable()
	{
		StarYellow col;
		if( queue.size() > 0 )
		{
			col = (StarYellow)queue.pop();
		}		
		else
		{
			col = new StarYellow();
			// track it
			created.add(col);
		}
		col.initWithCollectableManager(this, gameLayer, colFrame, starAnim.copy());
		
		col.enableCollectable();
		gameLayer.addCollectable(col);
		return col;
	}
	
	public void initWithGameLayer( GameLayer pGameLayer )
	{
		super.initWithGameLayer(pGameLayer);
		colClass = StarYellow.class;
		colFrame = "staryellow_0000.png";
				
		// Six frames at 0.08 s each make a 0.48 s loop when all images load.
		colAnim = new AtlasAnimation("star yellow", 0.08f);
		for( int i=0; i<6; i++ )
		{
			AtlasSprite spi = AtlasLoader.getImage("staryellow_000" + i + ".png");
			if( spi != null )
			{
				colAnim.addFrame(spi.getTextureRect());
			}
		}
		starAnim = Animate.action(colAnim);		
	}	
}
