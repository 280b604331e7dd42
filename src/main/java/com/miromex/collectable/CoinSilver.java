/*
 * Silver coin: collecting it gives a weaker jump of 500, plays the coin sound and sparkle, and
 * raises the multiplier and both coin counts.
 */
package com.miromex.collectable;

import com.miromex.gameplay.objects.Player;

public class CoinSilver extends CoinCollectable {
	@Override
	public void collect(Player player) {
		gameLayer.player.jumpWithStrength(500, this);
		gameLayer.playCoinSound();
		gameLayer.game.incrementMultiplier();
		gameLayer.game.incCoinsCollected(1);
		gameLayer.game.incrementCoins(1);
		gameLayer.sparkle.playAtPosition(sprite.position_);
		
		gameLayer.incCollectableDistanceY();
		super.collect(player);
	}
}
