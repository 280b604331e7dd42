/*
 * Grants the magnet powerup on pickup. It sets a new PUMagnet as current, plays its sound, then
 * runs the shared pickup steps.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUMagnet;
import com.miromex.tools.SafeAudio;

public class Magnet extends PowerupCollectable {
	public void collectPowerup(Player p) {
		gameLayer.game.setCurrentPowerup(new PUMagnet());
		SafeAudio.sharedManager().safePlayEffect("sfx_pickup_magnet01");
		super.collectPowerup(p);
	}
}
