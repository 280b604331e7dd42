package com.miromex.powerups;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;
import com.miromex.gameplay.objects.Player;

/**
 * PowerupUmbrellaRain implements the base functionality from which all rain-oriented 
 * umbrella powerups extend.
 */

public class PUUmbrellaRain extends Powerup {
	/**
	 * Tag value kept public for code that identifies the rain action.
	 */
	public int kPowerupUmbrellaRain = 100;
	/**
	 * Horizontal rain velocity range, either 100 or 150 depending on GetActivity.m_bNormal.
	 */
	public final int baseVel = GetActivity.m_bNormal ? 100 : 150;
	public float rainVelX;
	public float rainInterval;
	
	public PUUmbrellaRain(){
		super();
	}
	
	public void enablePowerup(Player player) {
		duration = 15.0f;
		// Gives a value in [-baseVel/2, baseVel/2). For example, with 100 the range is -50 to 49.
		rainVelX = Game.rand.nextInt(baseVel) - (int)(baseVel*.5);	
		// Rain starts before the base call schedules expiry, so subclasses must set rainInterval
		// first.
		initRainAction();
		super.enablePowerup(player);
	}
	
	public void disablePowerup() {
		// Clearing this flag ends the rain on the game layer, since the rain action itself is not
		// stopped here.
		game.gameLayer.bKeepRaining = false;
		super.disablePowerup();
	}
	
	public void initRainAction() {
		//Start the rain on the game layer
		game.gameLayer.startRain(this);
	}
	
	public void makeItRain() {
	}
}
