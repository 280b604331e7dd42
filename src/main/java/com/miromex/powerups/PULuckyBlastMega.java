/*
 * Mega lucky blast: sets a 5 second duration and starts a lucky blast at the player's position
 * with arguments 240 and 4. On exit it stops blasting and unlocks achievement 43.
 */
package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;

public class PULuckyBlastMega extends Powerup {
	// Enable the powerup
	public void enablePowerup(Player p)
	{
		duration = 5.0f;

		game.setPowerupUI("powericon_luckyblast-mega.png");
		game.usedPowerup = true;
		
		p.luckyBlastAtOrigin(p.position_, 240, 4);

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
