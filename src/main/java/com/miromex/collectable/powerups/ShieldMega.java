/*
 * On pickup, installs a fresh PUShieldMega as the current powerup and plays its sound, then hands
 * off to the shared bounce and collect.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUShieldMega;
import com.miromex.tools.SafeAudio;

public class ShieldMega extends PowerupCollectable {
	public void collectPowerup(Player p) {
		gameLayer.game.setCurrentPowerup(new PUShieldMega());
		SafeAudio.sharedManager().safePlayEffect("sfx_pickup_shield04");
		super.collectPowerup(p);
	}
}
