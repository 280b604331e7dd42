/*
 * Pools LuckyBlastMega pickups; getNextCollectable returns the same instance it adds to the game
 * layer, whether reused from queue or freshly made.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;

public class CMLuckyBlastMega extends CollectableManager {
	public Collectable getNextCollectable() {
		Collectable col;
		if (queue.size() > 0) {
			col = queue.pop();
		}
		else {
			col = new LuckyBlastMega();
			created.add(col);
		}
		// Reused instances pass through this same call and get this manager, layer and colFrame
		// again.
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);

		return col;
	}

	public void initWithGameLayer(GameLayer g) {
		super.initWithGameLayer(g);
		colClass = LuckyBlastMega.class;
		colFrame = "luckyblast-mega.png";
	}
}
