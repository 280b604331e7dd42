/*
 * Pool manager for BadLosePowerups. It reuses a queued instance or creates a new one and records
 * it in created, then re-initialises it, enables it and adds it to the game layer.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;

public class CMBadLosePowerups extends CollectableManager {
	public Collectable getNextCollectable() {
		Collectable col;
		// With no current powerup, nothing spawns and null is returned, so callers must handle
		// null.
		if (gameLayer.game.curPowerup == null) {
			col = null;
		} else {

			if (queue.size() > 0) {
				col = queue.pop();
			} else {
				col = new BadLosePowerups();
				created.add(col);
			}
			col.initWithCollectableManager(this, gameLayer, colFrame);

			col.enableCollectable();

			gameLayer.addCollectable(col);
		}
		return col;
	}

	public void initWithGameLayer(GameLayer g) {
		super.initWithGameLayer(g);

		colClass = BadLosePowerups.class;
		colFrame = "cloud48.png";
	}

}
