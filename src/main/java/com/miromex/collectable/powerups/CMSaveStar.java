/*
 * Supplies SaveStar pickups, popping a waiting instance from queue or creating and recording one,
 * then enabling it on the game layer.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;

public class CMSaveStar extends CollectableManager {
	public Collectable getNextCollectable() {
		Collectable col;
		if (queue.size() > 0) {
			col = queue.pop();
		}
		else {
			col = new SaveStar();
			created.add(col);
		}
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);

		return col;
	}

	/**
	 * Sets colFrame, which getNextCollectable passes to each SaveStar it hands out, so call this
	 * first.
	 */
	public void initWithGameLayer(GameLayer g) {
		super.initWithGameLayer(g);
		colClass = SaveStar.class;
		colFrame = "savestar_0000.png";
	}
}
