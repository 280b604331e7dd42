/*
 * Provides LuckyBlastSuper pickups, drawing from queue first and constructing a new one only when
 * queue's size is zero.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;

public class CMLuckyBlastSuper extends CollectableManager {
	public Collectable getNextCollectable() {
		Collectable col;
		if (queue.size() > 0) {
			col = queue.pop();
		}
		else {
			// New instances are tracked in created; with an empty queue, every request adds one
			// more entry.
			col = new LuckyBlastSuper();
			created.add(col);
		}
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);

		return col;
	}

	public void initWithGameLayer(GameLayer g) {
		super.initWithGameLayer(g);
		colClass = LuckyBlastSuper.class;
		colFrame = "luckyblast-super.png";
	}
}
