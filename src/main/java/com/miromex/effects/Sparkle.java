/*
 * Pools sparkle sprites and plays them at given points, recycling each one when its animation
 * ends. The sprite list and the action list are kept in parallel: entry i of the sprite list is
 * always run by entry i of the action list, in both the available and playing pairs. Every move
 * between the two pairs removes and appends one entry from each list together.
 */
package com.miromex.effects;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.types.CCPoint;

public class Sparkle extends Effect
{
	
	@Override
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
		
		startFrameName = "sparkle-01.png";
		
		AtlasSprite image;
		animation = new AtlasAnimation("sparkle animation", 0.15f);
		for (int i = 1; i < 4; i++)
		{
			image = AtlasLoader.getImage("sparkle-0" + i + ".png");
			if (image != null)
			{
				animation.addFrame(image.getTextureRect());
			}
		}
		
		// 32 hidden sprites start on the first frame, each paired with its own action over the
		// shared three frames.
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
	
	@Override
	public void playAtPosition(CCPoint point)
	{
		// When the pool is empty, the oldest playing sparkle is stopped early and returned so that
		// this call has a sprite to take.
		if (availableSprites.size() == 0)
		{
			removeFirstPlayingEffect();
		}
		
		AtlasSprite image;
		image = (AtlasSprite) availableSprites.remove(0);
		
		IntervalAction anim = (IntervalAction) availableAnims.remove(0);
		image.setVisible(true);
		image.setPosition(point);
		image.runAction(anim);
		// Appending keeps the playing lists in start order, and updateEffect depends on that
		// order.
		playingSprites.add(image);
		playingAnims.add(anim);
	}
	
	/**
	 * Takes the front, oldest pair off the playing lists and hides the sprite, then returns both
	 * the sprite and its action to the end of the available lists.
	 */
	@Override
	public void removeFirstPlayingEffect()
	{
		
		AtlasSprite image;
		image = (AtlasSprite) playingSprites.remove(0);
		IntervalAction anim = (IntervalAction) playingAnims.remove(0);
		
		image.stopAllActions();
		image.setVisible(false);
		availableSprites.add(image);
		availableAnims.add(anim);

	}
	
	/**
	 * Counts the finished actions, then frees that many entries from the front of the playing
	 * lists. This relies on every action having the same length and on the lists being in start
	 * order, so finished effects sit at the front. For example, if three are playing and the first
	 * two are done, nCount is 2 and the two oldest return to the pool.
	 */
	@Override
	public void updateEffect(float delta)
	{
		
		int nCount = 0;
		for (int i = 0; i < playingSprites.size(); i++)
		{
			Animate anim = (Animate) playingAnims.get(i);
			if (anim.isDone())
			{
				nCount++;
			}
		}

		for (int i = 0; i < nCount; i++)
		{
			AtlasSprite image;
			image = (AtlasSprite) playingSprites.remove(0);
			IntervalAction anim = (IntervalAction) playingAnims.remove(0);
			
			image.stopAllActions();
			image.setVisible(false);
			availableSprites.add(image);
			availableAnims.add(anim);
		}
	}
}
