/*
 * Super balloon: works like the mega version but adds four satellites and uses its own tag, 576,
 * distinct from the mega version's 586. disablePowerup stops the sequence only while it is still
 * running.
 */
package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;

import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.DelayTime;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.actions.interval.Sequence;

public class PUBalloonSuper extends Powerup {
	private static final int tag = 576;
	IntervalAction satelliteSequence = null;
	
	// Enable the powerup
	public void enablePowerup(Player p)
	{
		game.gameLayer.player.enableBalloonSuper();

		game.setPowerupUI("powericon_balloon-super.png");
		game.usedPowerup = true;

    	// Satellites arrive at 1.3, 1.55, 1.85 and 2.15 seconds after enabling.
    	satelliteSequence = Sequence.actions(DelayTime.action(1.3f),
                CallFunc.action(p, "addBalloonSatellite"),
                DelayTime.action(0.25f),
                CallFunc.action(p, "addBalloonSatellite"),
                DelayTime.action(0.3f),
                CallFunc.action(p, "addBalloonSatellite"),
                DelayTime.action(0.3f),
                CallFunc.action(p, "addBalloonSatellite"));
    	// stopAction in disablePowerup looks the action up by this tag.
    	satelliteSequence.setTag(tag);
    	p.runAction(satelliteSequence);
    	
		super.enablePowerup(p);
	}

	// Disable the powerup
	public void disablePowerup()
	{
		if(!satelliteSequence.isDone())
			game.gameLayer.player.stopAction(tag);
		game.gameLayer.player.disableBalloonSuper();
		AchievementManager.getInstance().unlock(13);
		// Drops the reference after disabling; the next enable builds a fresh sequence.
		satelliteSequence = null;
		super.disablePowerup();
	}
}
