/*
 * On contact, an invincible player bounces with strength 750 and scores 50. Otherwise the current
 * powerup is cleared, and the player bounces and is slowed to normal speed.
 */
package com.miromex.collectable;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

public class BadLosePowerups extends BadCollectable {
	public void collect(Player p) {

		if (gameLayer.player.isInvincible()) {
			gameLayer.player.jumpWithStrength(750.f, this);
			SafeAudio.sharedManager().safePlayEffect("sfx_object_die");
			gameLayer.poof.playAtPosition(sprite.position_);
			gameLayer.game.addToScore(50);
		} else {
			gameLayer.game.clearPowerup();
			gameLayer.player.jumpWithStrength(750.f, this);
			gameLayer.player.slowToNormalSpeed();
			SafeAudio.sharedManager().safePlayEffect("sfx_cloud01");
			gameLayer.sparkle.playAtPosition(sprite.position_);
		}

		// Both branches move the collectable spacing forward and end with the parent collect.
		gameLayer.incCollectableDistanceY();
		super.collect(p);
	}

}
