/*
 * Handles the player touching a spike block: an unprotected player is hurt, while an invincible,
 * ballooning or jump-booted one smashes the block for points.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

import org.cocos2d.types.CCPoint;

public class SpikeBlock extends BlockCollectable
{
	public SpikeBlock()
	{
		radius = 0;
	}

	public void collect(final Player player)
	{
		// On an unprotected hit the powerup is cleared, the player is stopped and pushed away from
		// the block with strength 250, and coins are dropped.
		if (!gameLayer.player.isInvincible() && !gameLayer.player.balloonEnabled && !gameLayer.player.jumpBootsRegularEnabled)
		{
			gameLayer.game.clearPowerup();
			gameLayer.player.stopPlayer();
			gameLayer.player.repelFromPosition(CCPoint.ccp(sprite.getPositionX(), sprite.getPositionY()), 250.0f);
			SafeAudio.sharedManager().safePlayEffect("sfx_anvil");

			gameLayer.sparkle.playAtPosition(sprite.position_);
			gameLayer.game.dropCoins();
		}
		else
		{
			gameLayer.player.jumpWithStrength(750.0f, this);
			SafeAudio.sharedManager().safePlayEffect("sfx_object_die");
			gameLayer.poof.playAtPosition(sprite.position_);
			gameLayer.game.addToScore(50);
		}

		gameLayer.incCollectableDistanceY();

		super.collect(player);
	}

	public void initWithCollectableManager(CollectableManager manager, GameLayer gameLayer, String frameName)
	{
		super.initWithCollectableManager(manager, gameLayer, frameName);

		radius = 0;

		affectedByUmbrella = false;

		// The manager must be a CMSpikeBlock, or this cast throws ClassCastException; its rect
		// chooses the region of the texture the sprite shows.
		CMSpikeBlock blockMgr = (CMSpikeBlock) manager;
		sprite.setTextureRect(blockMgr.getRect());
	}
}
