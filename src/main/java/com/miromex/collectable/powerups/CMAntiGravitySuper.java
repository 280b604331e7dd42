/*
 * Supplies AntiGravitySuper pickups with the super boots frame, popping pooled instances first and
 * creating new ones, recorded in created, only when the queue is empty.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;

public class CMAntiGravitySuper extends CollectableManager
{
	public void initWithGameLayer(GameLayer gameLayer)
	{
		super.initWithGameLayer(gameLayer);
		this.colClass = AntiGravitySuper.class;
		colFrame = "gravboots-super.png";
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
			col = new AntiGravitySuper();
			created.add(col);
		}

		// colFrame comes from initWithGameLayer, so that method must run before the first request.
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);
		return col;
	}

}
