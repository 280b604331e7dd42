/*
 * Manages LuckyBlastTurbo pickups: a reused or new instance is set up with this manager and frame,
 * enabled, and added to the game layer.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;

public class CMLuckyBlastTurbo extends CollectableManager {
	public Collectable getNextCollectable() {
		Collectable col;
		if (queue.size() > 0) {
			col = queue.pop();
		}
		else {
			col = new LuckyBlastTurbo();
			created.add(col);
		}
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);

		return col;
	}

	/**
	 * The overrides run after the parent setup, so later requests use this type's colClass and
	 * frame.
	 */
	public void initWithGameLayer(GameLayer g) {
		super.initWithGameLayer(g);
		colClass = LuckyBlastTurbo.class;
		colFrame = "luckyblast-turbo.png";
	}
}
