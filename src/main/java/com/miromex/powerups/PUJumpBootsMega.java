/*
 * Mega jump boots: the player's jump multiplier starts at 2.75 and can climb to 3.25 in
 * Player.JUMP_BOOTS_INTERVALS equal steps, with a chain target of 5 and a time limit of 3000. A
 * pickup sound id is stored for pause, resume and disablePowerup. On exit, the multiplier goes
 * back to 1.0, or to 1.5 when GetActivity.m_bNormal is false.
 */
package com.miromex.powerups;

import com.miromex.GetActivity;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;
import com.miromex.tools.SafeAudio;

public class PUJumpBootsMega extends Powerup {
	private int boostLoop = 0;

	// Disable the powerup
	public void disablePowerup()
	{
		game.gameLayer.player.jumpMultiplier = GetActivity.m_bNormal ? 1.0f : 1.5f;
		AchievementManager.getInstance().unlock(11);
		game.gameLayer.player.disableJumpBootsMega();
		SafeAudio.sharedManager().stopSound(boostLoop);
		super.disablePowerup();
	}

	// Enable the powerup
	public void enablePowerup(Player p)
	{
		game.gameLayer.player.jumpMultiplier = GetActivity.m_bNormal ? 1.5f : 2.25f;
		game.gameLayer.player.jumpBootsTopSpeed = false;
		game.gameLayer.player.startJumpMultiplier = 2.75f;
		game.gameLayer.player.topJumpMultiplier = 3.25f;
		game.gameLayer.player.jumpMultiplier = game.gameLayer.player.startJumpMultiplier;
		// The boost count restarts at 0 on each activation.
		game.gameLayer.player.jumpBootsBoostCount = 0;
		game.gameLayer.player.jumpBootsMaxBoostCount = Player.JUMP_BOOTS_INTERVALS;
		// The step size is the 0.5 gap between top and start divided by the step count; with 5
		// steps, for example, each boost adds 0.1.
		game.gameLayer.player.jumpMultiplierInterval = (game.gameLayer.player.topJumpMultiplier - game.gameLayer.player.startJumpMultiplier) / game.gameLayer.player.jumpBootsMaxBoostCount;
		game.gameLayer.player.jumpBootTimeLimit = 3000;
		game.gameLayer.player.jumpBootChainTarget = 5;
		game.gameLayer.player.jumpBootParticleSpeed = 200.0f;
		game.gameLayer.player.resetJumpBootChain();

		game.setPowerupUI("powericon_jumpboots-mega.png");
		game.usedPowerup = true;
		boostLoop = SafeAudio.sharedManager().safePlayEffect("sfx_pickup_jumpboot04", 1.0f, 0f, 1f, 0, 100);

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
