/*
 * The super umbrella variant of the rain powerup rains every 0.1 s for PUUmbrellaRain's 15 seconds
 * and unlocks achievement 10 on expiry.
 */
package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;

public class PUUmbrellaSuper extends PUUmbrellaRain {

	public PUUmbrellaSuper() {
		super();
	}

	public void enablePowerup(Player player) {
		player.enableUmbrellaSuper();
		game.setPowerupUI("powericon_umbrella-super.png");
		game.usedPowerup = true;
		// Set before super.enablePowerup, since that call starts the rain on the game layer.
		this.rainInterval = .1f; //in seconds
		super.enablePowerup(player);
	}

	public void disablePowerup() {
		game.gameLayer.player.disableUmbrellaSuper();
		AchievementManager.getInstance().unlock(10);
		super.disablePowerup();
	}

}
