/*
 * On pickup, installs a fresh PUUmbrellaMega as the current powerup and plays its sound, then
 * hands off to the shared bounce and collect.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUUmbrellaMega;
import com.miromex.tools.SafeAudio;

public class UmbrellaMega extends PowerupCollectable {
	public void collectPowerup(Player p) {
		gameLayer.game.setCurrentPowerup(new PUUmbrellaMega());
		SafeAudio.sharedManager().safePlayEffect("sfx_pickup_umbrella_mega");
		super.collectPowerup(p);
	}
}
