/*
 * Pools Lightning bolts for strikes using only the sprite lists, with no actions. strike takes or
 * builds a hidden bolt, binds it to the player and target, and plays a sound. tick drives each
 * bolt, and a bolt calls removePlayingLightningEffect itself once its target is disabled.
 */
package com.miromex.effects;

import com.miromex.collectable.Collectable;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.CocosNode;

public class LightningEffect extends Effect {

	public void createNewEffect() {
		Lightning lightning = Lightning.sprite(spriteManager);
		spriteManager.addChild(lightning);
		lightning.setVisible(false);
		// Anchors at the left edge and middle height, so scaling X stretches the bolt outward from
		// its position.
		lightning.setAnchorPoint(0, 0.5f);
		availableSprites.add(lightning);
	}
	
	public void strike(Collectable t, Player p) {
		if (availableSprites.size() == 0) {
			createNewEffect();
		}
		Lightning effect = (Lightning)availableSprites.remove(0);
		effect.setGameLayer(gameLayer, p, t, this);
		effect.setVisible(true);
		// Clears the width stretch left from the bolt's previous strike before its first tick sets
		// a new one.
		effect.setScale(1);
		playingSprites.add(effect);
		SafeAudio.sharedManager().safePlayEffect("sfx_shield_lightning");
	}
	
	public void tick(float dt) {
		// Walks backward because a bolt's tick can remove that bolt from playingSprites during the
		// loop.
		for (int i = playingSprites.size() - 1; i >= 0; i--) {
			Lightning lightning = (Lightning)playingSprites.get(i);
			lightning.tick(dt);
		}
	}
	
	public void removePlayingLightningEffect(AtlasSprite lightning) {
		availableSprites.add(lightning);
		playingSprites.remove(lightning);
		lightning.setVisible(false);
	}
	
	public void cleanupEffect() {
		while (availableSprites.size() > 0) {
			CocosNode.shutdownObject((AtlasSprite)availableSprites.get(0));
			availableSprites.remove(0);
		}
		while (playingSprites.size() > 0) {
			CocosNode.shutdownObject((AtlasSprite)playingSprites.get(0));
			playingSprites.remove(0);
		}
		while (availableAnims.size() > 0) {
			availableAnims.remove(0);
		}
		while (playingAnims.size() > 0) {
			playingAnims.remove(0);
		}
		// The lists are nulled here, so strike and tick cannot run after cleanup.
		availableSprites = null;
		playingSprites = null;
		availableAnims = null;
		playingAnims = null;
		animation = null;
		gameLayer = null;
		startFrameName = null;
		CocosNode.shutdownObject(spriteManager);
	}
}
