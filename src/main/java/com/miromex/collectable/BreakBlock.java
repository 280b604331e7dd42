/*
 * A block that breaks in two stages. The first landing from above swaps in the broken texture and,
 * one time in three, places a random star, powerup or coin collectable at the block, disabled. The
 * second landing enables that item and disables the block. Under anti-gravity, or when velocity.y
 * is not below fastVelocityY, the block is smashed at once for 50 points. normalSprite and
 * brokenSprite are hidden atlas images, kept only so their texture rects can be copied onto
 * sprite.
 */
package com.miromex.collectable;

import android.util.Log;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.SafeAudio;

import java.util.Random;

import org.cocos2d.nodes.AtlasSprite;

public class BreakBlock extends BlockCollectable {
	boolean broken;
	AtlasSprite brokenSprite;
	AtlasSprite normalSprite;
	Collectable collectable;
	Random rand = new Random();

	public void collect(Player p) {
		Log.i("BreakBlock", "Trying to collect!");

		// Not below fastVelocityY means velocity.y is greater than or equal to it; that, or
		// anti-gravity, takes the smash branch.
		if (gameLayer.player.antiGravityEnabled() || !(gameLayer.player.velocity.y < gameLayer.player.fastVelocityY)) {
			Log.i("BreakBlock", "Breaking too fast");
			
			gameLayer.player.jumpWithStrength(750.f, this);
			SafeAudio.sharedManager().safePlayEffect("sfx_object_die");
			gameLayer.poof.playAtPosition(sprite.position_);
			gameLayer.game.addToScore(50);
			super.collect(p);
		} else if (gameLayer.player.getPositionY() > sprite.getPositionY()
				&& gameLayer.player.velocity.y < 0
				&& gameLayer.player.getPositionY() > sprite.getPositionY()) {

			Log.i("BreakBlock", "Breaking First");
			
			// The player is put back at its last position before the small 350 bounce.
			gameLayer.player.moveToLastPosition();

			gameLayer.player.jumpWithStrength(350.f, this);
			SafeAudio.sharedManager().safePlayEffect("sfx_block_break");

			if (broken == false) {
				broken = true;
				sprite.setTextureRect(brokenSprite.getTextureRect());
				sprite.setZOrder(50);
				// nextInt(3) returns 0, 1 or 2, so an item is hidden one time in three. Star,
				// powerup and coin are then equally likely, and the coin case splits evenly
				// between 2x and 5x. Example: a 5x coin comes out 1/3 × 1/3 × 1/2 = 1/18 of the
				// time.
				int containsObject = rand.nextInt(3);
				if (containsObject == 0) {
					int type = rand.nextInt(3);
					if (type == 0) {
						collectable = gameLayer.getRandomStarCollectable();
					} else if (type == 1) {
						collectable = gameLayer.getRandomPowerupCollectable();
					} else if (type == 2) {
						int colType = rand.nextInt(2);
						if (colType == 0) {
							collectable = gameLayer.coin2xMgr
									.getNextCollectable();
						} else {
							collectable = gameLayer.coin5xMgr
									.getNextCollectable();
						}
					}
					// The item gets z order 10, under the block's 50, and stays disabled until the
					// second break.
					collectable.sprite.getParent().reorderChild(
							collectable.sprite, 10);
					collectable.sprite.setPosition(sprite.getPosition());
					collectable.collectableEnabled = false;
				}
			} else {

				Log.i("BreakBlock", "Breaking Second");

				// Enable Collectable
				if (collectable != null) {
					// The item is released only if the first break hid one; it is switched on
					// through the flag, disableCollectable(false) and enableCollectable, then made
					// visible.
					collectable.collectableEnabled = true;
					collectable.disableCollectable(false);
					collectable.enableCollectable();
					collectable.sprite.setVisible(true);
				}
				// super is called directly because this class's own disableCollectable would also
				// disable the item just released and drop it.
				super.disableCollectable();
			}
		}
	}

	/**
	 * Also disables any item still held inside, then drops the reference before the block itself
	 * is disabled.
	 */
	public void disableCollectable() {
		broken = false;
		if (collectable != null) {
			collectable.disableCollectable();
		}
		collectable = null;
		super.disableCollectable();
	}

	/**
	 * Restores the whole-block texture and forgets any held item, so a reused block starts
	 * unbroken.
	 */
	public void enableCollectable() {
		broken = false;
		sprite.setTextureRect(normalSprite.getTextureRect());
		collectable = null;
		super.enableCollectable();

	}

	public void hideCollectable() {
		sprite.setVisible(false);
	}

	public void initWithCollectableManager(CollectableManager c, GameLayer g,
			String frameName) {
		super.initWithCollectableManager(c, g, frameName);
		affectedByUmbrella = false;
		// Radius 0 replaces the 1000 or 3000 set by the block init.
		radius = 0;
		mgr = c;
		gameLayer = g;
		collectableEnabled = true;
		broken = false;

		// The normal and broken images stay hidden; only their texture rects are copied onto
		// sprite.
		normalSprite = AtlasLoader.getImage(frameName);
		normalSprite.setVisible(false);
		// The manager must be a CMBreakBlock, because it supplies the broken frame name.
		brokenSprite = AtlasLoader
				.getImage(((CMBreakBlock) c).brokenSpriteFrameName);
		brokenSprite.setVisible(false);
		sprite.setZOrder(40);
		brokenSprite.setZOrder(40);
		gameLayer.addChild(normalSprite, 90);
		gameLayer.addChild(brokenSprite, 90);
		brokenSprite.setVisible(false);
		collectable = null;

	}

	/**
	 * Makes the block visible with the texture that matches its broken state.
	 */
	public void showCollectable() {
		sprite.setVisible(true);

		if (broken) {
			sprite.setTextureRect(brokenSprite.getTextureRect());
		} else {
			sprite.setTextureRect(normalSprite.getTextureRect());
		}
	}

}
