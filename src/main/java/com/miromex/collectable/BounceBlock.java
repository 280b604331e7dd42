/*
 * A block the player bounces off with strength 550 when falling onto it from above, replaying its
 * animation; an invincible player smashes it with a 6550 jump and scores 50. Its texture rect
 * comes from its CMBounceBlock manager.
 */
package com.miromex.collectable;

import com.miromex.GetActivity;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.Sprite;

public class BounceBlock extends BlockCollectable {
	Sprite firstFrame;

	public void collect(Player p) {
		// Only this branch calls the parent collect; an ordinary bounce leaves the block in place
		// and enabled.
		if (gameLayer.player.isInvincible()) {
			gameLayer.player.jumpWithStrength(6550.f, this);
			SafeAudio.sharedManager().safePlayEffect("sfx_object_die");
			gameLayer.poof.playAtPosition(sprite.position_);
			gameLayer.game.addToScore(50);
			super.collect(p);
		} else if (gameLayer.player.getPositionY() > sprite.getPositionY()
				&& gameLayer.player.getVelocity().y < 0) {
			if (gameLayer.player.getPositionY() > sprite.getPositionY()) {
				gameLayer.player.jumpWithStrength(550.f, this);
				sprite.stopAllActions();
				if (null != anim)
					sprite.runAction(anim);

				SafeAudio.sharedManager().safePlayEffect("sfx_block_bounce");
			}
		}
	}

	/**
	 * Shows the sprite, stops any running action and marks the block collectable again.
	 */
	public void enableCollectable() {
		sprite.setVisible(true);
		sprite.stopAllActions();
		collectableEnabled = true;
	}

	public void initWithCollectableManager(CollectableManager c, GameLayer g,
			String frameName) {

		// Delegates with a null action, so anim ends up null and a bounce plays no animation.
		initWithCollectableManager(c, g, frameName, null);

		radius = GetActivity.m_bNormal ? 1000 : 3000;

	}

	void initWithCollectableManager(CollectableManager c, GameLayer g,
			String frameName, IntervalAction a) {
		super.initWithCollectableManager(c, g, frameName, a);
		radius = GetActivity.m_bNormal ? 1000 : 3000;
		affectedByUmbrella = false;
		mgr = c;
		gameLayer = g;
		collectableEnabled = true;

		// The manager passed in must be a CMBounceBlock, or this cast throws ClassCastException.
		CMBounceBlock blockMgr = (CMBounceBlock) c;
		sprite.setTextureRect(blockMgr.getRect());
		if (null != a) {
			sprite.stopAllActions();
			anim = a;
		} else {
			anim = null;
		}
		// Anchored at bottom centre, so the sprite's position marks the block's base.
		sprite.setAnchorPoint(0.5f, 0.f);

	}
}
