/*
 * Picking up this balloon makes a fresh PUBalloonMega the current powerup and plays its own
 * balloon sound, then defers to the superclass.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUBalloonMega;
import com.miromex.tools.SafeAudio;

public class BalloonMega extends PowerupCollectable
{
	public void collectPowerup(final Player player)
	{
		gameLayer.game.setCurrentPowerup(new PUBalloonMega());

		SafeAudio.sharedManager().safePlayEffect("sfx_pickup_balloon04");

		super.collectPowerup(player);
	}
}
