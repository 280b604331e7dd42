/*
 * Base for the star pickups; stars initialized through its animated init are pulled in by the
 * magnet.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;

import org.cocos2d.actions.interval.IntervalAction;

public class StarCollectable extends Collectable
{
	void initWithCollectableManager(CollectableManager manager, GameLayer gameLayer, String frameName, IntervalAction animation )
	{
		super.initWithCollectableManager(manager, gameLayer, frameName, animation);
		affectedByMagnet = true;
	}
}
