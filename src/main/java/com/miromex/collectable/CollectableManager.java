/*
 * Pools collectables of a single class. getNextCollectable reuses a reclaimed instance, or creates
 * one by reflection from colClass. Either way it initialises, enables and registers the instance
 * with the game layer. initWithGameLayer must run first to create both stacks, and colClass and
 * colFrame must be set before the first request. created keeps every instance ever made so
 * shutdown can release them all.
 */
package com.miromex.collectable;

import android.util.Log;

import com.miromex.gameplay.Game;
import com.miromex.gameplay.layers.GameLayer;

import java.util.Date;
import java.util.Stack;
import java.util.Vector;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.AtlasAnimation;

public class CollectableManager
{

	public static final float	coinAnimationSpeed						= 0.08f;
	public AtlasAnimation		colAnim;
	protected Class				colClass;
	protected String			colFrame;
	/**
	 * queue holds idle reclaimed instances; created holds every instance instantiated.
	 */
	protected Stack<Collectable>queue;
	protected Stack<Collectable>created;
	protected int				nCreateCount							= 50;
	protected GameLayer 		gameLayer;

	public Date					date									= Game.date;
	
	public Collectable			getNextCollectable()
	{
		Collectable col = null;

		if (queue.size() > 0)
		{
			col = queue.pop();

			Log.i("CollectableManager", "Poppin and lockin, Queue left: " + queue.size());
		} else
		{
			try
			{
				// Needs an accessible no-argument constructor. If either exception is thrown, col
				// stays null.
				col = (Collectable) colClass.newInstance();
				created.add(col);
			} catch (IllegalAccessException e)
			{
				e.printStackTrace();
			} catch (InstantiationException e)
			{
				e.printStackTrace();
			}
		}

		// A new Animate is built per request, but init uses it only the first time an instance is
		// initialised.
		if (colAnim != null)
		{
			IntervalAction anim = Animate.action(colAnim);
			
			col.initWithCollectableManager(this, gameLayer, colFrame, anim);
		} else
		{
			col.initWithCollectableManager(this, gameLayer, colFrame);
		}

		col.enableCollectable();
		gameLayer.addCollectable(col);

		return col;
	}

	public void initWithGameLayer(GameLayer g)
	{
		gameLayer = g;
		queue = new Stack<Collectable>();
		created = new Stack<Collectable>();
	}

	void reclaimCollectable(Collectable c)
	{
		queue.add(c);
	}

	/**
	 * Pre-warms the pool by creating nCreateCount instances (50 by default) and then disabling
	 * each one.
	 */
	public void initCollectables()
	{
		Vector<Collectable> stuff = new Vector<Collectable>(nCreateCount);
		for (int i = 0; i < nCreateCount; i++)
		{
			stuff.add(getNextCollectable());
		}
		while (stuff.size() > 0)
		{
			Collectable col = stuff.remove(0);
			col.disableCollectable();
		}
		stuff.clear();
	}

	/**
	 * Each created collectable is shut down. Because every field is nulled, the manager needs
	 * initWithGameLayer again before reuse.
	 */
	public void shutdown()
	{

		if (queue != null)
		{
			queue.clear();			// This should have already been empty...
		}
		if (created != null )
		{
			while (created.size() > 0)
			{
				Collectable col = created.pop();
				col.shutdown();
			}
			created.clear();
		}

		queue						= null;
		created						= null;
		colClass					= null;
		colFrame					= null;
		colAnim						= null;
		gameLayer					= null;
		date						= null;
	}
}
