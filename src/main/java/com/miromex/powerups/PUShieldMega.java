/*
 * Grants the mega shield with an electric loop sound and a 10x score multiplier, and
 * disablePowerup undoes both; pause and resume hold the loop along with the base timers.
 */
package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;
import com.miromex.tools.SafeAudio;

public class PUShieldMega extends Powerup {
	private int boostLoop = 0;
	
	public PUShieldMega() {
		super();
	}
	
	public void enablePowerup(Player player) {
		// Must come before super.enablePowerup: the warning flash starts at 30 - 2.25 = 27.75 s
		// and the clear at 30 s.
		duration = 30.0f;
		game.setPowerupUI("powericon_shield-mega.png");
		game.usedPowerup = true;
		player.enableShieldMega();
		// The sound id is kept so that disable, pause and resume can address this loop.
		boostLoop = SafeAudio.sharedManager().safePlayEffect("sfx_shieldloop_electric", 1.0f, 0.0f, 1.0f, -1, 100);
		game.uiLayer.show10x();
		player.scoreMultiplier = 10;
		super.enablePowerup(player);
	}
	
	public void disablePowerup() {
		AchievementManager.getInstance().unlock(14);
		player.disableShieldMega();
		SafeAudio.sharedManager().stopSound(boostLoop);
		game.uiLayer.hide10x();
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
