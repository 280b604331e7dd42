/*
 * On pickup, installs a fresh PUUmbrellaSuper as the current powerup and plays its sound, then
 * hands off to the shared bounce and collect.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUUmbrellaSuper;
import com.miromex.tools.SafeAudio;

public class UmbrellaSuper extends PowerupCollectable {
	public void collectPowerup(Player p) {
		gameLayer.game.setCurrentPowerup(new PUUmbrellaSuper());
		SafeAudio.sharedManager().safePlayEffect("sfx_pickup_umbrella_super");
		super.collectPowerup(p);
	}
}
