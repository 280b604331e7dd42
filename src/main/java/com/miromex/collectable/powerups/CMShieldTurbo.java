/*
 * Manages ShieldTurbo pickups: reuse from queue first, construction otherwise, then activation on
 * the game layer.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;

public class CMShieldTurbo extends CollectableManager {
	public Collectable getNextCollectable() {
		Collectable col;
		if (queue.size() > 0) {
			col = queue.pop();
		}
		else {
			col = new ShieldTurbo();
			created.add(col);
		}
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);

		return col;
	}

	/**
	 * Must precede getNextCollectable so colFrame holds this type's frame when each pickup is
	 * initialized.
	 */
	public void initWithGameLayer(GameLayer g) {
		super.initWithGameLayer(g);
		colClass = ShieldTurbo.class;
		colFrame = "powerup-shield-turbo.png";
	}
}
