/*
 * An enemy that does not move on its own. One looping sound is shared across instances through
 * static soundID and nReferences, using the same pause and resume counting as the horizontal
 * enemy. Its radius is 1000 when GetActivity.m_bNormal is set and 3000 otherwise.
 */
package com.miromex.collectable;

import com.miromex.GetActivity;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.SafeAudio;

import org.cocos2d.actions.interval.IntervalAction;

public class EnemyStationary extends Enemy
{
	int originY;
	static	int					soundID													= -1;
	boolean						bPaused;
	static	int					nReferences;

	public EnemyStationary()
	{
		this.bPaused		= false;
		this.nManager		= 1;
		this.radius			=  GetActivity.m_bNormal ? 1000 : 3000;
	}

	/**
	 * Decrements only for an enabled instance; the sound stops and soundID resets when the count
	 * reaches zero.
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
 
		originY = 0;
		super.disableCollectable();
	}

	public void enableCollectable()
	{
		if (collectableEnabled == false)
		{
			// Starts the sound only when no instance holds it and no sound ID is stored.
			if (nReferences == 0 && soundID == -1)
			{
				soundID	= SafeAudio.sharedManager().safePlayEffect("sfx_monster03", 1.0f, 0.0f, 1.0f, true);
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
	 * nManager is set to 1 before super init so the enemy atlas is loaded. This four-argument
	 * overload is the one the manager calls when it has an animation.
	 */
	public void initWithCollectableManager(CollectableManager c,
			GameLayer g, String frameName, IntervalAction a)
	{
		nManager				= 1;
		super.initWithCollectableManager(c, g, frameName, a);
		affectedByMagnet		=  this != null ? true : false;
		affectedByLightning		=  this != null ? true : false;
		affectedByRepel			=  this != null ? true : false;
	}	
	
	/**
	 * bPaused guards against double counting; at zero the shared sound is paused.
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
		// Only a paused, enabled instance resumes; the sound restarts when the count was zero.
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
}
