/*
 * Draws one bolt from the player to a collectable on each tick. The bolt sits at the player,
 * rotates toward the target, stretches its width with the distance and changes its flip every half
 * second. It returns itself to its LightningEffect pool as soon as the target is no longer
 * enabled.
 */
package com.miromex.effects;

import com.miromex.collectable.Collectable;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;

import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCRect;

public class Lightning extends AtlasSprite {
	/**
	 * A scratch point shared by every bolt, so tick allocates no new point per frame.
	 */
	static CCPoint temp = CCPoint.zero();
	Collectable strikeTarget;
	GameLayer gameLayer;
	Player player;
	float flipTime;
	float additiveTime;
	int flipState;
	LightningEffect lightningEffect;
	static CCRect tempRect;
	
	public static Lightning sprite(AtlasSpriteManager spMgr) {
		// The texture rect covers the whole atlas texture, so the bolt shows the entire image.
		tempRect = CCRect.make(0, 0, spMgr.atlas().getTexture().getWidth(), spMgr.atlas().getTexture().getHeight());
		return new Lightning(tempRect, spMgr);
	}
	protected Lightning(CCRect rect, AtlasSpriteManager spMgr) {
		super(rect, spMgr);
	}
	
	public void setGameLayer(GameLayer g, Player p, Collectable target, LightningEffect l) {
		gameLayer = g;
		player = p;
		strikeTarget = target;
		lightningEffect = l;
	}
	
	public void tick(float dt) {
		if (strikeTarget.collectableEnabled == false)
			lightningEffect.removePlayingLightningEffect(this);
		else {
			flipTime += dt;
			additiveTime += dt;
			if (additiveTime >= 0.1) {
			}
			
			// cycle through the four flip combinations every half second
			if (flipTime > 0.5f) {
				flipState++;
				if (flipState == 4) flipState = 0;
				switch (flipState) {
				case 0: setFlipX(false); setFlipY(false); break;
				case 1: setFlipX(true); setFlipY(false); break;
				case 2: setFlipX(false); setFlipY(true); break;
				case 3: setFlipX(true); setFlipY(true); break;
				}
				// Subtracting keeps the remainder, e.g. 0.53 becomes 0.03, so timing does not
				// drift; at most one step happens per tick.
				flipTime -= 0.5f;
			}
			setPosition(player.position_);
			pointAt(strikeTarget.sprite.position_);
			temp.set(player.position_);
			temp.sub(strikeTarget.sprite.position_);
			// Width scales as distance over 480, e.g. 240 units gives 0.5; with the left-edge
			// anchor the bolt spans from the player toward the target.
			setScaleX(CCPoint.ccpLength(temp) / 480.0f);
		}
	}
	
	public void pointAt(CCPoint pos) {
		CCPoint diff = CCPoint.ccpSub(pos, position_);
		// Converts radians to degrees. When diff.x is 0 the ratio is infinite and the angle is
		// plus or minus 90 degrees.
		float rot = (float)(Math.atan((double)(diff.y / diff.x)) * 57.29578f);
		// atan covers only -90 to 90 degrees, so left-pointing differences add 180; e.g. diff
		// (-10, 0) gives 180 and a rotation of 90.
		if (diff.x < 0) rot += 180.0f;
		setRotation(rot - 90.0f);
	}
}
