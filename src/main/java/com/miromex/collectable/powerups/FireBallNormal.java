/*
 * Grants a new PUFireball as the game's current powerup when collected.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUFireball;

public class FireBallNormal extends PowerupCollectable {
	@Override
	public void collectPowerup(Player p) {
		gameLayer.game.setCurrentPowerup(new PUFireball());
		super.collectPowerup(p);
	}

	@Override
	public void collect(Player p) {
        // The powerup is granted even when allowPowerups() is false if balloonEnabled is set
        // without balloonLargeEnabled; other cases go to super.collect.
        if (p.allowPowerups() || (p.balloonEnabled && !p.balloonLargeEnabled))
            collectPowerup(p);
        else
            super.collect(p);
	}
}
