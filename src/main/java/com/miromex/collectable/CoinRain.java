/*
 * Falling coin launched with a velocity from setVelocity: it falls under gravity capped at 900 and
 * wraps horizontally. On pickup it plays the pickup effect, raises the multiplier and coins, and
 * adds scoreValue to the score.
 */
package com.miromex.collectable;

import com.miromex.GetActivity;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.types.CCPoint;

public class CoinRain extends CoinCollectable {
	CCPoint velocity = CCPoint.zero();
	CCPoint point = CCPoint.zero();
	
	public void setVelocity(float x, float y) {
		velocity.set(x, y);
	}
	public void setVelocity(CCPoint vel) {
		velocity.set(vel);
	}

	@Override
	public void initWithCollectableManager(CollectableManager manager, GameLayer gl, String file, IntervalAction action) {
		super.initWithCollectableManager(manager, gl, file, action);
		scoreValue = 1;
		// Init zeroes the velocity, so setVelocity must be called after init to take effect.
		velocity.set(0, 0);
	}
	
	@Override
	public void collect(Player player) {
		SafeAudio.sharedManager().safePlayEffect("sfx_coinpickup", 1, 0, 1, false);
		gameLayer.game.incrementMultiplier();
		gameLayer.game.incrementCoins(1);
		gameLayer.sparkle.playAtPosition(sprite.position_);
		
		gameLayer.incCollectableDistanceY();
		player.addToScore(scoreValue);
		super.collect(player);
	}
	
	@Override
	public void tick(float dt) {
		super.tick(dt);
		
		float gravity = 1000;
		// point is reused as scratch, first for the gravity step, then for the position step.
		point.set(0, -gravity*dt);
		velocity.add(point);
		if(velocity.y < -900) {
			velocity.y = -900;
		}
		
		point.set(velocity);
		point.mult(dt);
		sprite.position_.add(point);
		
		// wrap around the horizontal screen edges
		int width = (GetActivity.m_bNormal ? 344 : 516);
		// Wraps by whole widths; e.g. with width 344, x 360 becomes 16.
		while(sprite.position_.x > (width)) {
			sprite.position_.x -= width;
		}
			
		// The lower bound is -24 with width 344 and -36 with 516.
		while(sprite.position_.x < ( GetActivity.m_bNormal ? -24 : -36) ) {
			sprite.position_.x += width;
		}
	}
}
