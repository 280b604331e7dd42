/*
 * Turbo boot pickup: installs PUJumpBootsTurbo, triggers a strength-750 jump, plays jumpboot02 and
 * calls incCollectableDistanceY before the parent's collectPowerup.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUJumpBootsTurbo;
import com.miromex.tools.SafeAudio;

public class JumpBootsTurbo extends PowerupCollectable {
	public void collectPowerup(Player p) {
		// A new powerup object is created on every pickup.
		gameLayer.game.setCurrentPowerup(new PUJumpBootsTurbo());
		gameLayer.player.jumpWithStrength(750, this);
		com.miromex.tools.SafeAudio.sharedManager().safePlayEffect("sfx_pickup_jumpboot02");
		gameLayer.incCollectableDistanceY();
		super.collectPowerup(p);
	}
}
