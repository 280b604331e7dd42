/*
 * Pools JumpBoots pickups: getNextCollectable reuses one from queue or creates one, then puts it
 * live on the game layer.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;

public class CMJumpBoots extends CollectableManager {
	public Collectable getNextCollectable() {
		Collectable col;
		if (queue.size() > 0) {
			col = queue.pop();
		}
		else {
			col = new JumpBoots();
			created.add(col);
		}
		// Runs for reused and new pickups alike and hands over colFrame, so initWithGameLayer must
		// come first.
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);

		return col;
	}

	public void initWithGameLayer(GameLayer g) {
		super.initWithGameLayer(g);
		colClass = JumpBoots.class;
		colFrame = "jumpboots-regular.png";
	}
}
