/*
 * On pickup, installs a fresh PUMagnetMega as the current powerup and plays its sound, then hands
 * off to the shared bounce and collect.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUMagnetMega;
import com.miromex.tools.SafeAudio;

public class MagnetMega extends PowerupCollectable {
	public void collectPowerup(Player p) {
		gameLayer.game.setCurrentPowerup(new PUMagnetMega());
		SafeAudio.sharedManager().safePlayEffect("sfx_pickup_magnet04");
		super.collectPowerup(p);
	}
}
