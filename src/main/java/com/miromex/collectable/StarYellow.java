/*
 * A yellow star gives the weakest star launch here, 1150, plus a yellow trail, a star count, a
 * sparkle and a collectable distance step.
 */
package com.miromex.collectable;

import com.miromex.gameplay.Game;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

import org.cocos2d.types.CCColorF;

public class StarYellow extends StarCollectable
{
	public void collect(Player player)
	{
		gameLayer.player.jumpWithStrength(1150.0f, this);

		CCColorF col = new CCColorF();
		col.r = 1.0f;
		col.g = 1.0f;
		col.b = 0.0f;
		col.a = 1.0f;
		
		gameLayer.player.enableStarTrailWithColor(col);

		gameLayer.game.incStarsCollected();

		// A now below lastBoost also passes and resets the stamp, so a stamp ahead of the clock
		// does not hold the sound back.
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
