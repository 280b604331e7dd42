/*
 * Manages JumpBootsSuper pickups for the game layer: each request yields a pooled or new instance
 * that is initialized, enabled and registered.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;

public class CMJumpBootsSuper extends CollectableManager {
	public Collectable getNextCollectable() {
		Collectable col;
		if (queue.size() > 0) {
			col = queue.pop();
		}
		else {
			col = new JumpBootsSuper();
			created.add(col);
		}
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);

		return col;
	}

	/**
	 * The parent setup runs first, so this type's colClass and frame are what getNextCollectable
	 * passes on afterwards.
	 */
	public void initWithGameLayer(GameLayer g) {
		super.initWithGameLayer(g);
		colClass = JumpBootsSuper.class;
		colFrame = "jumpboots-super.png";
	}
}
