/*
 * Picking this up sets a fresh PUAntiGravitySuper as the current powerup and plays its own boots
 * sound. The superclass then completes the pickup.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUAntiGravitySuper;
import com.miromex.tools.SafeAudio;

public class AntiGravitySuper extends PowerupCollectable
{

	public void collectPowerup(Player player)
	{
		gameLayer.game.setCurrentPowerup(new PUAntiGravitySuper());

		SafeAudio.sharedManager().safePlayEffect("sfx_pickup_gravboots03", 1.0f, 1.0f, 0.0f, 0, 100);

		super.collectPowerup(player);
	}

}
