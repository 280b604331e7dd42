/*
 * Pools UmbrellaMega pickups, so requests reuse queued instances before constructing new ones, and
 * each one is returned live on the game layer.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;

public class CMUmbrellaMega extends CollectableManager {
	public Collectable getNextCollectable() {
		Collectable col;
		if (queue.size() > 0) {
			col = queue.pop();
		}
		else {
			col = new UmbrellaMega();
			created.add(col);
		}
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);

		return col;
	}

	/**
	 * Sets colClass and colFrame after the parent setup; getNextCollectable relies on colFrame
	 * being set.
	 */
	public void initWithGameLayer(GameLayer g) {
		super.initWithGameLayer(g);
		colClass = UmbrellaMega.class;
		colFrame = "umbrella-mega.png";
	}
}
