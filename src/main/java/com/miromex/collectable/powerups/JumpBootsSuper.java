/*
 * Super boot pickup: installs PUJumpBootsSuper, makes gameLayer.player jump at strength 750 and
 * plays the jumpboot03 effect.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUJumpBootsSuper;
import com.miromex.tools.SafeAudio;

public class JumpBootsSuper extends PowerupCollectable {
	public void collectPowerup(Player p) {
		gameLayer.game.setCurrentPowerup(new PUJumpBootsSuper());
		// The jump targets gameLayer.player rather than the p argument, and passes this pickup as
		// the second argument.
		gameLayer.player.jumpWithStrength(750, this);
		com.miromex.tools.SafeAudio.sharedManager().safePlayEffect("sfx_pickup_jumpboot03");
		gameLayer.incCollectableDistanceY();
		super.collectPowerup(p);
	}
}
