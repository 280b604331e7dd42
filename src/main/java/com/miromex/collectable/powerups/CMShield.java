/*
 * Hands out Shield pickups from a reuse pool, constructing one only when queue holds none.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;

public class CMShield extends CollectableManager {
	public Collectable getNextCollectable() {
		Collectable col;
		if (queue.size() > 0) {
			col = queue.pop();
		}
		else {
			col = new Shield();
			created.add(col);
		}
		// Reused and new shields both go through initialization, enabling and addCollectable, in
		// that order.
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);

		return col;
	}

	public void initWithGameLayer(GameLayer g) {
		super.initWithGameLayer(g);
		colClass = Shield.class;
		colFrame = "powerup-shield-regular.png";
	}
}
