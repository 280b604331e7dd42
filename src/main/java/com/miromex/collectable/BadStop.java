/*
 * On contact, an invincible player bounces and scores 50. Otherwise the powerup is cleared, the
 * player is stopped and pushed away from the object with strength 250, and coins are dropped.
 */
package com.miromex.collectable;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

public class BadStop extends BadCollectable {
	public void collect(Player p) {
		if (gameLayer.player.isInvincible()) {
			gameLayer.player.jumpWithStrength(750.f, this);
			SafeAudio.sharedManager().safePlayEffect("sfx_object_die");
			gameLayer.poof.playAtPosition(sprite.position_);
			gameLayer.game.addToScore(50);
		} else {
			gameLayer.game.clearPowerup();
			gameLayer.player.stopPlayer();
			gameLayer.player.repelFromPosition(sprite.getPosition(), 250.f);
			SafeAudio.sharedManager().safePlayEffect("sfx_anvil");
			gameLayer.sparkle.playAtPosition(sprite.position_);
			gameLayer.game.dropCoins();
		}

		// Both outcomes move the collectable spacing forward and then run the parent collect.
		gameLayer.incCollectableDistanceY();
		super.collect(p);
	}

}
