/*
 * Turbo balloon: enables the turbo balloon mode and, 1.3 seconds later, adds a single balloon
 * satellite through a one-off action on the player.
 */
package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;

import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.DelayTime;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.actions.interval.Sequence;

public class PUBalloonTurbo extends Powerup {
	// Enable the powerup
	public void enablePowerup(Player p)
	{
		game.gameLayer.player.enableBalloonTurbo();

		game.setPowerupUI("powericon_balloon-turbo.png");
		game.usedPowerup = true;
    	// Unlike the super and mega versions, this action is neither tagged nor kept in a field.
    	IntervalAction action = Sequence.actions(DelayTime.action(1.3f),
                CallFunc.action(p, "addBalloonSatellite"));
    	p.runAction(action);
		super.enablePowerup(p);
	}

	// Disable the powerup
	public void disablePowerup()
	{
		game.gameLayer.player.disableBalloonTurbo();
		AchievementManager.getInstance().unlock(13);
		super.disablePowerup();
	}
}
