/*
 * Turns on the player's turbo magnet for Powerup's default 10 seconds; on expiry it unlocks
 * achievement 12 and removes the magnet.
 */
package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;

public class PUMagnetTurbo extends Powerup {
	public void enablePowerup(Player player) {
		game.setPowerupUI("powericon_magnet-turbo.png");
		game.usedPowerup = true;
		player.enableMagnetTurbo();
		super.enablePowerup(player);
	}
	
	public void disablePowerup() {
		AchievementManager.getInstance().unlock(12);
		player.disableMagnetTurbo();
		super.disablePowerup();
	}
}
