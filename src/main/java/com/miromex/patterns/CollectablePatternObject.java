/*
 * Pairs an item kind (coins, stars, powerups, blocks, hazards or enemies) with a position. It can
 * also return that position mirrored across the field's vertical centre.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;

import org.cocos2d.types.CCPoint;

public class CollectablePatternObject {
	public enum Type {
		UNDEFINED,
		
		COIN_SMALL,
		COIN_LARGE,
		COIN_2X,
		COIN_5X,
		COIN_MOVE_SMALL,
		COIN_MOVE_LARGE,
		COIN_TRICKSTER,
		
		STAR_RED,
		STAR_GREEN,
		STAR_BLUE,
		STAR_YELLOW,
		STAR_RANDOM,
		
		POWERUP_BALLOON,
		POWERUP_GRAVBOOTS,
		POWERUP_JUMPBOOTS,
		POWERUP_LUCKYBLAST,
		POWERUP_SHIELD,
		POWERUP_UMBRELLA,
		POWERUP_MAGNET,
		POWERUP_FIREBALL,
		POWERUP_FIREBALL_SUPER,
		POWERUP_RANDOM,
		
		BLOCK_BOUNCE,
		BLOCK_BREAK,
		BLOCK_SPIKE,
		
		BAD_BALLANDCHAIN,
		BAD_ANVIL,
		BAD_CLOUD,
		BAD_SHRINKIFY,
		BAD_RANDOM,
		
		ENEMY_HORIZONTAL,
		ENEMY_VERTICAL,
		ENEMY_STATIONARY,		
	}
	
	Type type;
	CCPoint position;
	
	public CollectablePatternObject(Type type, CCPoint pos) {
		this.type = type;
		this.position = pos;
	}
	
	public Type getType() {
		return type;
	}
	
	public CCPoint getPosition() {
		return position;
	}
	
	public CCPoint getFlippedPosition() {
		// Mirrors x against the field width: with width 320, x=40 becomes 280 and y is unchanged.
		// It builds a new point each call.
		return CCPoint.make(((GetActivity.m_bNormal) ? 320 : 480) - position.x, position.y);
	}
}
