/*
 * Moves a sprite around the player on an ellipse whose radius grows while enabled and shrinks
 * after disable. setPlayer must come before ticking, because every position update re-centers the
 * ellipse on the player. setAngle or enableWithAngle starts the orbit, tick advances angle and
 * radius each frame, and the sprite's frame follows its direction of travel.
 */
package com.miromex.gameplay.objects;

import com.miromex.patterns.Ellipse;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCRect;

public class PlayerSatellite extends AtlasSprite {

		Player player;
		Ellipse ellipse = Ellipse.ellipseWithPosition(CCPoint.zero(), 0);
		
		float maxRadius;
		float radiusSpeed;
		float angleSpeed;
		float angle;
		float originalAngle;
		float targAngle;
		float angleTravelled;
		
		CCPoint point = CCPoint.zero();
		CCPoint point2 = CCPoint.zero();
		
		boolean enabled;
		
		
		public void init() {
			enabled = false;
			angle = 0;
			originalAngle = 0;
			targAngle = 0;
			angleTravelled = 0;
			ellipse.setRadius(0);
			
			angleSpeed = 120;
			maxRadius = 150;
			radiusSpeed = 360;
			
			this.setVisible(false);
		}

	/**
	 * The radius moves radiusSpeed per second and is clamped: at 360 and a 0.1 s step it grows 36
	 * per tick, reaching 150 on the fifth tick.
	 */
	public void tick(float deltaTime) {
		if (enabled) {
			updateAngle(deltaTime);

			if (ellipse.radiusX < maxRadius) {
				ellipse.setRadius(ellipse.radiusX + radiusSpeed * deltaTime);
				if (ellipse.radiusX > maxRadius) {
					ellipse.setRadius(maxRadius);
				}
			}

			updateSatellitePosition();
		} else {
			// Keeps orbiting while it shrinks; once the radius is 0 it restores the default speeds
			// and hides.
			if (ellipse.radiusX > 0) {
				updateAngle(deltaTime);

				if (ellipse.radiusX > 0) {
					ellipse.setRadius(ellipse.radiusX - radiusSpeed * deltaTime);

					if (ellipse.radiusX < 0) {
						ellipse.setRadius(0);
					}
				}

				updateSatellitePosition();
			} else {
				angle = 0;
				originalAngle = 0;
				targAngle = 0;
				angleTravelled = 0;
				ellipse.setRadius(0);

				angleSpeed = 120;
				maxRadius = 150;
				radiusSpeed = 360;

				this.setVisible(false);
			}
		}
	}

	/**
	 * originalAngle only ever decreases, at half angleSpeed, wrapping below 0 to 360, and is
	 * clamped once it passes targAngle from above; from 10 toward 350 it wraps past 0, then stops
	 * at 350. The angle then adds the accumulated angleTravelled and is brought back to 360 or
	 * below.
	 */
	private void updateAngle(float deltaTime) {
		boolean clockwise = false;
		if (originalAngle != targAngle) {
			if (originalAngle > targAngle) {
				clockwise = true;
			}
			originalAngle -= angleSpeed * .5f * deltaTime;
			if (clockwise && originalAngle < targAngle) {
				originalAngle = targAngle;
			}
			while (originalAngle < 0) {
				originalAngle = 360 + originalAngle;
			}
		}
		angleTravelled += angleSpeed * deltaTime;
        angle = originalAngle + angleTravelled;
        while (angle > 360) {
        	angle = angle - 360;
        }
	}
		
		private void updateSatellitePosition() {
			// Direction is taken from the current position to the new point before the ellipse
			// moves onto the player.
			point.set(ellipse.getPositionOfAngle(angle));
			point.sub(this.position_);
			
			ellipse.position.set(player.position_);
			this.position_.set(ellipse.getPositionOfAngle(angle));
			// Marks the transform for recomputation, since position_ was written directly.
			this.dirty_ = true;

			updateSpriteDirection(point);
		}
		
		@Override
		public String toString() {
			return "Angle: " + angle + " position: " + position_;
		}

	public void setPlayer(Player player) {
		this.player = player;
	}

	/**
	 * The radius restarts at 0 so the satellite grows out from the player.
	 */
	public void enableWithAngle(float a, float angleTravelled) {
		this.angleTravelled = angleTravelled;
		originalAngle = a;
		angle = a;
		targAngle = a;
		ellipse.setRadius(0);
		
		enabled = true;
		this.setVisible(true);
	}

	public void setAngle(float a, float angleTravelled) {
		if (enabled) {
			// While enabled only the target changes, and updateAngle eases toward it.
			targAngle = a;
		} else {
			enableWithAngle(a,angleTravelled);
		}
	}
	
	public void disable() { 
		// Only clears the flag; tick then shrinks the orbit and hides the sprite.
		enabled = false;
	}

	protected PlayerSatellite(CCRect rect, AtlasSpriteManager manager) {
		super(rect, manager);
	}

	private void updateSpriteDirection(CCPoint aPoint) {
		// The larger component wins: horizontal travel shows a steer frame, flipped when moving
		// right; vertical travel shows jump when y grows and fall otherwise.
		if (Math.abs(aPoint.x) > Math.abs(aPoint.y)) {
			setFrame(aPoint.x > 0 ? "player01_steer_0008_flip.png" : "player01_steer_0008.png");
		} else {
			setFrame(aPoint.y > 0 ? "player01_jump_0006.png" : "player01_fall_0012.png");
		}

	}

	public static PlayerSatellite sprite(CCRect rect, AtlasSpriteManager manager) {
		PlayerSatellite sprite = new PlayerSatellite(rect,manager);
		sprite.init();
		return sprite;
	}
	
	public float radius() {
		return 60 * 60;
	}
	
	private void setFrame(String frameName) {
			AtlasSprite frameSprite = AtlasLoader.getImage(frameName);
			setTextureRect(frameSprite.getTextureRect());
	}
}
