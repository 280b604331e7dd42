/*
 * Installs a new PULuckyBlastSuper as the current powerup rather than blasting directly, plays the
 * luckyblast03 sound, then defers to the parent.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PULuckyBlastSuper;
import com.miromex.tools.SafeAudio;

public class LuckyBlastSuper extends PowerupCollectable {
	public void collectPowerup(Player p) {
		gameLayer.game.setCurrentPowerup(new PULuckyBlastSuper());
		com.miromex.tools.SafeAudio.sharedManager().safePlayEffect("sfx_pickup_luckyblast03");
		super.collectPowerup(p);
	}
}
