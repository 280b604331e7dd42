/*
 * Collecting this five-coin bounces the player (900 if GetActivity.YOUHUA_TEST is set, otherwise
 * 750), plays the sound and a sparkle at its position, and raises the multiplier. It also adds
 * five to both coin counters, then runs the base collect.
 */
package com.miromex.collectable;

import com.miromex.GetActivity;
import com.miromex.gameplay.objects.Player;

// 5x coin
public class Coin5x extends CoinCollectable
{
	// .......... constructor ...........
	public Coin5x() 
	{
	}
	
	// .......... collect ...........
	public void collect( Player player )
	{
		gameLayer.player.jumpWithStrength( (GetActivity.YOUHUA_TEST) ? 900 : 750, this );
		gameLayer.playCoinSound();
		gameLayer.game.incrementMultiplier();
		
		// track in game layer
		gameLayer.game.incCoinsCollected(5);
		gameLayer.game.incrementCoins(5);
		
		gameLayer.sparkle.playAtPosition(sprite.position_);
		
		gameLayer.incCollectableDistanceY();
				
		super.collect(player);
	}
}
