/*
 * Grants a new PUSuperFireball as the game's current powerup when collected.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUSuperFireball;

public class FireBallSuper extends PowerupCollectable {
	@Override
	public void collectPowerup(Player p) {
		gameLayer.game.setCurrentPowerup(new PUSuperFireball());
		super.collectPowerup(p);
	}

	@Override
	public void collect(Player p) {
        // Same rule as FireBallNormal: balloonEnabled without balloonLargeEnabled overrides a
        // false allowPowerups(); otherwise super.collect runs.
        if (p.allowPowerups() || (p.balloonEnabled && !p.balloonLargeEnabled))
            collectPowerup(p);
        else
            super.collect(p);
	}
}
