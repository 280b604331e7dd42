/*
 * Large coin: collecting it bounces the player, plays the coin sound and sparkle, and raises the
 * multiplier and both coin counters.
 */
package com.miromex.collectable;

import com.miromex.GetActivity;
import com.miromex.gameplay.objects.Player;

public class CoinLarge extends CoinCollectable {
	@Override
	public void collect(Player player) {
		// Strength is 900 when GetActivity.YOUHUA_TEST is set, else 750.
		gameLayer.player.jumpWithStrength(GetActivity.YOUHUA_TEST?900:750, this);
		gameLayer.playCoinSound();
		gameLayer.game.incrementMultiplier();
		gameLayer.game.incCoinsCollected(1);
		gameLayer.game.incrementCoins(1);
		gameLayer.sparkle.playAtPosition(sprite.position_);
		
		gameLayer.incCollectableDistanceY();
		super.collect(player);
	}
}
