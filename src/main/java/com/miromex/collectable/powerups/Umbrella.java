/*
 * Grants the umbrella powerup on pickup. It sets a new PUUmbrella as current, plays its sound,
 * then runs the shared pickup steps.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUUmbrella;
import com.miromex.tools.SafeAudio;

public class Umbrella extends PowerupCollectable {
	public void collectPowerup(Player p) {
		gameLayer.game.setCurrentPowerup(new PUUmbrella());
		SafeAudio.sharedManager().safePlayEffect("sfx_pickup_umbrella");
		super.collectPowerup(p);
	}
}
