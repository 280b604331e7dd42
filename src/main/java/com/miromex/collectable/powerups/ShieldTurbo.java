/*
 * On pickup, installs a fresh PUShieldTurbo as the current powerup and plays its sound, then hands
 * off to the shared bounce and collect.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUShieldTurbo;
import com.miromex.tools.SafeAudio;

public class ShieldTurbo extends PowerupCollectable {
	public void collectPowerup(Player p) {
		gameLayer.game.setCurrentPowerup(new PUShieldTurbo());
		SafeAudio.sharedManager().safePlayEffect("sfx_pickup_shield02");
		super.collectPowerup(p);
	}
}
