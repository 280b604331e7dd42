/*
 * Base class for powerup pickups. collect grants the subclass's powerup when the player allows it,
 * and otherwise destroys the item for points; either path ends in the base collect.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

public class PowerupCollectable extends Collectable {
	public void initWithCollectableManager(CollectableManager c, GameLayer g, String frameName) {
		nManager = 2;
		super.initWithCollectableManager(c, g, frameName);
		// Set after the base init, so it overrides any value that call assigns.
		affectedByMagnet = false;
		scoreValue = 50;
	}
	
	public void collect(Player p) {
		if (p.allowPowerups()) {
			collectPowerup(p);
		}
		else {
			p.jumpWithStrength(750, this);
			SafeAudio.sharedManager().safePlayEffect("sfx_object_die");
			gameLayer.poof.playAtPosition(sprite.position_);
			gameLayer.game.addToScore(scoreValue);
			super.collect(p);
		}
	}
	
	/**
	 * Shared tail that every override calls last: a 750-strength bounce, a collectable spacing
	 * bump, then the base collect.
	 */
	void collectPowerup(Player p) {
		p.jumpWithStrength(750, this);
		gameLayer.incCollectableDistanceY();
		super.collect(p);
	}
}
