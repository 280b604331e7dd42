/*
 * Grants the super shield with an electric loop sound and a 5x score multiplier, and
 * disablePowerup undoes both; pause and resume hold the loop along with the base timers.
 */
package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;
import com.miromex.tools.SafeAudio;

public class PUShieldSuper extends Powerup {
	private int boostLoop = 0;
	
	public PUShieldSuper() {
		super();
	}
	
	public void enablePowerup(Player player) {
		// Must come before super.enablePowerup: the warning flash starts at 20 - 2.25 = 17.75 s
		// and the clear at 20 s.
		duration = 20.0f;
		game.setPowerupUI("powericon_shield-super.png");
		game.usedPowerup = true;
		player.enableShieldSuper();
		// The sound id is kept so that disable, pause and resume can address this loop.
		boostLoop = SafeAudio.sharedManager().safePlayEffect("sfx_shieldloop_electric", 1.0f, 0.0f, 1.0f, -1, 100);
		game.uiLayer.show5x();
		player.scoreMultiplier = 5;
		super.enablePowerup(player);
	}
	
	public void disablePowerup() {
		AchievementManager.getInstance().unlock(14);
		player.disableShieldSuper();
		SafeAudio.sharedManager().stopSound(boostLoop);
		game.uiLayer.hide5x();
		player.scoreMultiplier = 1;
		super.disablePowerup();
	}
	
	public void pause() {
		if(boostLoop != 0)
			SafeAudio.sharedManager().pauseSound(boostLoop);
		super.pause();
	}
	
	public void resume() {
		SafeAudio.sharedManager().resumeSound(boostLoop);
		super.resume();
	}
}
