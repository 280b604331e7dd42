/*
 * Pools MagnetSuper pickups; getNextCollectable prefers a queued instance and only constructs a
 * new one when queue is empty.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;

public class CMMagnetSuper extends CollectableManager {
	public Collectable getNextCollectable() {
		Collectable col;
		if (queue.size() > 0) {
			col = queue.pop();
		}
		else {
			col = new MagnetSuper();
			// Recording the new instance in created keeps a reference to every pickup this method
			// constructs.
			created.add(col);
		}
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);

		return col;
	}

	public void initWithGameLayer(GameLayer g) {
		super.initWithGameLayer(g);
		colClass = MagnetSuper.class;
		colFrame = "magnet-super.png";
	}
}
