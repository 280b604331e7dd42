/*
 * Pool manager for BadStop. It reuses a queued instance before creating a new one and records new
 * ones in created; every object it hands out is re-initialised, enabled and added to the game
 * layer.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;

public class CMBadStop extends CollectableManager {
	public Collectable getNextCollectable() {
		Collectable col;
		if (queue.size() > 0) {
			col = queue.pop();
		} else {
			col = new BadStop();
			created.add(col);
		}
		col.initWithCollectableManager(this, gameLayer, colFrame);

		col.enableCollectable();
		gameLayer.addCollectable(col);
		return col;
	}

	public void initWithGameLayer(GameLayer g) {
		super.initWithGameLayer(g);

		colClass = BadStop.class;
		colFrame = "anvil48.png";
		// Set after the parent init, so this value replaces whatever that init assigned.
		nCreateCount = 150;
	}

}
