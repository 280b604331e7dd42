/*
 * On pickup, installs a fresh PUMagnetTurbo as the current powerup and plays its sound, then hands
 * off to the shared bounce and collect.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUMagnetTurbo;
import com.miromex.tools.SafeAudio;

public class MagnetTurbo extends PowerupCollectable {
	public void collectPowerup(Player p) {
		gameLayer.game.setCurrentPowerup(new PUMagnetTurbo());
		SafeAudio.sharedManager().safePlayEffect("sfx_pickup_magnet02");
		super.collectPowerup(p);
	}
}
