/*
 * A five-coin that falls under gravity and wraps around sideways; collecting it behaves exactly
 * like Coin5x.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;

import org.cocos2d.types.CCPoint;

// fallen coin 5x
public class Coin5xFall extends Coin5x
{
	public CCPoint velocity = CCPoint.zero();
	
	public Coin5xFall() {}
	
	public void collect( Player player )
	{
		super.collect(player);
	}

	public void initWithCollectableManager( CollectableManager pManager, GameLayer pGameLayer, String frameName )
	{
		super.initWithCollectableManager(pManager, pGameLayer, frameName);
		// Zeroed on each re-init, so a recycled coin doesn't keep its old speed.
		velocity.setZero();
	}
	

	public void tick(float delta)
	{				
		super.tick(delta);
		
		float gravity = 1000;
		
		temp.setZero();
		temp.y = -gravity;
		
		temp.mult(delta);
		velocity.add(temp);
		
		// After this clamp velocity.y is at least -900, so at a delta of 0.016 the fall step tops
		// out at 14.4 per tick.
		if( velocity.y < -900 )
		{
			velocity.y = -900;
		}
		
		temp.set(velocity);
		temp.mult(delta);
		sprite.position_.add(temp);
		
		
		// Moving past either side wraps x between 516 and -36.
		if( sprite.getPositionX() > 480 + 36 )
		{
			sprite.setPosition(-36, sprite.getPositionY());					
		}
		if( sprite.getPositionX() < 0 - 36 )
		{
			sprite.setPosition(480 + 36, sprite.getPositionY());					
		}
		
	}
	
}
