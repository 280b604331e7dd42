/*
 * A hazard collectable. Touching it while falling from above, or while invincible, kills it for
 * 100 points and a bounce. Otherwise the player loses the power-up, is knocked back and drops
 * coins. The base magnet pull skips all Enemy instances.
 */
package com.miromex.collectable;

import com.miromex.effects.LightningEffect;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

import org.cocos2d.types.CCPoint;

public class Enemy extends Collectable
{

	public Enemy()
	{

	}

	public void collect(Player p)
	{
		// Groups as (above and falling) or invincible.
		if (gameLayer.player.getPositionY() > sprite.getPositionY()
				&& gameLayer.player.getVelocity().y < 0
				|| gameLayer.player.isInvincible())
		{
			gameLayer.player.jumpWithStrength(750.0f, this);

			SafeAudio.sharedManager().safePlayEffect("sfx_enemy_die");
			gameLayer.poof.playAtPosition(sprite.position_);
			gameLayer.game.addToScore(100);
		} 
		else
		{
			gameLayer.game.clearPowerup();
			gameLayer.player.stopPlayer();
			gameLayer.player.repelFromPosition(CCPoint.ccp(sprite.getPositionX(), sprite.getPositionY()), 250f);
			SafeAudio.sharedManager().safePlayEffect("sfx_monsterhit");
			gameLayer.sparkle.playAtPosition(sprite.position_);
			gameLayer.game.dropCoins();
		}
		// Runs in both branches, before the base collect disables this enemy.
		gameLayer.incCollectableDistanceY();		
		super.collect(p);
	}

	/**
	 * Base init sets affectedByMagnet false, so the flags are set to true afterwards. Only this
	 * three-argument path reaches here; the four-argument overload does not.
	 */
	public void initWithCollectableManager(CollectableManager c,
			GameLayer g, String frameName)
	{
		super.initWithCollectableManager(c, g, frameName);
		affectedByMagnet		=  this != null ? true : false;
		affectedByLightning		=  this != null ? true : false;
		affectedByRepel			=  this != null ? true : false;
	}
	
	public void lightningFromPlayer(Player p, int radiusSquared, int red, int green, int blue, LightningEffect effect)
	{
		super.lightningFromPlayer(p, radiusSquared, red, green, blue, effect);
	}

	public void tick(float dt)
	{
		super.tick(dt);

	}

	/**
	 * Unlike the base, which only sets a flag, jump boots kill the enemy at once and score it.
	 */
	public void jumpBootsExplode(Player player)
	{
		player.addToScore(scoreValue);
		gameLayer.poof.playAtPosition(sprite.position_);
		disableCollectable();
	}
}
