/*
 * A double coin that falls under gravity and wraps around sideways; collecting it behaves exactly
 * like Coin2x.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;

import org.cocos2d.types.CCPoint;

// fallen coin 2x
public class Coin2xFall extends Coin2x
{
	public CCPoint velocity = CCPoint.zero();
	
	public Coin2xFall() {}
	
	// --------------- collect -----------------
	public void collect( Player player )
	{
		super.collect(player);
	}

	// --------------- initWithCollectableManager -----------------
	public void initWithCollectableManager( CollectableManager pManager, GameLayer pGameLayer, String frameName )
	{
		super.initWithCollectableManager(pManager, pGameLayer, frameName);
		// Zeroed on each re-init, so a recycled coin starts at rest.
		velocity.setZero();
	}
	
	// --------------- tick -----------------
	public void tick(float delta)
	{				
		super.tick(delta);
		
		float gravity = 1000;
		
		temp.setZero();
		temp.y = -gravity;
		
		temp.mult(delta);
		velocity.add(temp);
		
		// Each tick adds 1000 times delta downward, capped at 900. At a delta of 0.02 the speed
		// grows by 20 per tick and reaches the cap after 45 ticks, after which the coin moves 18
		// per tick.
		if( velocity.y < -900 )
		{
			velocity.y = -900;
		}
		
		temp.set(velocity);
		temp.mult(delta);
		sprite.position_.add(temp);
		
		
		// Past 516 on x the coin reappears at -36, and below -36 it reappears at 516; y is kept.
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
