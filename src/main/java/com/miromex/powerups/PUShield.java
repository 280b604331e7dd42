package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;
import com.miromex.tools.SafeAudio;

/**
 * PUShield enables the regular shield on the player and plays a looping shield sound
 * while the powerup is active.
 */
public class PUShield extends Powerup {
	
	/**
	 * Handle of the looping shield sound. It stays 0 until enable stores the handle, which pause
	 * uses to skip when nothing is playing.
	 */
	private int boostLoop = 0;
	
	/**
	 * Default constructor.
	 */
	public PUShield() {
		super();
	}
	
	/**
	 * Method called to enable the Powerup.
	 * @param player The player instance to which the powerup will be attached.
	 */
	public void enablePowerup(Player player) {
		game.setPowerupUI("powericon_shield-regular.png");
		game.usedPowerup = true;
		player.enableShield();
		// A loop count of -1 keeps the sound repeating until stopSound is called in
		// disablePowerup.
		boostLoop = SafeAudio.sharedManager().safePlayEffect("sfx_shieldloop_reg", 1.0f, 0.0f, 1.0f, -1, 100);
		super.enablePowerup(player);
	}
	
	/**
	 * Method called to disable this powerup.
	 */
	public void disablePowerup() {
		AchievementManager.getInstance().unlock(14);
		player.disableShield();
		// The loop must be stopped here, otherwise the shield sound keeps playing after the
		// powerup ends.
		SafeAudio.sharedManager().stopSound(boostLoop); 
		super.disablePowerup();
	}
	
	public void pause() {
		if(boostLoop != 0)
			SafeAudio.sharedManager().pauseSound(boostLoop);
		super.pause();
	}
	
	public void resume() {
			// Unlike pause, this call is made even when boostLoop is still 0.
			SafeAudio.sharedManager().resumeSound(boostLoop);
		super.resume();
	}
	
}
