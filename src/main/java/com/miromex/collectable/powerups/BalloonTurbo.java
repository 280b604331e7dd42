/*
 * Picking up this balloon sets a fresh PUBalloonTurbo as the current powerup and plays its balloon
 * sound, then calls the superclass handling.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUBalloonTurbo;
import com.miromex.tools.SafeAudio;

public class BalloonTurbo extends PowerupCollectable
{

	public void collectPowerup(Player player)
	{
		gameLayer.game.setCurrentPowerup(new PUBalloonTurbo());

		SafeAudio.sharedManager().safePlayEffect("sfx_pickup_balloon02");

		super.collectPowerup(player);
	}

}
