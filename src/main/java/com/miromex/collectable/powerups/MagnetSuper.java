/*
 * On pickup, installs a fresh PUMagnetSuper as the current powerup and plays its sound, then hands
 * off to the shared bounce and collect.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUMagnetSuper;
import com.miromex.tools.SafeAudio;

public class MagnetSuper extends PowerupCollectable {
	public void collectPowerup(Player p) {
		gameLayer.game.setCurrentPowerup(new PUMagnetSuper());
		SafeAudio.sharedManager().safePlayEffect("sfx_pickup_magnet03");
		super.collectPowerup(p);
	}
}
