/*
 * Coin that moves sideways at 110 units per second and turns at x 24 and 450; collecting it gives
 * the same bounce, sound, counters and sparkle as a large coin.
 */
package com.miromex.collectable;

import com.miromex.GetActivity;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;

import java.util.Random;

public class CoinMove extends CoinCollectable {
	public boolean goLeft;
	Random rand = new Random();
	@Override
	public void collect(Player player) {
		gameLayer.player.jumpWithStrength(GetActivity.YOUHUA_TEST?900:750, this);
		gameLayer.playCoinSound();
		gameLayer.game.incrementMultiplier();
		gameLayer.game.incCoinsCollected(1);
		gameLayer.game.incrementCoins(1);
		gameLayer.sparkle.playAtPosition(sprite.position_);
		
		gameLayer.incCollectableDistanceY();
		super.collect(player);
	}
	@Override
	public void initWithCollectableManager(CollectableManager manager, GameLayer gl, String file) {
		super.initWithCollectableManager(manager, gl, file);
		
		// Random start direction on every init.
		goLeft = rand.nextBoolean();
	}
	@Override
	public void tick(float dt) {
		super.tick(dt);
		
		int dir = goLeft ? -1 : 1;
		// The flip follows direction: flipped while heading right.
		sprite.setFlipX(!goLeft);
		
		float speed = 110;
		float x = sprite.getPositionX();
		// The step scales with dt, so at dt 0.05 the coin moves 5.5 units.
		x += dir*speed*dt;
		
		// Past a bound, snap to it and reverse.
		if(x > 450) {
			x = 450;
			goLeft = true;
		}
		if(x < 24) {
			x = 24;
			goLeft = false;
		}
		
		sprite.setPosition(x, sprite.getPositionY());
		
	}
}
