/*
 * Supplies JumpBootsMega pickups, taking a waiting instance from queue when its size is above zero
 * and otherwise constructing one.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;

public class CMJumpBootsMega extends CollectableManager {
	public Collectable getNextCollectable() {
		Collectable col;
		if (queue.size() > 0) {
			col = queue.pop();
		}
		else {
			col = new JumpBootsMega();
			// Only freshly built instances are added to created; popped ones are not added again.
			created.add(col);
		}
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);

		return col;
	}

	public void initWithGameLayer(GameLayer g) {
		super.initWithGameLayer(g);
		colClass = JumpBootsMega.class;
		colFrame = "jumpboots-mega.png";
	}
}
