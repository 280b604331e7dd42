/*
 * Mega magnet: enables the mega magnet. On exit it launches the player with the same 1750 jump and
 * pinkish-red trail as mega anti-gravity, plays a big boost sound and unlocks achievements 12 and
 * 45.
 */
package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;
import com.miromex.tools.SafeAudio;

import org.cocos2d.types.CCColorF;

public class PUMagnetMega extends Powerup {
	// Enable the powerup
	public void enablePowerup(Player p)
	{
		game.setPowerupUI("powericon_magnet-mega.png");
		game.usedPowerup = true;
		p.enableMagnetMega();
		super.enablePowerup(p);
	}

	// Disable the powerup
	public void disablePowerup()
	{
		player.jumpWithStrength(1750.0f, this);
		game.gameLayer.player.enableStarTrailWithColor(new CCColorF(0.992156f, 0.278431f, 0.415686f, 1.0f));
		SafeAudio.sharedManager().safePlayEffect("sfx_starpickup_bigboost");
		AchievementManager.getInstance().unlock(12);
		AchievementManager.getInstance().unlock(45);
		// The mega magnet is switched off only after the launch jump.
		game.gameLayer.player.disableMagnetMega();
		super.disablePowerup();
	}
}
