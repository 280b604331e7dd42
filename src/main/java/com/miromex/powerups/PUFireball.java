/*
 * Fireball powerup lasting 5 seconds. It enables the player's fireball state and starts two
 * sounds, a fireball effect and a boost loop. Their ids are kept so that pause, resume and
 * disablePowerup act on the same sounds.
 */
package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;
import com.miromex.tools.SafeAudio;

public class PUFireball extends Powerup {
	/**
	 * Ids returned by safePlayEffect; both are 0 until enablePowerup runs.
	 */
	int boostLoop;
	int effectSound;

	// Disable the powerup
	public void disablePowerup()
	{
		game.gameLayer.player.disableFireball();
		SafeAudio.sharedManager().stopSound(effectSound);
		SafeAudio.sharedManager().stopSound(boostLoop);
		
		AchievementManager.getInstance().unlock(15);
		super.disablePowerup();
	}

	// Enable the powerup
	public void enablePowerup(Player p)
	{
		// Set before the base enablePowerup runs, replacing the inherited duration.
		duration = 5.0f;
		game.gameLayer.player.enableFireball();
		game.setPowerupUI("powericon_fireball.png");
		game.usedPowerup = true;
		
		effectSound = SafeAudio.sharedManager().safePlayEffect("sfx_fireball_normal", 1f, 1f, 1f, 0, 100);
		boostLoop = SafeAudio.sharedManager().safePlayEffect("sfx_boostloop", 1.2f, 0f, 1f, 1, 100);

		super.enablePowerup(p);
	}
	
	@Override
	public void pause()
	{
		// Check if these really exists before we configure them...
		if(effectSound >= 0 && boostLoop >= 0)
		{
			// Reached only when both ids are non-negative; if either one is negative, both sounds
			// are left untouched.
			SafeAudio.sharedManager().pauseSound(effectSound);
			SafeAudio.sharedManager().pauseSound(boostLoop);
		}
		
		super.pause();
	}
	
	@Override
	public void resume()
	{
		// Check if these really exists before we configure them...
		if(effectSound >= 0 && boostLoop >= 0)
		{
			SafeAudio.sharedManager().resumeSound(effectSound);
			SafeAudio.sharedManager().resumeSound(boostLoop);
		}
		
		super.resume();
	}
}
