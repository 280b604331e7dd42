/*
 * Falling coin that gives no jump: it drops under gravity and wraps horizontally with a width
 * chosen by GetActivity.m_bNormal. On pickup it plays sounds, raises the multiplier and coins, and
 * adds scoreValue to the score.
 */
package com.miromex.collectable;

import com.miromex.GetActivity;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.types.CCPoint;

public class CoinNoJump extends CoinCollectable {
	CCPoint velocity = CCPoint.zero();
	CCPoint point = CCPoint.zero();
	@Override
	public void initWithCollectableManager(CollectableManager manager, GameLayer gl, String file, IntervalAction action) {
		super.initWithCollectableManager(manager, gl, file, action);
		scoreValue = 1;
		
		velocity.set(0, 0);
		releaseCoins = false;
		permanentlyAttractedToPlayer = true;
	}
	@Override
	public void tick(float dt) {
		super.tick(dt);
		
		float gravity = 1000;
		velocity.add(0, -gravity*dt);
		// Fall speed is capped at 900; x velocity is never changed here, so any sideways speed
		// from setVeloctiy persists.
		if(velocity.y < -900) {
			velocity.y = -900;
		}
		
		point.set(velocity);
		point.mult(dt);
		sprite.position_.add(point);
		
		// wrap around the horizontal screen edges
		int width = (GetActivity.m_bNormal ? 344 : 516);
		// Loops rather than ifs, so even a move past several widths lands in range; e.g. with
		// width 516, x 530 becomes 14.
		while(sprite.position_.x > (width)) {
			sprite.position_.x -= width;
		}
			
		// The lower bound is -24 for the 344 width and -36 for 516.
		while(sprite.position_.x < ( GetActivity.m_bNormal ? -24 : -36) ) {
			sprite.position_.x += width;
		}
			
	}
	
	public void setVeloctiy(CCPoint vel) {
		velocity.set(vel);
	}
	public void setVeloctiy(float x, float y) {
		velocity.set(x, y);
	}
	
	@Override
	public void collect(Player player) {
		SafeAudio.sharedManager().safePlayEffect("sfx_coinpickup", 1, 0, 1, false);
		gameLayer.playCoinSound();
		gameLayer.game.incrementMultiplier();
		gameLayer.game.incrementCoins(1);
		gameLayer.sparkle.playAtPosition(sprite.position_);
		
		gameLayer.incCollectableDistanceY();
		player.addToScore(scoreValue);
		super.collect(player);
	}
}
