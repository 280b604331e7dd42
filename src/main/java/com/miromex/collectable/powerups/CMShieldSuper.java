/*
 * Supplies ShieldSuper pickups, reusing a queued one when queue's size is positive and otherwise
 * building one recorded in created.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;

public class CMShieldSuper extends CollectableManager {
	public Collectable getNextCollectable() {
		Collectable col;
		if (queue.size() > 0) {
			col = queue.pop();
		}
		else {
			col = new ShieldSuper();
			created.add(col);
		}
		// Called on both branches, so a recycled pickup gets the same manager, layer and frame as
		// a new one.
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);

		return col;
	}

	public void initWithGameLayer(GameLayer g) {
		super.initWithGameLayer(g);
		colClass = ShieldSuper.class;
		colFrame = "powerup-shield-super.png";
	}
}
