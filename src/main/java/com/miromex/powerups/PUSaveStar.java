/*
 * Gives the player a brief save-star fireball with its icon and sound, and Powerup times it out.
 */
package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

public class PUSaveStar extends Powerup {
	/*
	 * Override methods from Powerup
	 */
	public void disablePowerup() {
		game.gameLayer.player.disableSaveStarFireball();
		super.disablePowerup();
	}
	
	public void enablePowerup( Player player ) {
		// Set before super.enablePowerup, which reads duration: the warning flash fires at 2.5 -
		// 2.25 = 0.25 s and clearPowerup at 2.5 s.
		this.duration = 2.5f;
		game.gameLayer.player.enableSaveStarFireball();
		game.setPowerupUI("powericon_savestar.png");
		game.usedPowerup = true;
		SafeAudio.sharedManager().safePlayEffect("sfx_savestarboost", 1.0f, 1.0f, 0.0f, 0, 100);
		super.enablePowerup(player);
		
	}
}
