/*
 * Manages UmbrellaTurbo pickups, reusing a queued instance or creating one, then enabling it and
 * adding it to the game layer.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;

public class CMUmbrellaTurbo extends CollectableManager {
	public Collectable getNextCollectable() {
		Collectable col;
		if (queue.size() > 0) {
			col = queue.pop();
		}
		else {
			col = new UmbrellaTurbo();
			created.add(col);
		}
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);

		return col;
	}

	/**
	 * Run this before requesting pickups so colFrame is set when getNextCollectable passes it on.
	 */
	public void initWithGameLayer(GameLayer g) {
		super.initWithGameLayer(g);
		colClass = UmbrellaTurbo.class;
		colFrame = "umbrella-turbo.png";
	}
}
