/*
 * Pools regular Balloon pickups, popping a queued instance when available and otherwise creating
 * one and adding it to created.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;

public class CMBalloon extends CollectableManager
{
	public void initWithGameLayer(GameLayer gameLayer)
	{
		super.initWithGameLayer(gameLayer);
		this.colClass = Balloon.class;
		colFrame = "balloon-regular.png";
	}

	public Collectable getNextCollectable()
	{
		Collectable col;
		if (queue.size() > 0)
		{
			col = queue.pop();
		}
		else
		{
			col = new Balloon();
			created.add(col);
		}

		// This needs colFrame set by initWithGameLayer, and it applies the same setup to reused
		// and new balloons.
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);
		return col;
	}

}
