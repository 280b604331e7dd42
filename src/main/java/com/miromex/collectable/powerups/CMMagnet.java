/*
 * Hands out Magnet pickups, reusing one popped from queue if any and otherwise creating one that
 * is added to created.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;

public class CMMagnet extends CollectableManager {
	public Collectable getNextCollectable() {
		Collectable col;
		if (queue.size() > 0) {
			col = queue.pop();
		}
		else {
			col = new Magnet();
			created.add(col);
		}
		// Both branches meet here, so every returned pickup is initialized, enabled and on the
		// game layer.
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);

		return col;
	}

	public void initWithGameLayer(GameLayer g) {
		super.initWithGameLayer(g);
		colClass = Magnet.class;
		colFrame = "magnet-regular.png";
	}
}
