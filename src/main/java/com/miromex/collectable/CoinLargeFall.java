/*
 * Large coin that falls: each tick adds gravity to its velocity, caps the fall speed, moves the
 * sprite and wraps it across the horizontal edges.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;

import org.cocos2d.types.CCPoint;

public class CoinLargeFall extends CoinLarge {
	public CCPoint velocity = CCPoint.zero();
	
	@Override
	public void collect(Player player) {
		super.collect(player);
	}
	@Override
	public void initWithCollectableManager(CollectableManager manager, GameLayer gl, String file) {
		super.initWithCollectableManager(manager, gl, file);
		
		// Start from rest; gravity then builds the speed each tick.
		velocity.setZero();
	}
	@Override
	public void tick(float dt) {
		super.tick(dt);
		
		float gravity = 1000;
		temp.setZero();
		temp.y = -gravity;
		temp.mult(dt);
		velocity.add(temp);
		
		// At 1000 units per second squared, the cap of 900 is reached after 0.9 seconds.
		if(velocity.y < -900) {
			velocity.y = -900;
		}
		
		temp.set(velocity);
		temp.mult(dt);
		sprite.position_.add(temp);
		
		// wrap around the horizontal screen edges
		if(sprite.getPositionX() > 516) {
			// Past 516 it reappears at -36 and the reverse, keeping its y.
			sprite.setPosition(-36, sprite.getPositionY());
		}
		if(sprite.getPositionX() < -36) {
			sprite.setPosition(516, sprite.getPositionY());
		}
	}
}
