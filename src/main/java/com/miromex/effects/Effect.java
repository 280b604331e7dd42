/*
 * Pools one-shot animated sprites drawn through a single atlas manager that is attached to the
 * game layer. playAtPosition moves a sprite and its action from the available lists to the playing
 * lists, building a new pair when the pool is empty, and updateEffect or removeFirstPlayingEffect
 * hides finished ones and moves them back. initWithGameLayer must run first, and subclasses set
 * startFrameName and animation after it.
 */
package com.miromex.effects;

import com.miromex.PlayerSettings;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import java.util.Vector;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.types.CCPoint;

public class Effect {
	GameLayer gameLayer;
	AtlasSpriteManager spriteManager;
	AtlasAnimation animation;
	String startFrameName;
	/**
	 * The sprite and action lists are parallel, so index i of a sprite list pairs with index i of
	 * its action list and every move must touch both; items are added at the back and taken from
	 * the front.
	 */
	Vector<Object> availableSprites;
	Vector<Object> playingSprites;
	Vector<Object> availableAnims;
	Vector<Object> playingAnims;
	
	/**
	 * Shuts down every pooled and playing sprite, drops the actions and references, then shuts
	 * down the manager; the lists themselves stay allocated but empty.
	 */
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
		animation = null;
		gameLayer = null;
		startFrameName = null;
		CocosNode.shutdownObject(spriteManager);
	}
	
	public void initWithGameLayer(GameLayer g) {
		gameLayer = g;
		// The texture name is built from the selected world's atlas prefix, so the effect draws
		// from that world's art.
		spriteManager = new AtlasSpriteManager(PlayerSettings.sharedInstance().getSelectedWorld().getAtlasTexturePrefix() + "game_layer_aliased.png");
		spriteManager.setVisible(true);
		gameLayer.addChild(spriteManager);
		availableSprites = new Vector<Object>(32);
		playingSprites = new Vector<Object>(32);
		availableAnims = new Vector<Object>(32);
		playingAnims = new Vector<Object>(32);
	}
	
	public void playAtPosition(CCPoint pos) {
		AtlasSprite effect;
		IntervalAction action;
		
		if (availableSprites.size() > 0) {
			effect = (AtlasSprite)availableSprites.get(0);
			availableSprites.remove(0);
			action = (IntervalAction)availableAnims.get(0);
			availableAnims.remove(0);
		}
		else {
			// When the pool is empty, builds a sprite from the frame named by startFrameName and a
			// new Animate over animation, so both must be set by this point.
			effect = AtlasLoader.getImage(startFrameName);
			effect = AtlasSprite.sprite(effect.getTextureRect(), spriteManager);
			spriteManager.addChild(effect);
			action = Animate.action(animation, false, false);
		}
		effect.setVisible(true);
		effect.setPosition(pos);
		effect.runAction(action);
		playingSprites.add(effect);
		playingAnims.add(action);
	}
	
	public void removeFirstPlayingEffect() {
		// Returns the oldest playing pair to the pool without stopping its action; it fails on an
		// empty playing list.
		Sprite effect = (Sprite)playingSprites.get(0);
		IntervalAction action = (IntervalAction)playingAnims.get(0);
		playingSprites.remove(0);
		playingAnims.remove(0);
		availableSprites.add(effect);
		availableAnims.add(action);
		effect.setVisible(false);
	}
	
	public void updateEffect(float dt) {
		if (playingAnims.size() != 0) {
			int n = 0;
			
			// Counts finished animations anywhere in the list, then recycles that many from the
			// front, relying on effects ending in start order since all share one animation; e.g.
			// with three playing and the first two done, n is 2 and those two are hidden and
			// returned.
			for (int i = 0; i < playingSprites.size(); i++) {
				if (((Animate)playingAnims.get(i)).isDone()) {
					n++;
				}
			}
			for (int i = 0; i < n; i++) {
				AtlasSprite effect = (AtlasSprite)playingSprites.get(0);
				IntervalAction action = (IntervalAction)playingAnims.get(0);
				effect.stopAllActions();
				effect.setVisible(false);
				playingSprites.remove(0);
				playingAnims.remove(0);
				availableSprites.add(effect);
				availableAnims.add(action);
			}
		}
	}
}
