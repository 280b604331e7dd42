/*
 * Regular jump boots: on enable, it fixes the player's jump multiplier at 1.75 with no growth and
 * an unreachable chain target. It also plays a pickup sound whose id pause, resume and
 * disablePowerup reuse. On exit, the multiplier returns to 1.0, or to 1.5 when
 * GetActivity.m_bNormal is false.
 */
package com.miromex.powerups;

import com.miromex.GetActivity;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;
import com.miromex.tools.SafeAudio;

public class PUJumpBoots extends Powerup {
	private int boostLoop = 0;

	// Disable the powerup
	public void disablePowerup()
	{
		game.gameLayer.player.jumpMultiplier = GetActivity.m_bNormal ? 1.0f : 1.5f;
		AchievementManager.getInstance().unlock(11);
		game.gameLayer.player.disableJumpBootsRegular();
		SafeAudio.sharedManager().stopSound(boostLoop);
		super.disablePowerup();
	}

	// Enable the powerup
	public void enablePowerup(Player p)
	{
		game.gameLayer.player.jumpMultiplier = GetActivity.m_bNormal ? 1.5f : 2.25f;
		game.gameLayer.player.jumpBootsTopSpeed = false;
		// Start and top are both 1.75, so the multiplier stays flat for the whole run.
		game.gameLayer.player.startJumpMultiplier = 1.75f;
		game.gameLayer.player.topJumpMultiplier = 1.75f;
		game.gameLayer.player.jumpMultiplier = game.gameLayer.player.startJumpMultiplier;
		game.gameLayer.player.jumpMultiplierInterval = 0; // no gain in this level
		game.gameLayer.player.jumpBootTimeLimit = 0;
		game.gameLayer.player.jumpBootChainTarget = 1000000; // You won't reach this
		// Runs only after all the chain settings above are assigned.
		game.gameLayer.player.resetJumpBootChain();

		game.setPowerupUI("powericon_jumpboots-regular.png");
		game.usedPowerup = true;
		
		boostLoop = SafeAudio.sharedManager().safePlayEffect("sfx_pickup_jumpboot02", 1.0f, 0f, 1f, 0, 100);

		super.enablePowerup(p);
	}
	
	@Override
	public void pause()
	{
		// Skipped while no sound id has been stored.
		if(boostLoop != 0){
			SafeAudio.sharedManager().pauseSound(boostLoop);
		}
		
		super.pause();
	}
	
	@Override
	public void resume()
	{
		SafeAudio.sharedManager().resumeSound(boostLoop);
		super.resume();
	}
}
