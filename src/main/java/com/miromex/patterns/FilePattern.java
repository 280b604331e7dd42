/*
 * Turns a plist asset into a layout of collectables and places that layout in the game world. The
 * constructor reads Patterns/<name> from the app assets, and loadPattern turns each entry into a
 * typed CollectablePatternObject with its offset while keeping the tallest offset in highestY.
 * Each generate call takes one collectable per stored object from the game layer's matching
 * manager and positions it relative to startY. It then marks the pattern finished and returns the
 * top of the placed layout. generate only reads the stored list, so one file load can feed many
 * placements.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.PListLoader;
import com.miromex.tools.SingleDictionary;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import org.cocos2d.types.CCPoint;

public class FilePattern extends CollectablePattern {
	
	/**
	 * Filled by loadPattern in plist index order and only read by generate.
	 */
	Vector<CollectablePatternObject> collectables;
	/**
	 * Largest y offset seen while loading, after screen scaling; it starts at 0, so it is never
	 * negative.
	 */
	float highestY ;
	Random rand  = Game.rand;
	
	
	/**
	 * collectables must exist before setFile runs, because loadPattern clears and fills it.
	 */
	public FilePattern(GameLayer aGameLayer, String plistName){
		super.initWithGameLayer(aGameLayer);
		
		collectables = new Vector<CollectablePatternObject>();
		
		this.setFile(plistName);
	}
	
	@Override
	public float generate(float startY){
		// One coin toss for the whole layout, so every object uses the flipped set or every object
		// uses the plain set.
		int flip = rand.nextInt(2);
		
		for(CollectablePatternObject obj : collectables){
			
			Collectable col = null;
			
			// BAD_SHRINKIFY is parsed by loadPattern but has no case here, so those entries leave
			// col null and are skipped below.
			switch(obj.getType()){
			case COIN_SMALL:
				col = gameLayer.coinMgr.getNextCollectable();
				break;
			case COIN_LARGE:
				col = gameLayer.coinLargeMgr.getNextCollectable();
				break;
			case COIN_2X:
				col = gameLayer.coin2xMgr.getNextCollectable();
				break;
			case COIN_5X:
				col = gameLayer.coin5xMgr.getNextCollectable();
				break;
			case COIN_MOVE_SMALL:
				col = gameLayer.coinMoveMgr.getNextCollectable();
				break;
			case COIN_MOVE_LARGE:
				col = gameLayer.coinLargeMoveMgr.getNextCollectable();
				break;
			case COIN_TRICKSTER:
				col = gameLayer.coinTricksterMgr.getNextCollectable();
				break;
			case STAR_RED:
				col = gameLayer.starPinkMgr.getNextCollectable();
				break;
			case STAR_GREEN:
				col = gameLayer.starGreenMgr.getNextCollectable();
				break;
			case STAR_BLUE:
				col = gameLayer.starBlueMgr.getNextCollectable();
				break;
			case STAR_YELLOW:
				col = gameLayer.starYellowMgr.getNextCollectable();
				break;
			case STAR_RANDOM:
				col = gameLayer.getRandomStarCollectable();
				break;
			case POWERUP_FIREBALL:
				col = gameLayer.fireballNormalMgr().getNextCollectable();
				break;
			case POWERUP_FIREBALL_SUPER:
				col = gameLayer.fireballSuperMgr().getNextCollectable();
				break;
			case POWERUP_RANDOM:
				col = gameLayer.getRandomPowerupCollectable();
				break;
			case POWERUP_BALLOON:
			case POWERUP_GRAVBOOTS:
			case POWERUP_JUMPBOOTS:
			case POWERUP_LUCKYBLAST:
			case POWERUP_SHIELD:
			case POWERUP_UMBRELLA:
			case POWERUP_MAGNET:
				// These types go through a lookup that can return null, so the manager is fetched
				// and checked before any collectable is taken from it.
				if(gameLayer.getCollectableManagerForType(obj.getType()) != null){
					col = gameLayer.getCollectableManagerForType(obj.getType()).getNextCollectable();
				}
				break;
			case BLOCK_BOUNCE:
				col = gameLayer.bounceBlockMgr().getNextCollectable();
				break;
			case BLOCK_BREAK:
				col = gameLayer.breakBlockMgr().getNextCollectable();
				break;
			case BLOCK_SPIKE:
				col = gameLayer.spikeBlockMgr().getNextCollectable();
				break;
			case BAD_RANDOM:
				col = gameLayer.getRandomBadCollectable();
				break;
			case BAD_BALLANDCHAIN:
				if(gameLayer.ballAndChainMgr() != null){
					col = gameLayer.ballAndChainMgr().getNextCollectable();
				}
				break;
			case BAD_ANVIL:
				col = gameLayer.badStopMgr().getNextCollectable();
				break;
			case BAD_CLOUD:
				if(gameLayer.cloudMgr() != null){
					col = gameLayer.cloudMgr().getNextCollectable();
				}
				break;
			case ENEMY_HORIZONTAL:
				if(gameLayer.enemyHorizontalMgr() != null){
					col = gameLayer.enemyHorizontalMgr().getNextCollectable();
				}
				break;
			case ENEMY_VERTICAL:
				if(gameLayer.enemyVerticalMgr() != null){
					col = gameLayer.enemyVerticalMgr().getNextCollectable();
				}
				break;
			case ENEMY_STATIONARY:
				if(gameLayer.enemyStationaryMgr() != null){
					col = gameLayer.enemyStationaryMgr().getNextCollectable();
				}
				break;
			}
			
			// Reached when a type has no case, its manager is absent, or the manager handed back
			// null; the object is then left out of this placement.
			if(col == null){
				continue;
			}
			
			if(flip > 0){
				// Only y is shifted into world space; x stays as stored. For example, an offset of
				// (100, 120) with startY 1000 lands at (100, 1120).
				col.setPosition(CCPoint.ccp(obj.getFlippedPosition().x, obj.getFlippedPosition().y + startY));
			} else {
				col.setPosition(CCPoint.ccp(obj.getPosition().x, obj.getPosition().y + startY));
			}		

		}
		this.finished = true;
		// World y of the tallest loaded offset. For example, highestY 300 and startY 1000 give
		// 1300. If nothing loaded, highestY stays 0 and the result is just startY.
		return highestY + startY;
	}
	
	/**
	 * On an IOException the stack trace is printed and the list stays as it was, which is empty
	 * when called from the constructor.
	 */
	void setFile(final String plist){
		SingleDictionary<Object> pattern = null;
		try {
			InputStream is = GetActivity.activity.getResources().getAssets().open("Patterns/" + plist);
			pattern = PListLoader.ReadPList(is);

		} catch (IOException e) {
			e.printStackTrace();
		}
		if(pattern != null){
			this.loadPattern(pattern);
		}
	}
	
	/**
	 * Expects entries at indices 0 to Size()-1, each a dictionary with string values for "type",
	 * "x" and "y". A missing or non-numeric x or y makes Float.parseFloat throw.
	 */
	void loadPattern(SingleDictionary<Object> pattern){
		
		// Reset so a second load replaces the previous layout instead of appending to it.
		collectables.clear();
		highestY = 0;
		
		for(int i = 0; i < pattern.Size(); i++){
			SingleDictionary<Object> d = (SingleDictionary<Object>) pattern.ObjectWithID(i);
			
			String type = (String) d.ObjectWithKey("type");
			float x  = Float.parseFloat((String) d.ObjectWithKey("x"));
			float y =  Float.parseFloat((String) d.ObjectWithKey("y"));
			
			// Non-normal screens scale x by 480/320 = 1.5 and y by 768/480 = 1.6, so (100, 200)
			// becomes (150, 320).
			if(!GetActivity.m_bNormal){
				x = x * 480f / 320f;
				y = y * 768f / 480f;
			}
			
			// Runs before the type check, so an entry with an unrecognised type still raises
			// highestY.
			if(y > highestY){
				highestY = y;
			}
			
			// Any string not matched below, including a null type, leaves UNDEFINED, because
			// equals is called on the literal.
			CollectablePatternObject.Type t = CollectablePatternObject.Type.UNDEFINED;
			
			if ("coin-small".equals(type)) t = CollectablePatternObject.Type.COIN_SMALL;
			else if ("coin-large".equals(type)) t = CollectablePatternObject.Type.COIN_LARGE;
			else if ("coin-2x".equals(type)) t = CollectablePatternObject.Type.COIN_2X;
			else if ("coin-5x".equals(type)) t = CollectablePatternObject.Type.COIN_5X;
			else if ("coin-move-small".equals(type)) t = CollectablePatternObject.Type.COIN_MOVE_SMALL;
			else if ("coin-move-large".equals(type)) t = CollectablePatternObject.Type.COIN_MOVE_LARGE;
			else if ("coin-trickster".equals(type)) t = CollectablePatternObject.Type.COIN_TRICKSTER;
			else if ("star-red".equals(type)) t = CollectablePatternObject.Type.STAR_RED;
			else if ("star-green".equals(type)) t = CollectablePatternObject.Type.STAR_GREEN;
			else if ("star-blue".equals(type)) t = CollectablePatternObject.Type.STAR_BLUE;
			else if ("star-yellow".equals(type)) t = CollectablePatternObject.Type.STAR_YELLOW;
			else if ("star-random".equals(type)) t = CollectablePatternObject.Type.STAR_RANDOM;
			else if ("powerup-balloon".equals(type)) t = CollectablePatternObject.Type.POWERUP_BALLOON;
			else if ("powerup-gravboots".equals(type)) t = CollectablePatternObject.Type.POWERUP_GRAVBOOTS;
			else if ("powerup-jumpboots".equals(type)) t = CollectablePatternObject.Type.POWERUP_JUMPBOOTS;
			else if ("powerup-luckyblast".equals(type)) t = CollectablePatternObject.Type.POWERUP_LUCKYBLAST;
			else if ("powerup-shield".equals(type)) t = CollectablePatternObject.Type.POWERUP_SHIELD;
			else if ("powerup-umbrella".equals(type)) t = CollectablePatternObject.Type.POWERUP_UMBRELLA;
			else if ("powerup-magnet".equals(type)) t = CollectablePatternObject.Type.POWERUP_MAGNET;
			else if ("powerup-fireball".equals(type)) t = CollectablePatternObject.Type.POWERUP_FIREBALL;
			else if ("powerup-fireball-super".equals(type)) t = CollectablePatternObject.Type.POWERUP_FIREBALL_SUPER;
			else if ("powerup-random".equals(type)) t = CollectablePatternObject.Type.POWERUP_RANDOM;
			else if ("block-bounce".equals(type)) t = CollectablePatternObject.Type.BLOCK_BOUNCE;
			else if ("block-break".equals(type)) t = CollectablePatternObject.Type.BLOCK_BREAK;
			else if ("block-spike".equals(type)) t = CollectablePatternObject.Type.BLOCK_SPIKE;
			else if ("bad-ballandchain".equals(type)) t = CollectablePatternObject.Type.BAD_BALLANDCHAIN;
			else if ("bad-anvil".equals(type)) t = CollectablePatternObject.Type.BAD_ANVIL;
			else if ("bad-cloud".equals(type)) t = CollectablePatternObject.Type.BAD_CLOUD;
			else if ("bad-shrinkify".equals(type)) t = CollectablePatternObject.Type.BAD_SHRINKIFY;
			else if ("bad-random".equals(type)) t = CollectablePatternObject.Type.BAD_RANDOM;
			else if ("enemy-horizontal".equals(type)) t = CollectablePatternObject.Type.ENEMY_HORIZONTAL;
			else if ("enemy-vertical".equals(type)) t = CollectablePatternObject.Type.ENEMY_VERTICAL;
			else if ("enemy-stationary".equals(type)) t = CollectablePatternObject.Type.ENEMY_STATIONARY;
			
			// Only recognised types are stored; the rest are dropped here.
			if(t != CollectablePatternObject.Type.UNDEFINED){
				collectables.add(new CollectablePatternObject(t,CCPoint.ccp(x, y)));
			}
		}
	}
}
