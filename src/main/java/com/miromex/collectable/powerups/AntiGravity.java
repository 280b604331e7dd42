/*
 * Picking this up installs a fresh PUAntiGravity as the game's current powerup and plays its
 * pickup sound. PowerupCollectable.collectPowerup then finishes the pickup.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUAntiGravity;
import com.miromex.tools.SafeAudio;

public class AntiGravity extends PowerupCollectable
{

	public void collectPowerup(Player player)
	{
		gameLayer.game.setCurrentPowerup(new PUAntiGravity());

		SafeAudio.sharedManager().safePlayEffect("sfx_pickup_gravboots01", 1.0f, 1.0f, 0.0f, 0, 100);

		super.collectPowerup(player);
	}

}
