/*
 * A pink star gives the largest star launch here, 1750, along with a pink trail and a separate
 * big-boost pickup sound.
 */
package com.miromex.collectable;

import com.miromex.gameplay.Game;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

import org.cocos2d.types.CCColorF;

public class StarPink extends StarCollectable
{
	public void collect(final Player player)
	{
		gameLayer.player.jumpWithStrength(1750.0f, this);

		CCColorF col = new CCColorF();
		col.r = 0.992156f;
		col.g = 0.278431f;
		col.b = 0.415686f;
		col.a = 1.0f;

		gameLayer.player.enableStarTrailWithColor(col);

		gameLayer.game.incStarsCollected();

		// This uses the same throttle as the other stars, so exactly 500 after lastBoost is still
		// silent because the test needs more than 500.
		if (Game.now - gameLayer.game.lastBoost > 500 || Game.now < gameLayer.game.lastBoost)
		{
			SafeAudio.sharedManager().safePlayEffect("sfx_starpickup_bigboost");
			gameLayer.game.lastBoost = Game.now;
		}

		gameLayer.sparkle.playAtPosition(sprite.position_);

		gameLayer.incCollectableDistanceY();

		super.collect(player);
	}
}
