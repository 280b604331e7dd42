/*
 * Coin that runs from the player: within 285 units it moves away each tick, faster when closer,
 * and plays a sound once per approach. Magnet, lightning and repel all affect it. Pickup gives a
 * 900 jump, and a jump-boots explosion scores it and removes it with a poof.
 */
package com.miromex.collectable;

import com.miromex.gameplay.Game;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

import java.util.Random;

import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.types.CCPoint;

public class CoinTrickster extends CoinCollectable {
	boolean beganMoving;
	Random rand = Game.rand;
	@Override
	public void initWithCollectableManager(CollectableManager manager, GameLayer gl, String file,
			IntervalAction action) {
		super.initWithCollectableManager(manager, gl, file, action);
		affectedByMagnet = true;
		affectedByLightning = true;
		affectedByRepel = true;
	}
	@Override
	public void collect(Player player) {
		gameLayer.player.jumpWithStrength(900, this);
		gameLayer.playCoinSound();
		gameLayer.game.incrementMultiplier();
		gameLayer.game.incCoinsCollected(1);
		gameLayer.game.incrementCoins(1);
		gameLayer.sparkle.playAtPosition(sprite.position_);
		
		gameLayer.incCollectableDistanceY();
		super.collect(player);
	}
	@Override
	public void tick(float dt) {
		super.tick(dt);
		
		temp.set(gameLayer.player.getPosition());
		temp.sub(sprite.getPosition());
		
		float distLength = CCPoint.ccpLength(temp);
		float radius=285f;
		float maxSpeed = 750f;
		
		// flee from the player, faster the closer it gets
		if(distLength < radius) {
			if(!beganMoving) {
				// One time in five it picks sfx_trickster02, otherwise sfx_trickster01.
				int r = rand.nextInt(5);
				if(r == 0) {
					SafeAudio.sharedManager().safePlayEffect("sfx_trickster02");
				} else {
					SafeAudio.sharedManager().safePlayEffect("sfx_trickster01");
				}
				beganMoving = true;
			}
			
			// Speed falls linearly from 750 at contact to 0 at the radius; e.g. at distance 95 it
			// is (190/285)*750 = 500.
			float speed = ((radius - distLength)/radius)*maxSpeed;
			temp.norm();
			temp.mult(speed);
			
			temp.mult(dt);
			
			// temp points from the coin to the player, so subtracting pushes the coin away.
			sprite.position_.sub(temp);
			
		} else {
			// Reset so the next approach plays a sound again.
			beganMoving = false;
		}
		
	}
	
	@Override
	public void jumpBootsExplode(Player player) {
		player.addToScore(scoreValue);
		gameLayer.poof.playAtPosition(sprite.position_);
		disableCollectable();
	}

}
