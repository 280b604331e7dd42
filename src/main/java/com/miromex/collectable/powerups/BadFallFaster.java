/*
 * A harmful pickup: an invincible player destroys it with a poof for 50 points, while any other
 * player gets PUFallFaster set as the current powerup, along with the ball-chain sound.
 */
package com.miromex.collectable.powerups;

import com.miromex.collectable.BadCollectable;
import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUFallFaster;
import com.miromex.tools.SafeAudio;

public class BadFallFaster extends BadCollectable
{

	public void collect(final Player player)
	{
		if (gameLayer.player.isInvincible())
		{
			gameLayer.player.jumpWithStrength(750.0f, this);
			SafeAudio.sharedManager().safePlayEffect("sfx_object_die");
			gameLayer.poof.playAtPosition(sprite.position_);
			gameLayer.game.addToScore(50);
		}
		else
		{
			gameLayer.game.setCurrentPowerup(new PUFallFaster());

			// Both branches bounce the player with the same strength, 750, so only the powerup,
			// sound and effect differ.
			gameLayer.player.jumpWithStrength(750.0f, this);

			SafeAudio.sharedManager().safePlayEffect("sfx_pickup_ballchain");

			gameLayer.sparkle.playAtPosition(sprite.position_);
		}

		gameLayer.incCollectableDistanceY();

		super.collect(player);
	}

}
