/*
 * Places one background decoration sprite from a texture atlas just above the top of the screen. A
 * factory or decorationWithDecoration stores the frame, atlas, layer and placement options, and
 * loadSpriteAtY later loads the atlas on demand, builds a hidden sprite, scales it and chooses its
 * x from the placement type. unloadAtlas detaches the atlas manager and releases the atlas. Every
 * screen measure switches between the normal and large sets on GetActivity.m_bNormal.
 */
package com.miromex.gameplay.objects;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;
import com.miromex.tools.AtlasLoader;

import java.util.Random;

import javax.microedition.khronos.opengles.GL11;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.types.CCBlendFunc;

public class Decoration {

	public enum kDecorationPositionXType {
		kRandomEdge,
		kRandom,
		kGrass
	};
	
	// Screen sizes for normal and large displays
	static final int kBaseWidth = 320;
	static final int kLargeBaseWidth = 480;
	static final int kBaseHeight = 480;
	static final int kLargeBaseHeight = 800;
	
	public String frameName;
	public String atlas;
	public AtlasSprite sprite;
	public Layer decoLayer;
	public boolean scaleToFill;
	public int positionXType;
	public float posY;
	public kDecorationPositionXType positionXTypeEnum;
	public boolean additive;
	public boolean randomFlipX;
	
	/**
	 * Shares the game-wide generator, so placement draws from the same random sequence as the rest
	 * of the game.
	 */
	Random rand = Game.rand;
	
	public static Decoration decorationWithFrameName(String aName, boolean scaleToFill, int positionXType, boolean additive, boolean randomFlipX) {
		Decoration d = new Decoration();
		d.initWithFrameName(aName, scaleToFill, positionXType, additive, randomFlipX);
		return d;
	}
	
	public static Decoration decorationWithFrameName(String aName, String anAtlas, Layer l, boolean scaleToFill, kDecorationPositionXType positionXType, boolean additive, boolean randomFlipX) {
		Decoration d = new Decoration();
		d.initWithFrameName(aName, anAtlas, l, scaleToFill, positionXType, additive, randomFlipX);
		return d;
	}
	
	
	/**
	 * Copies only the settings, so the copy has no sprite until its own loadSpriteAtY call.
	 */
	public static Decoration decorationWithDecoration(Decoration d) {
		Decoration nD = new Decoration();
		nD.initWithFrameName(d.frameName, d.atlas, d.decoLayer, d.scaleToFill, d.positionXTypeEnum, d.additive, d.randomFlipX);
		return nD;
	}
	
	/**
	 * Sets only the integer placement type; the atlas, layer and enum type that loadSpriteAtY
	 * reads stay unset.
	 */
	public void initWithFrameName(String aName, boolean scaleToFill, int positionXType, boolean additive, boolean randomFlipX) {
		frameName = aName;
		this.scaleToFill = scaleToFill;
		this.positionXType = positionXType;
		this.additive = additive;
		this.randomFlipX = randomFlipX;
	}
	
	public void initWithFrameName(String aName, String anAtlas, Layer l, boolean scaleToFill, kDecorationPositionXType positionXType, boolean additive, boolean randomFlipX)
	{
		frameName = aName;
		decoLayer = l;
		this.scaleToFill = scaleToFill;
		positionXTypeEnum = positionXType;
		this.additive = additive;
		this.randomFlipX = randomFlipX;
		atlas = anAtlas;
	}
	
	/**
	 * Loads the atlas only when AtlasLoader has no manager for it, makes decoLayer the manager's
	 * parent if it isn't already, and returns the image whose texture rectangle the new sprite
	 * copies.
	 */
	public AtlasSprite loadAtlas() {
		AtlasSpriteManager manager = AtlasLoader.getSpriteManager(atlas);
		if (manager == null) {
			if (AtlasLoader.LoadAtlas(GetActivity.activity,atlas,".png")) 
				manager = AtlasLoader.getSpriteManager(atlas);
		}
		if (manager != null && manager.getParent() != decoLayer) decoLayer.addChild(manager);
		return AtlasLoader.getImage(frameName);
	}
	
	public void unloadAtlas() {
		AtlasSpriteManager manager = AtlasLoader.getSpriteManager(atlas);
		if (manager != null) {
			if (manager.getParent() != null) manager.getParent().removeChild(manager,true);
			AtlasLoader.removeAtlas(atlas, ".png");
		}
	}

	public void loadSpriteAtY(float y) {
		float x = 0;

		AtlasSprite image = loadAtlas();
		AtlasSpriteManager manager = AtlasLoader.getSpriteManager(atlas);

		sprite = AtlasSprite.sprite(image.getTextureRect(),manager);

		manager.addChild(sprite);
		sprite.setVisible(false);

		// The blend mode is set on the manager, so every sprite of this atlas draws additively,
		// not just this one.
		if (additive)
			manager.setBlendFunc(new CCBlendFunc(GL11.GL_SRC_ALPHA, GL11.GL_ONE));

		// On large displays a frame at least 320 wide is scaled even without scaleToFill; for
		// example, a 320-wide frame gets 480/320 = 1.5.
		if (scaleToFill || (GetActivity.m_bNormal == false && sprite.getTextureRect().size.width >= kBaseWidth)) {
			float scaleVal = (GetActivity.m_bNormal ? kBaseWidth : kLargeBaseWidth)/sprite.getTextureRect().size.width;
			sprite.setScale(scaleVal);
		}


		switch (positionXTypeEnum) {
			case kRandom:
				if (randomFlipX == true) {
					boolean flip = rand.nextBoolean();
					sprite.setFlipX(flip);
				}
				// Yields any whole x from 0 up to one less than the screen width.
				x = rand.nextInt((GetActivity.m_bNormal ? kBaseWidth : kLargeBaseWidth));
				break;

			case kRandomEdge:
				// A coin flip picks an edge, and the center sits half the scaled width inside it:
				// a 100-wide frame at scale 1 on a normal display lands at 50 or 270. Only the
				// right edge flips.
				if (rand.nextBoolean()) {
					x = (sprite.getTextureRect().size.width * sprite.scale())/2;
				} else {
					x = ((GetActivity.m_bNormal ? kBaseWidth : kLargeBaseWidth) - (sprite.getTextureRect().size.width * sprite.scale())/2);
					if (randomFlipX == true) {
						sprite.setFlipX(true);
					}
				}

				break;

			case kGrass:
				x = (float)(GetActivity.m_bNormal ? (kBaseWidth/2) : (kLargeBaseWidth/2));
				break;
		}

		// Adding half the scaled height puts the bottom edge y above the screen top; normal
		// display, y 0, height 40, scale 1 gives 500.
		sprite.setPosition(x,(GetActivity.m_bNormal ? kBaseHeight : kLargeBaseHeight) + y + sprite.getHeight() * sprite.scale() /2);
	}
	
}
