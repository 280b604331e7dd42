/*
 * Builds a pool of 32 hidden sprites for a three-frame turbo sparkle animation at 0.1 seconds per
 * frame. Each sprite starts on the first frame and gets its own Animate action over the shared
 * animation, so pooled copies can play independently.
 */
package com.miromex.effects;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

public class LuckyBlastTurboSparkle extends Effect
{	
	@Override
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
		
		startFrameName = "lb-particle-turbo-01.png";
		
		AtlasSprite image;
		animation = new AtlasAnimation("lucky blast turbo sparkle animation", 0.1f);
		// Frames 01 to 03 are looked up by name, and any frame the atlas lacks is skipped instead
		// of added.
		for (int i = 1; i < 4; i++)
		{
			image = AtlasLoader.getImage("lb-particle-turbo-0" + i + ".png");
			if (image != null)
			{
				animation.addFrame(image.getTextureRect());
			}
		}
		
		// The Animate actions are not restored to their original frame when they finish, so a
		// reused sprite depends on its action being run again.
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
