/*
 * Picking this up makes a new PUAntiGravityTurbo the current powerup and plays its boots sound.
 * PowerupCollectable.collectPowerup then does the shared pickup work.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUAntiGravityTurbo;
import com.miromex.tools.SafeAudio;

public class AntiGravityTurbo extends PowerupCollectable
{

	public void collectPowerup(Player player)
	{
		gameLayer.game.setCurrentPowerup(new PUAntiGravityTurbo());

		SafeAudio.sharedManager().safePlayEffect("sfx_pickup_gravboots02", 1.0f, 1.0f, 0.0f, 0, 100);

		super.collectPowerup(player);
	}

}
