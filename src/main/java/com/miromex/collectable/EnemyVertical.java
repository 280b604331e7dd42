/*
 * Moves an enemy up and down by up to 100 units around the y it has on its first tick after being
 * enabled, and swaps between a forward and a reverse animation depending on which side of x 240 it
 * is on. All instances share one looping sound, tracked by a static count that enableCollectable
 * and resume raise and disableCollectable and pause lower. The sound starts, pauses, resumes or
 * stops only as that count leaves or reaches 0.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.SafeAudio;

import org.cocos2d.actions.interval.IntervalAction;

public class EnemyVertical extends Enemy
{
	IntervalAction animRev;
	// one looping monster sound is shared by all active vertical enemies
	static int soundID = -1;
	/**
	 * Number of enabled, unpaused instances holding the shared sound; soundID is -1 when none has
	 * been started or after it was stopped.
	 */
	static int nReferences = 0;
	/**
	 * Keeps pause and resume from changing nReferences twice in a row for the same instance.
	 */
	boolean bPaused = false;

	/**
	 * Center height of the bob; 0 means unset, so the next tick latches the sprite's current y.
	 */
	int originY;
	boolean goDown;
	// True while the reverse animation runs; enableCollectable starts the forward one.
	boolean reversed;

	public EnemyVertical()
	{
		nManager = 1;
	}

	public void disableCollectable()
	{
		if (false != collectableEnabled)
		{
			nReferences--;

			if (nReferences == 0)
			{
				SafeAudio.sharedManager().stopSound(soundID);
				soundID = -1;
			}
		}

		originY = 0;
		super.disableCollectable();
	}

	public void enableCollectable()
	{
		if (false == collectableEnabled)
		{
			if (nReferences == 0 && soundID == -1)
			{
				soundID = SafeAudio.sharedManager().safePlayEffect("sfx_monster02", 1.0f, 0.0f, 1.0f, true);
			}

			nReferences++;
		}

		reversed = false;
		super.enableCollectable();
	}

	public void hideCollectable()
	{
		super.hideCollectable();
	}

	public void initWithCollectableManager(final CollectableManager manager, final GameLayer gameLayer, final String frameName, final IntervalAction animation, final IntervalAction reverseAnim)
	{
		nManager = 1;
		super.initWithCollectableManager(manager, gameLayer, frameName, animation);
		this.animRev = reverseAnim;

		if (this != null)
		{
			affectedByMagnet = true;
			affectedByLightning = true;
			affectedByRepel = true;
		}
	}

	public void pause()
	{
		if (collectableEnabled && !bPaused)
		{
			nReferences--;

			if (nReferences == 0)
				SafeAudio.sharedManager().pauseSound(soundID);

			bPaused = true;

			super.pause();
		}
	}

	public void resume()
	{
		if (collectableEnabled && bPaused)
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

		if (originY == 0)
		{
			originY = (int)sprite.getPositionY();
		}

		int dir;
		if (goDown)
			dir = -1;
		else
			dir = 1;
		float speed = 100.0f;
		float y = sprite.getPositionY();
		// Example: originY 300, y 395 and dt 0.1 while moving up give 405, so the clamp sets 400
		// and turns goDown on.
		y += (dir * speed * dt);
		if (y > originY + 100)
		{
			y = originY + 100;
			goDown = true;
		}
		if (y < originY - 100)
		{
			y = originY - 100;
			goDown = false;
		}
		// The sprite uses the forward animation past x 240 and the reverse animation otherwise;
		// each starts only when the side changes.
		if (sprite.getPositionX() > 240.0f)
		{
			if (reversed)
			{
				sprite.stopAction(animRev);
				sprite.runAction(anim);
				reversed = false;
			}
		}
		else if (!reversed)
		{
			sprite.stopAction(anim);
			sprite.runAction(animRev);
			reversed = true;
		}
		sprite.setPosition(sprite.getPositionX(), y);
	}
}
