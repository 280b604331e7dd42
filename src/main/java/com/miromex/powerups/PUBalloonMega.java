/*
 * Mega balloon: enables the mega balloon mode and runs a tagged action on the player that adds six
 * balloon satellites over time. disablePowerup stops that action by its tag if it is still
 * running, so an early end adds no more satellites.
 */
package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;

import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.DelayTime;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.actions.interval.Sequence;

public class PUBalloonMega extends Powerup {
	private static final int tag = 586;
	IntervalAction satelliteSequence = null;
	
	// Enable the powerup
	public void enablePowerup(Player p)
	{
		game.gameLayer.player.enableBalloonMega();

		game.setPowerupUI("powericon_balloon-mega.png");
		game.usedPowerup = true;

		// Satellites arrive at 1.3, 1.55, 1.8, 2.05, 2.35 and 2.65 seconds, and CallFunc finds
		// addBalloonSatellite by its name.
		satelliteSequence = Sequence.actions(DelayTime.action(1.3f),
			CallFunc.action(p, "addBalloonSatellite"),
			DelayTime.action(0.25f),
			CallFunc.action(p, "addBalloonSatellite"),
			DelayTime.action(0.25f),
			CallFunc.action(p, "addBalloonSatellite"),
			DelayTime.action(0.25f),
			CallFunc.action(p, "addBalloonSatellite"),
			DelayTime.action(0.3f),
			CallFunc.action(p, "addBalloonSatellite"),
			DelayTime.action(0.3f),
			CallFunc.action(p, "addBalloonSatellite"));
		satelliteSequence.setTag(tag);
		p.runAction(satelliteSequence);
    	
		super.enablePowerup(p);
	}

	// Disable the powerup
	public void disablePowerup()
	{
		// Once isDone is true, all six satellites have been added and there is nothing left to
		// stop.
		if(!satelliteSequence.isDone())
			game.gameLayer.player.stopAction(tag);
		game.gameLayer.player.disableBalloonMega();
		AchievementManager.getInstance().unlock(13);
		satelliteSequence = null;
		super.disablePowerup();
	}
}
