/*
 * Regular magnet: turns the player's magnet on for the powerup's run and off again at the end,
 * unlocking achievement 12 first.
 */
package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;

public class PUMagnet extends Powerup {
	// Enable the powerup
	public void enablePowerup(Player p)
	{
		game.setPowerupUI("powericon_magnet-regular.png");
		game.usedPowerup = true;
		p.enableMagnet();
		super.enablePowerup(p);
	}

	// Disable the powerup
	public void disablePowerup()
	{
		AchievementManager.getInstance().unlock(12);
		player.disableMagnet();
		super.disablePowerup();
	}
}
