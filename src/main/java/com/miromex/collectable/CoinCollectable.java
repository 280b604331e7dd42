/*
 * Base for coin pickups: after the parent setup, it makes coins pulled by the magnet but
 * unaffected by lightning and repel.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;

import org.cocos2d.actions.interval.IntervalAction;

public class CoinCollectable extends Collectable {
	@Override
	public void initWithCollectableManager(CollectableManager manager,
			GameLayer gl, String file, IntervalAction action)
	{
		super.initWithCollectableManager(manager, gl, file, action);
		affectedByMagnet = true;
		affectedByLightning = false;
		affectedByRepel = false;
	}
}
