/*
 * Grants the shield powerup on pickup. It sets a new PUShield as current, plays its sound, then
 * runs the shared pickup steps.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUShield;
import com.miromex.tools.SafeAudio;

public class Shield extends PowerupCollectable {
	public void collectPowerup(Player p) {
		gameLayer.game.setCurrentPowerup(new PUShield());
		SafeAudio.sharedManager().safePlayEffect("sfx_pickup_shield01");
		super.collectPowerup(p);
	}
}
