/*
 * An enemy that patrols at 100 units per second inside one of two lanes, 10–150 or 170–310, chosen
 * by its current x. At each lane edge it clamps, reverses and swaps between anim and animRev. One
 * looping sound is shared by all instances through the static soundID and the nReferences count.
 * It starts when the first one is enabled and stops when the count drops to zero.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.SafeAudio;

import org.cocos2d.actions.interval.IntervalAction;

public class EnemyHorizontal extends Enemy
{

	boolean goLeft;
	int originY;
	/**
	 * These statics are shared by all EnemyHorizontal instances.
	 */
	static	int					soundID													= -1;
	boolean						bPaused;
	static	int					nReferences;
	IntervalAction				animRev;

	public EnemyHorizontal()
	{
		this.bPaused		= false;
		this.nManager		= 1;
	}

	/**
	 * Decrements only if this instance was enabled, so repeated disables do not count twice.
	 */
	public void disableCollectable()
	{
		if (collectableEnabled)
		{
			nReferences--;

			if (nReferences == 0)
			{
				SafeAudio.sharedManager().stopSound(soundID);
				soundID = -1;
			}
		}
 
		originY			= 0;

		super.disableCollectable();
	}

	public void enableCollectable()
	{
		// Counts only the change from disabled to enabled.
		if (collectableEnabled == false)
		{

			if (soundID == -1)
			{
				soundID	= SafeAudio.sharedManager().safePlayEffect("sfx_monster01", 1.0f, 0.0f, 1.0f, true);
			}
			nReferences++;
		}
		super.enableCollectable();
	}

	public void hideCollectable()
	{
		super.hideCollectable();
	}

	/**
	 * animRev plays while moving right and anim while moving left.
	 */
	public void initWithCollectableManager(CollectableManager c,
			GameLayer g, String frameName, IntervalAction a, IntervalAction aRev)
	{
		super.initWithCollectableManager(c, g, frameName, a);
		animRev			= aRev;
		affectedByMagnet		= this != null ? true : false;
		affectedByLightning		= this != null ? true : false;
		affectedByRepel			= this != null ? true : false;
	}	

	/**
	 * bPaused keeps a second pause from decrementing the count again; the sound pauses when the
	 * count hits zero.
	 */
	public void pause()
	{
		if (collectableEnabled && bPaused == false)
		{
			nReferences--;

			if (nReferences == 0)
			{
				SafeAudio.sharedManager().pauseSound(soundID);
			}

			bPaused = true;

			super.pause();
		}
	}

	public void resume()
	{
		// The sound resumes only when this is the first instance to resume.
		if (collectableEnabled && bPaused == true)
		{

			if (nReferences == 0)
			{
				SafeAudio.sharedManager().resumeSound(soundID);
			}

			nReferences++;
			bPaused = false;

			super.resume();
		}
	}

	public void showCollectable()
	{
		super.showCollectable();
	}

	public void tick(float dt)
	{

		super.tick(dt);

		int dir = (goLeft == true) ? -1 : 1;
		float speed = 100.0f;

		float x = sprite.getPositionX();
		x += (dir * speed) * dt;

		// Example: at x 305 heading right with dt 0.1, x becomes 315, is clamped to 310 and turns
		// left with anim.
		if (x > 160)
		{
			if (x > 310)
			{
				x = 310;
				goLeft = true;
				sprite.stopAllActions();
				sprite.runAction(anim);
			}

			if (x < 170)
			{
				x = 170;
				goLeft = false;
				sprite.stopAllActions();
				sprite.runAction(animRev);
			}
		} else
		{
			if (x > 150)
			{
				x = 150;
				goLeft = true;
				sprite.stopAllActions();
				sprite.runAction(anim);
			}

			if (x < 10)
			{
				x = 10;
				goLeft = false;
				sprite.stopAllActions();
				sprite.runAction(animRev);
			}
		}

		sprite.setPosition(x, sprite.getPositionY());
	}
}
