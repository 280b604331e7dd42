/*
 * On pickup, installs a fresh PUUmbrellaTurbo as the current powerup and plays its sound, then
 * hands off to the shared bounce and collect.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUUmbrellaTurbo;
import com.miromex.tools.SafeAudio;

public class UmbrellaTurbo extends PowerupCollectable {
	public void collectPowerup(Player p) {
		gameLayer.game.setCurrentPowerup(new PUUmbrellaTurbo());
		SafeAudio.sharedManager().safePlayEffect("sfx_pickup_umbrella_turbo");
		super.collectPowerup(p);
	}
}
