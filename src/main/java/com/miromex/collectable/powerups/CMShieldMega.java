/*
 * Pools ShieldMega pickups; each request returns an instance that is already initialized, enabled
 * and added to the game layer.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;

public class CMShieldMega extends CollectableManager {
	public Collectable getNextCollectable() {
		Collectable col;
		if (queue.size() > 0) {
			col = queue.pop();
		}
		else {
			col = new ShieldMega();
			created.add(col);
		}
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);

		return col;
	}

	/**
	 * The parent setup runs first, then colClass and colFrame are set for use by
	 * getNextCollectable.
	 */
	public void initWithGameLayer(GameLayer g) {
		super.initWithGameLayer(g);
		colClass = ShieldMega.class;
		colFrame = "powerup-shield-mega.png";
	}
}
