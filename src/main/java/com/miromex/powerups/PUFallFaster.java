/*
 * Ball-and-chain powerup: sets the player's fallFaster to 1000 while it is active and back to 0
 * when it ends, together with the ball-chain visual.
 */
package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;

public class PUFallFaster extends Powerup {

	// Disable the powerup
	public void disablePowerup()
	{
		game.gameLayer.player.fallFaster = 0;
		game.gameLayer.player.disableBallChain();
		super.disablePowerup();
	}

	// Enable the powerup
	public void enablePowerup(Player p)
	{
		game.gameLayer.player.fallFaster = 1000.0f;

		game.setPowerupUI("powericon_ballchain.png");
		
		game.gameLayer.player.enableBallChain();
		super.enablePowerup(p);
	}
}
