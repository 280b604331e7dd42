/*
 * Turns on the player's super magnet for Powerup's default 10 seconds. When it ends, it launches
 * the player upward with a pink star trail and a boost sound, unlocks achievement 45, then removes
 * the magnet before the base timers stop.
 */
package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;
import com.miromex.tools.SafeAudio;

import org.cocos2d.types.CCColorF;

public class PUMagnetSuper extends Powerup {
	public void enablePowerup(Player player) {
		game.setPowerupUI("powericon_magnet-super.png");
		game.usedPowerup = true;
		player.enableMagnetSuper();
		super.enablePowerup(player);
	}
	
	public void disablePowerup() {		
		player.jumpWithStrength(1750, this);
		game.gameLayer.player.enableStarTrailWithColor(new CCColorF(1.0f, 0.537254f, 1.0f, 1.0f));
		SafeAudio.sharedManager().safePlayEffect("sfx_starpickup_bigboost");
		AchievementManager.getInstance().unlock(45);
		game.gameLayer.player.disableMagnetSuper();
		super.disablePowerup();
	}
}
