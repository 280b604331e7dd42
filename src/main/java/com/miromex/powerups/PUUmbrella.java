package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;

/**
 * PUUmbrella enables the regular umbrella on the player while the powerup is active.
 */
public class PUUmbrella extends Powerup {
	
	public PUUmbrella() {
		super();
	}
	
	public void enablePowerup(Player player) {
		// Only duration and the player reference are set by the base call, so order relative to
		// the UI calls is free.
		player.enableUmbrellaRegular();
		game.setPowerupUI("powericon_umbrella-regular.png");
		game.usedPowerup = true;
		super.enablePowerup(player);
	}
	
	public void disablePowerup() {
		game.gameLayer.player.disableUmbrellaRegular();
		// Unlocks achievement 10, the same one all umbrella variants unlock.
		AchievementManager.getInstance().unlock(10);
		super.disablePowerup();
	}
	
}
