/*
 * On pickup, installs a fresh PUShieldSuper as the current powerup and plays its sound, then hands
 * off to the shared bounce and collect.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUShieldSuper;
import com.miromex.tools.SafeAudio;

public class ShieldSuper extends PowerupCollectable {
	public void collectPowerup(Player p) {
		gameLayer.game.setCurrentPowerup(new PUShieldSuper());
		SafeAudio.sharedManager().safePlayEffect("sfx_pickup_shield03");
		super.collectPowerup(p);
	}
}
