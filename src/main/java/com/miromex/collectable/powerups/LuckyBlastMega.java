/*
 * Unlike the regular and turbo blasts, sets a new PULuckyBlastMega as the current powerup instead
 * of blasting on pickup, then plays luckyblast04.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.PULuckyBlastMega;
import com.miromex.tools.SafeAudio;

public class LuckyBlastMega extends PowerupCollectable {
	public void collectPowerup(Player p) {
		gameLayer.game.setCurrentPowerup(new PULuckyBlastMega());
		com.miromex.tools.SafeAudio.sharedManager().safePlayEffect("sfx_pickup_luckyblast04");
		super.collectPowerup(p);
	}
}
