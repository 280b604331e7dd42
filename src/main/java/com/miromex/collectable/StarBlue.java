/*
 * Collecting a blue star bounces the player with strength 1350, adds a trail in this color, counts
 * the star and plays a sparkle.
 */
package com.miromex.collectable;

import com.miromex.gameplay.Game;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

import org.cocos2d.types.CCColorF;

public class StarBlue extends StarCollectable
{
	public void collect(Player player)
	{
		gameLayer.player.jumpWithStrength(1350, this);

		CCColorF col = new CCColorF();
		col.r = 0.0f;
		col.g = 0.588235f;
		col.b = 1.0f;
		col.a = 1.0f;

		gameLayer.player.enableStarTrailWithColor(col);

		gameLayer.game.incStarsCollected();

		// The pickup sound plays only when more than 500 has passed since lastBoost, or when now
		// is below it; for example, lastBoost 1000 and now 1400 stay silent.
		if (Game.now - gameLayer.game.lastBoost > 500 || Game.now < gameLayer.game.lastBoost)
		{
			SafeAudio.sharedManager().safePlayEffect("sfx_starpickup");
			gameLayer.game.lastBoost = Game.now;
		}

		gameLayer.sparkle.playAtPosition(sprite.position_);

		gameLayer.incCollectableDistanceY();

		super.collect(player);
	}
}
