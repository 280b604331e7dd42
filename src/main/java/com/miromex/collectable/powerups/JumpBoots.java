/*
 * On pickup, installs PUJumpBoots, makes the layer's player jump, plays a sound and calls
 * incCollectableDistanceY.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PUJumpBoots;
import com.miromex.tools.SafeAudio;

public class JumpBoots extends PowerupCollectable {
	public void collectPowerup(Player p) {
		gameLayer.game.setCurrentPowerup(new PUJumpBoots());
		// All four boot tiers use strength 750; they differ only in powerup class and sound.
		gameLayer.player.jumpWithStrength(750, this);
		com.miromex.tools.SafeAudio.sharedManager().safePlayEffect("sfx_pickup_jumpboot01");
		gameLayer.incCollectableDistanceY();
		super.collectPowerup(p);
	}
}
