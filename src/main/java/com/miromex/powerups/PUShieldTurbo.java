package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;
import com.miromex.tools.SafeAudio;

/**
 * PUShieldTurbo enables the turbo shield on the player and doubles the score
 * multiplier while the powerup is active.
 */
public class PUShieldTurbo extends Powerup {
	/**
	 * Handle of the looping electric shield sound, or 0 before the powerup is enabled.
	 */
	private int boostLoop = 0;
	
	/**
	 * Default constructor
	 */
	public PUShieldTurbo() {
		super();
	}
	
	/**
	 * Method called to enable the powerup.
	 * @param player The player instance to which the powerup will be attached.
	 */
	public void enablePowerup(Player player) {
		// Gives a 15 second lifetime, with the flashing countdown starting at 12.75 seconds.
		duration = 15.0f;
		game.setPowerupUI("powericon_shield-turbo.png");
		game.usedPowerup = true;
		player.enableShieldTurbo();
		// The loop count of -1 repeats the sound until disable stops it by this handle.
		boostLoop = SafeAudio.sharedManager().safePlayEffect("sfx_shieldloop_electric", 1.0f, 0.0f, 1.0f, -1, 100);
		game.uiLayer.show2x();
		// Score counts double until disablePowerup resets the multiplier to 1.
		player.scoreMultiplier = 2;
		super.enablePowerup(player);
	}
	
	/**
	 * Method called to disable the powerup.
	 */
	public void disablePowerup() {
		AchievementManager.getInstance().unlock(14);
		player.disableShieldTurbo();
		// The handle must be stopped before the multiplier and UI are reset, or the loop outlives
		// the shield.
		SafeAudio.sharedManager().stopSound(boostLoop);
		game.uiLayer.hide2x();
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
