/*
 * Blasts directly through luckyBlastAtOrigin at the sprite's position with 1024 and 2, double the
 * regular blast's values, with no achievement unlock.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

public class LuckyBlastTurbo extends PowerupCollectable {
	public void collectPowerup(Player p) {
		p.luckyBlastAtOrigin(sprite.position_, 1024, 2);
		com.miromex.tools.SafeAudio.sharedManager().safePlayEffect("sfx_pickup_luckyblast02");
		super.collectPowerup(p);
	}
}
