package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;

/**
 * PUUmbrellaMega enables the mega umbrella on the player and starts the rain
 * with the shortest interval of the umbrella powerups.
 */
public class PUUmbrellaMega extends PUUmbrellaRain {
	public PUUmbrellaMega(){
		super();
	}
	
	public void enablePowerup(Player player) {
		player.enableUmbrellaMega();
		game.setPowerupUI("powericon_umbrella-mega.png");
		game.usedPowerup = true;
		// A 0.05 second interval, the shortest of the umbrella powerups, so rain falls most
		// densely. It must be set before super starts the rain.
		this.rainInterval = .05f; //in seconds
		super.enablePowerup(player);
	}
	
	public void disablePowerup() {
		game.gameLayer.player.disableUmbrellaMega();
		AchievementManager.getInstance().unlock(10);
		super.disablePowerup();
	}		
}
