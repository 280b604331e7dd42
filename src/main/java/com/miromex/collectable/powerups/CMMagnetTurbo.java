/*
 * Manages MagnetTurbo pickups for the game layer, combining reuse from queue with construction
 * when nothing is waiting.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;

public class CMMagnetTurbo extends CollectableManager {
	public Collectable getNextCollectable() {
		Collectable col;
		if (queue.size() > 0) {
			col = queue.pop();
		}
		else {
			col = new MagnetTurbo();
			created.add(col);
		}
		// Passing colFrame here relies on initWithGameLayer having already set it to this type's
		// frame.
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);

		return col;
	}

	public void initWithGameLayer(GameLayer g) {
		super.initWithGameLayer(g);
		colClass = MagnetTurbo.class;
		colFrame = "magnet-turbo.png";
	}
}
