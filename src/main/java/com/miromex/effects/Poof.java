/*
 * Builds a pool of 32 hidden sprites for a four-frame enemy explosion animation at 0.15 seconds
 * per frame. Each pooled sprite has its own Animate action over the same shared frames.
 */
package com.miromex.effects;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

public class Poof extends Effect
{
	
	@Override
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
		
		startFrameName = "enemy01-explode-01.png";
		
		AtlasSprite image;
		animation = new AtlasAnimation("poof animation", 0.15f);
		// Frame names run from 01 to 04, and missing frames are skipped, so the animation can end
		// up shorter than four frames.
		for (int i = 1; i < 5; i++)
		{
			image = AtlasLoader.getImage("enemy01-explode-0" + i + ".png");
			if (image != null)
			{
				animation.addFrame(image.getTextureRect());
			}
		}
		
		for (int i = 0; i < 32; i++)
		{
			// create the sprite
			image = AtlasLoader.getImage(startFrameName);
			image = AtlasSprite.sprite(image.getTextureRect(), spriteManager);
			spriteManager.addChild(image);
			image.setVisible(false);
			availableSprites.add(image);
			availableAnims.add(Animate.action(animation, false, false));
		}
	}
 
}
