/*
 * Regular balloon powerup: toggles the balloon mode on the player reached through game.gameLayer
 * rather than on the passed player, and unlocks achievement 13 when it ends.
 */
package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;

public class PUBalloon extends Powerup {
	// Enable the powerup
	public void enablePowerup(Player p)
	{
		game.gameLayer.player.enableBalloonRegular();

		game.setPowerupUI("powericon_balloon-regular.png");
		game.usedPowerup = true;
		super.enablePowerup(p);
	}

	// Disable the powerup
	public void disablePowerup()
	{
		game.gameLayer.player.disableBalloonRegular();
		AchievementManager.getInstance().unlock(13);
		super.disablePowerup();
	}
}
