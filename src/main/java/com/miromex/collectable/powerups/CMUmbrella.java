/*
 * Hands out Umbrella pickups, popping one from queue when available or creating one and adding it
 * to created.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;

public class CMUmbrella extends CollectableManager {
	public Collectable getNextCollectable() {
		Collectable col;
		if (queue.size() > 0) {
			col = queue.pop();
		}
		else {
			col = new Umbrella();
			created.add(col);
		}
		// From here both branches share setup: initialize with colFrame, enable, then register on
		// the game layer.
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);

		return col;
	}

	public void initWithGameLayer(GameLayer g) {
		super.initWithGameLayer(g);
		colClass = Umbrella.class;
		colFrame = "umbrella-regular.png";
	}
}
