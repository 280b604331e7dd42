/*
 * Collecting this coin bounces the player (900 if GetActivity.YOUHUA_TEST is set, otherwise 750)
 * and plays the sound and sparkle. It also raises the multiplier and adds one to both coin
 * counters before the base collect runs.
 */
package com.miromex.collectable;

import com.miromex.GetActivity;
import com.miromex.gameplay.objects.Player;

public class Coin extends CoinCollectable
{	
	public Coin() 
	{
	}

	
	public void collect( Player player )
	{
		gameLayer.player.jumpWithStrength( (GetActivity.YOUHUA_TEST) ? 900 : 750, this );
		
		gameLayer.playCoinSound();
		gameLayer.game.incrementMultiplier();
		
		// track in game layer
		gameLayer.game.incCoinsCollected(1);
		gameLayer.game.incrementCoins(1);
		
		gameLayer.sparkle.playAtPosition(sprite.position_);
		
		gameLayer.incCollectableDistanceY();
				
		super.collect(player);
	}
}
