/*
 * Super lucky blast: a 3 second run started with luckyBlastAtOrigin(position, 240, 3), one less
 * than the mega version's last argument. Exit stops blasting and unlocks achievement 43.
 */
package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;

public class PULuckyBlastSuper extends Powerup {
	// Enable the powerup
	public void enablePowerup(Player p)
	{
		duration = 3.0f;
		game.setPowerupUI("powericon_luckyblast-super.png");
		game.usedPowerup = true;
		
		p.luckyBlastAtOrigin(p.position_, 240, 3);

		super.enablePowerup(p);
	}

	// Disable the powerup
	public void disablePowerup()
	{
		player.stopLuckyBlasting();
		AchievementManager.getInstance().unlock(43);
		super.disablePowerup();
	}
}
