/*
 * Pools AntiGravity pickups drawn with the regular boots frame, reusing queued instances before
 * creating new ones that it records in created.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;

public class CMAntiGravity extends CollectableManager
{
	public void initWithGameLayer(GameLayer gameLayer)
	{
		super.initWithGameLayer(gameLayer);
		this.colClass = AntiGravity.class;
		colFrame = "gravboots-regular.png";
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
			col = new AntiGravity();
			created.add(col);
		}

		// This runs for reused and new items alike, so initWithGameLayer must have set colFrame
		// first.
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);
		return col;
	}

}
