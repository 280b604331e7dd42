/*
 * Supplies MagnetMega pickups through a reuse pool, then makes each one active on the game layer
 * before returning it.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;

public class CMMagnetMega extends CollectableManager {
	public Collectable getNextCollectable() {
		Collectable col;
		if (queue.size() > 0) {
			col = queue.pop();
		}
		else {
			col = new MagnetMega();
			created.add(col);
		}
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);

		return col;
	}

	/**
	 * Must run before the first getNextCollectable so colFrame is this type's frame when passed to
	 * each pickup.
	 */
	public void initWithGameLayer(GameLayer g) {
		super.initWithGameLayer(g);
		colClass = MagnetMega.class;
		colFrame = "magnet-mega.png";
	}
}
