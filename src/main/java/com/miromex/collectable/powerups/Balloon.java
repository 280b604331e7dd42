/*
 * Picking up a regular balloon sets a new PUBalloon as the current powerup and plays its pickup
 * sound before the common powerup handling.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUBalloon;
import com.miromex.tools.SafeAudio;

public class Balloon extends PowerupCollectable
{
	public void collectPowerup(final Player player)
	{
		gameLayer.game.setCurrentPowerup(new PUBalloon());

		SafeAudio.sharedManager().safePlayEffect("sfx_pickup_balloon01");

		super.collectPowerup(player);
	}
}
