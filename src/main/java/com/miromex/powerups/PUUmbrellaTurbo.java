/*
 * The turbo umbrella variant of the rain powerup rains every 0.2 s for PUUmbrellaRain's 15 seconds
 * and unlocks achievement 10 on expiry.
 */
package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;

public class PUUmbrellaTurbo extends PUUmbrellaRain {
	
	public PUUmbrellaTurbo(){
		super();
	}
	
	public void enablePowerup(Player player) {
		player.enableUmbrellaTurbo();
		game.setPowerupUI("powericon_umbrella-turbo.png");
		game.usedPowerup = true;
		// Assigned before super.enablePowerup, because PUUmbrellaRain.enablePowerup passes this
		// object to startRain.
		this.rainInterval = .2f; //in seconds
		super.enablePowerup(player);
	}
	
	public void disablePowerup() {
		game.gameLayer.player.disableUmbrellaTurbo();
		AchievementManager.getInstance().unlock(10);
		super.disablePowerup();
	}
	
}
