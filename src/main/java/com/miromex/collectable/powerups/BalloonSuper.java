/*
 * Picking up this balloon installs a new PUBalloonSuper as the current powerup and plays its
 * balloon sound before the shared pickup steps.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUBalloonSuper;
import com.miromex.tools.SafeAudio;

public class BalloonSuper extends PowerupCollectable
{

	public void collectPowerup(Player player)
	{
		gameLayer.game.setCurrentPowerup(new PUBalloonSuper());

		SafeAudio.sharedManager().safePlayEffect("sfx_pickup_balloon03");

		super.collectPowerup(player);
	}

}
