/*
 * Pools BalloonTurbo pickups with the turbo balloon frame, taking queued instances first and
 * otherwise making new ones tracked in created.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;

public class CMBalloonTurbo extends CollectableManager
{
	public void initWithGameLayer(GameLayer gameLayer)
	{
		super.initWithGameLayer(gameLayer);
		this.colClass = BalloonTurbo.class;
		colFrame = "balloon-turbo.png";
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
			col = new BalloonTurbo();
			created.add(col);
		}

		// colFrame must already be set by initWithGameLayer; reused and new balloons get identical
		// setup here.
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);
		return col;
	}

}
