/*
 * Pools FireBallNormal pickups using the normal fireball frame. Each one handed out is
 * re-initialized, enabled and added to the game layer.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;

public class CMFireBallNormal extends CollectableManager
{
	public void initWithGameLayer(GameLayer gameLayer)
	{
		super.initWithGameLayer(gameLayer);
		this.colClass = FireBallNormal.class;
		colFrame = "fireball_normal.png";
	}

	public Collectable getNextCollectable()
	{
		Collectable col = null;
		if (queue.size() > 0)
		{
			col = queue.pop();
		}

		// A null popped from the queue also ends up here, so the caller gets a new FireBallNormal
		// rather than null.
		if (col == null)
		{
			col = new FireBallNormal();
			created.add(col);
		}

		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);
		return col;
	}

}
