/*
 * Base for block collectables. Both init overloads turn off magnet pull, turn on lightning and
 * repel effects, and set radius to 1000 or 3000 depending on GetActivity.m_bNormal.
 */
package com.miromex.collectable;

import com.miromex.GetActivity;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;

import org.cocos2d.actions.interval.IntervalAction;

public class BlockCollectable extends Collectable {
	/**
	 * Package-private overload that passes an action through to the parent init; BounceBlock calls
	 * it through super.
	 */
	void initWithCollectableManager(CollectableManager c, GameLayer g,
			String frameName, IntervalAction a) {
		super.initWithCollectableManager(c, g, frameName, a);
		affectedByMagnet = false;
		radius = GetActivity.m_bNormal ? 1000 : 3000;
		affectedByLightning = true;
		affectedByRepel = true;
	}

	public void initWithCollectableManager(CollectableManager c, GameLayer g,
			String frameName) {
		super.initWithCollectableManager(c, g, frameName);
		affectedByMagnet = false;
		radius = GetActivity.m_bNormal ? 1000 : 3000;
		affectedByLightning = true;
		affectedByRepel = true;
	}

	/**
	 * When jump boots explode, the block's score is awarded, the poof effect plays and the block
	 * is disabled.
	 */
	public void jumpBootsExplode(Player player)
	{
		player.addToScore(scoreValue);
		gameLayer.poof.playAtPosition(sprite.position_);
		disableCollectable();
	}
}
