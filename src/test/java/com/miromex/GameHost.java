package com.miromex;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.miromex.screens.MainMenuScreen;
import com.miromex.tools.SafeAudio;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.types.CCPoint;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** The host's part for the launcher and the tests: starts the game's activity, runs frames, touches the screen. */
public final class GameHost
{
	public static MainMenuScreen activity;
	/** The activity's lifecycle, for pausing and resuming it as Android would. */
	public static ActivityController<MainMenuScreen> controller;

	private GameHost() {}

	/** Builds MainMenuScreen as Android would and lets its first frames run. */
	public static MainMenuScreen launch()
	{
		// The device plays any raw sound it is given.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		// An earlier launch in this JVM (another test of the class) left its music playing; its process would have ended.
		if (activity != null) SafeAudio.sharedManager().shutdown();
		controller = Robolectric.buildActivity(MainMenuScreen.class).setup();
		activity = controller.get();
		frames(1);
		return activity;
	}

	/** Lets the main looper run the game's frames for the given time. */
	public static void frames(float seconds)
	{
		for (int ms = 0; ms < seconds * 1000; ms += 100)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	public static View view()
	{
		return ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The point (x, y) of a node's own space in the 480x800 scene space: the engine's convertToNodeSpace undone. */
	public static CCPoint toScene(CocosNode node, float x, float y)
	{
		CCPoint o = node.convertToNodeSpace(0, 0), u = node.convertToNodeSpace(1, 1);
		return CCPoint.ccp((x - o.x) / (u.x - o.x), (y - o.y) / (u.y - o.y));
	}

	/** Touches the screen at the middle of a node (a menu item, a sprite) and lets the frames run. */
	public static void tap(CocosNode node)
	{
		CCPoint p = toScene(node.getParent(), node.position_.x, node.position_.y);
		tapAt(p.x, p.y);
	}

	/** Touches the screen at a point of the 480x800 scene space. */
	public static void tapAt(float x, float y)
	{
		View v = view();
		float w = v.getWidth() > 0 ? v.getWidth() : 480, h = v.getHeight() > 0 ? v.getHeight() : 800;
		float vx = x * w / 480, vy = (800 - y) * h / 800;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vx, vy, 0));
		// A finger rests a few frames on the screen, so a pressed item starts to grow before it is let go.
		frames(0.1f);
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, vx, vy, 0));
		frames(1);
	}

	/** Play on the main menu, the first world, then Play on stage select: the game scene starts. */
	public static void startGame()
	{
		tap(field(mainMenuLayer(), "playItem"));
		tap(field(field(scene(), "m_worldItemLayer"), "m_realWorldItem"));
		tap(field(field(scene(), "stageSelectLayer"), "playItem"));
	}

	/** Lets the running game go on until the player falls out; outside the demo the player passes on the save-me offer. */
	public static void playToGameOver(com.miromex.gameplay.Game game)
	{
		org.cocos2d.menus.MenuItem pass = field(field(game, "uiLayer"), "passItem");
		for (int i = 0; i < 30 && !pass.isVisible() && !game.isGameOver; i++) frames(1);
		if (pass.isVisible()) tap(pass);
		for (int i = 0; i < 10 && !game.isGameOver; i++) frames(1);
	}

	public static void back()
	{
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	/** A field of the game's own objects, as the game's classes hold it. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name)
	{
		try
		{
			for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass())
			{
				try
				{
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					return (T) f.get(owner);
				}
				catch (NoSuchFieldException e) { }
			}
			throw new AssertionError("no field " + name);
		}
		catch (IllegalAccessException e)
		{
			throw new AssertionError(e);
		}
	}

	public static <T> T scene()
	{
		@SuppressWarnings("unchecked") T s = (T) Director.sharedDirector().runningScene();
		return s;
	}

	public static com.miromex.gameplay.layers.MainMenuLayer mainMenuLayer()
	{
		return field(scene(), "mainMenuLayer");
	}

	public static boolean musicPlaying()
	{
		android.media.MediaPlayer music = field(SafeAudio.sharedManager(), "m_BackgroundMusic");
		return music != null && music.isPlaying();
	}
}
