/*
 * The regular lucky blast fires at once through luckyBlastAtOrigin at the sprite's position, plays
 * a sound and unlocks achievement 43.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;
import com.miromex.tools.SafeAudio;

public class LuckyBlast extends PowerupCollectable {
	public void collectPowerup(Player p) {
		// LuckyBlastTurbo passes 1024 and 2 here instead.
		p.luckyBlastAtOrigin(sprite.position_, 512, 1);
		com.miromex.tools.SafeAudio.sharedManager().safePlayEffect("sfx_pickup_luckyblast01");
		AchievementManager.getInstance().unlock(43);
		super.collectPowerup(p);
	}
}
