/*
 * Installs a new PUAntiGravityMega as the current powerup, with no pickup sound of its own, before
 * the superclass handles the rest.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUAntiGravityMega;

public class AntiGravityMega extends PowerupCollectable
{

	public void collectPowerup(Player player)
	{
		gameLayer.game.setCurrentPowerup(new PUAntiGravityMega());

		super.collectPowerup(player);
	}

}
