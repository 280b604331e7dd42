/*
 * Hands out JumpBootsTurbo pickups from a reuse pool, falling back to construction when queue is
 * empty.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;

public class CMJumpBootsTurbo extends CollectableManager {
	public Collectable getNextCollectable() {
		Collectable col;
		if (queue.size() > 0) {
			col = queue.pop();
		}
		else {
			col = new JumpBootsTurbo();
			created.add(col);
		}
		// Initializing and enabling before addCollectable means the game layer only receives a
		// fully set-up pickup.
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);

		return col;
	}

	public void initWithGameLayer(GameLayer g) {
		super.initWithGameLayer(g);
		colClass = JumpBootsTurbo.class;
		colFrame = "jumpboots-turbo.png";
	}
}
