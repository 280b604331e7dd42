/*
 * A green star launches the player with strength 1550 and adds a green trail before the shared
 * star bookkeeping.
 */
package com.miromex.collectable;

import com.miromex.gameplay.Game;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

import org.cocos2d.types.CCColorF;

public class StarGreen extends StarCollectable
{
	public void collect(Player player)
	{
		gameLayer.player.jumpWithStrength(1550.0f, this);

		//green
		CCColorF col = new CCColorF();
		col.r = 0.0f;
		col.g = 1.0f;
		col.b = 0.0f;
		col.a = 1.0f;

		gameLayer.player.enableStarTrailWithColor(col);

		gameLayer.game.incStarsCollected();

		// lastBoost moves only when the sound plays, so with lastBoost 0, pickups at 600, 1000 and
		// 1200 sound at 600 and 1200.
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
