/*
 * Mega boot pickup: sets a PUJumpBootsMega powerup, makes the layer's player jump at strength 750,
 * and plays the jumpboot04 effect.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUJumpBootsMega;
import com.miromex.tools.SafeAudio;

public class JumpBootsMega extends PowerupCollectable {
	public void collectPowerup(Player p) {
		gameLayer.game.setCurrentPowerup(new PUJumpBootsMega());
		gameLayer.player.jumpWithStrength(750, this);
		com.miromex.tools.SafeAudio.sharedManager().safePlayEffect("sfx_pickup_jumpboot04");
		// As in the other boot tiers, the Y distance is increased before the parent collectPowerup
		// runs.
		gameLayer.incCollectableDistanceY();
		super.collectPowerup(p);
	}
}
