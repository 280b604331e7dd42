/*
 * Pools and configures bounce-block collectables whose look comes either from the theme index
 * nType or from a frame-name prefix. initWithGameLayer resets the manager to theme mode.
 * initCollectables builds the four three-frame theme animations and their reference sprites.
 * load(file) caches a frame name and an animation under a prefix, and setType(file) later switches
 * to that prefix. getNextCollectable reuses or creates a BounceBlock, applies the current frame
 * and animation, enables it and adds it to the game layer, while getRect reports the texture rect
 * of the matching frame.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import java.util.Hashtable;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.types.CCRect;

public class CMBounceBlock extends CollectableManager {

	/**
	 * Animations built by load, keyed by the prefix passed to it.
	 */
	private Hashtable<String, AtlasAnimation> animTable;
	/**
	 * Resting frame name for each prefix, which is the prefix followed by 01.png.
	 */
	private Hashtable<String, String> frameTable;
	public CMBounceBlock() {
		super();	
	}
	
	/**
	 * In theme mode colFrame and colAnim are chosen again from nType on every call, and an nType
	 * outside 0 to 3 keeps whatever was set before. The theme animations are only non-null after
	 * initCollectables, so a block taken before that gets the static frame alone.
	 */
	public Collectable getNextCollectable(){
		col = null;
		
		if(!plistLoaded){
			switch (nType) {
			case 0:
				colFrame = colFrameForest;
				colAnim = colAnimForest;
				break;
			case 1:
				colFrame = colFrameSky;
				colAnim = colAnimSky;
				break; 
			case 2:
				colFrame = colFrameSpace;
				colAnim = colAnimSpace;
				break;
			case 3:
				colFrame = colFrameStone;
				colAnim = colAnimStone;
				break;
			default:
				break;
			}
		}
		
		// The most recently pooled block is reused first, and only a newly built block is recorded
		// in created.
		if (queue.size() > 0)
			col = queue.pop();
		else{
			col = new BounceBlock();
			created.add(col);
		}
		
		// A new Animate is built for each block so that blocks do not share one running action.
		// Without an animation the block is set up with its frame only.
		if(colAnim != null){
			IntervalAction anim = Animate.action(colAnim, true, false);
			col.initWithCollectableManager(this, gameLayer, colFrame, anim);
		}else
			col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();
		gameLayer.addCollectable(col);
		
		return col;
	}
	
	/**
	 * Shared scratch reference, reset to null at the start of each getNextCollectable.
	 */
	Collectable col = null;

	/**
	 * Theme index: 0 forest, 1 sky, 2 space, 3 stone. It is read only while plistLoaded is false.
	 */
	public int nType = 0;
	
	String colFrameForest = "block-bounce-forest01.png";
	String colFrameSky = "block-bounce-sky01.png";
	String colFrameSpace = "block-bounce-space01.png";
	String colFrameStone = "block-bounce-stone01.png";
	
	public AtlasSprite spriteForest, spriteSky, spriteSpace, spriteStone;
	
	AtlasAnimation colAnimForest = null, colAnimSky = null, colAnimSpace = null, colAnimStone = null;
	
	/**
	 * In theme mode this needs initCollectables to have filled the four sprites, and it returns
	 * null for an nType outside 0 to 3. After setType it uses the sprite for the chosen prefix.
	 */
	public CCRect getRect(){
		if(!plistLoaded)
			switch (nType) {
				case 0:
					return spriteForest.getTextureRect();
				case 1:
					return spriteSky.getTextureRect();
				case 2:
					return spriteSpace.getTextureRect();
				case 3:
					return spriteStone.getTextureRect();
				default:
					return null;
			}
		
		return sprite.getTextureRect();
		
	}
	
	AtlasSprite sprite;
	
	/**
	 * Set to true by setType and back to false by initWithGameLayer.
	 */
	private boolean plistLoaded = false;
	
	public void initWithGameLayer(GameLayer g){
		super.initWithGameLayer(g);
		colClass = BounceBlock.class;
		
		nCreateCount = 25;
		
		plistLoaded = false;
	}
	
	/**
	 * Each theme animation plays frames 03, 02, 01 with a delay of 0.1 per frame. It therefore
	 * ends on the 01 frame, which is also the block's resting frame.
	 */
	public void initCollectables(){
		if (!plistLoaded){
			colAnimForest = null;
			colAnimForest = new AtlasAnimation("block no break", 0.1f);
			AtlasSprite frame;
			frame = AtlasLoader.getImage("block-bounce-forest03.png");
			colAnimForest.addFrame(frame.getTextureRect());
			frame = AtlasLoader.getImage("block-bounce-forest02.png");
			colAnimForest.addFrame(frame.getTextureRect());
			frame = AtlasLoader.getImage("block-bounce-forest01.png");
			colAnimForest.addFrame(frame.getTextureRect());

			colAnimSky = null;
			colAnimSky = new AtlasAnimation("block no break", 0.1f);
			frame = AtlasLoader.getImage("block-bounce-sky03.png");
			colAnimSky.addFrame(frame.getTextureRect());
			frame = AtlasLoader.getImage("block-bounce-sky02.png");
			colAnimSky.addFrame(frame.getTextureRect());
			frame = AtlasLoader.getImage("block-bounce-sky01.png");
			colAnimSky.addFrame(frame.getTextureRect());

			colAnimSpace = null;
			colAnimSpace = new AtlasAnimation("block no break", 0.1f);
			frame = AtlasLoader.getImage("block-bounce-space03.png");
			colAnimSpace.addFrame(frame.getTextureRect());
			frame = AtlasLoader.getImage("block-bounce-space02.png");
			colAnimSpace.addFrame(frame.getTextureRect());
			frame = AtlasLoader.getImage("block-bounce-space01.png");
			colAnimSpace.addFrame(frame.getTextureRect());
			
			colAnimStone = null;
			colAnimStone = new AtlasAnimation("block no break", 0.1f);
			frame = AtlasLoader.getImage("block-bounce-stone03.png");
			colAnimStone.addFrame(frame.getTextureRect());
			frame = AtlasLoader.getImage("block-bounce-stone02.png");
			colAnimStone.addFrame(frame.getTextureRect());
			frame = AtlasLoader.getImage("block-bounce-stone01.png");
			colAnimStone.addFrame(frame.getTextureRect());
			
			// These sprites are used only for the texture rects that getRect returns.
			spriteForest = AtlasLoader.getImage(colFrameForest);
			spriteSky = AtlasLoader.getImage(colFrameSky);
			spriteSpace = AtlasLoader.getImage(colFrameSpace);
			spriteStone = AtlasLoader.getImage(colFrameStone);
		}

		super.initCollectables();
	}
	
	/**
	 * Entries already present for file are kept, so a repeated load builds nothing new. For
	 * example, load("block-bounce-sky") maps to block-bounce-sky01.png and to an animation of
	 * sky03, sky02 and sky01. Hashtable rejects a null key, so file must not be null.
	 */
	public void load(String file){
		if(frameTable == null)
			frameTable = new Hashtable<String, String>();
		
		if(frameTable.get(file) == null)
			frameTable.put(file, file+"01.png");
		
		if(animTable == null)
			animTable = new Hashtable<String, AtlasAnimation>();
		if(animTable.get(file) == null){
			AtlasAnimation anim = new AtlasAnimation("block no break", 0.1f);
			AtlasSprite frame = AtlasLoader.getImage(file+"03.png");
			anim.addFrame(frame.getTextureRect());
			frame = AtlasLoader.getImage(file+"02.png");
			anim.addFrame(frame.getTextureRect());
			frame = AtlasLoader.getImage(file+"01.png");
			anim.addFrame(frame.getTextureRect());
			animTable.put(file, anim);
		}
	}
	/**
	 * Needs an earlier load(file), since otherwise the tables are null or the lookups return null.
	 * Prefix mode stays on until the next initWithGameLayer.
	 */
	public void setType(String file){
		plistLoaded = true;

		colFrame = frameTable.get(file);
		sprite = AtlasLoader.getImage(colFrame);
		colAnim = animTable.get(file);
	}
}
