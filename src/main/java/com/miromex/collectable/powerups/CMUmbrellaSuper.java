/*
 * Supplies UmbrellaSuper pickups, taking from queue first and building a new, recorded instance
 * only when queue is empty.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;

public class CMUmbrellaSuper extends CollectableManager {
	public Collectable getNextCollectable() {
		Collectable col;
		if (queue.size() > 0) {
			col = queue.pop();
		}
		else {
			col = new UmbrellaSuper();
			created.add(col);
		}
		// A popped instance is initialized here just like a new one, with this manager, gameLayer
		// and colFrame.
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);

		return col;
	}

	public void initWithGameLayer(GameLayer g) {
		super.initWithGameLayer(g);
		colClass = UmbrellaSuper.class;
		colFrame = "umbrella-super.png";
	}
}
