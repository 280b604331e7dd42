/*
 * Static test helpers for driving the game under Robolectric. launch builds MainMenuScreen and
 * stores the activity and controller that every other helper reads, so it must run first in each
 * test. Game time moves only through frames, which idles the main looper in 100 ms steps. Taps map
 * 480x800 scene points to view pixels and send down and up events, and field reads private fields
 * by reflection. playStage, clearPowerup and fallToGameOver chain these into whole game flows.
 */
package com.miromex;

import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.miromex.gameplay.Game;
import com.miromex.screens.MainMenuScreen;
import com.miromex.tools.SafeAudio;

import org.cocos2d.menus.MenuItem;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.types.CCPoint;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The host's part for the launcher and the tests: starts the game's activity, runs frames, touches the screen. */
public final class GameHost
{
	/**
	 * Set by launch and kept between tests, which is how launch notices an earlier run in the same
	 * JVM.
	 */
	public static MainMenuScreen activity;
	public static ActivityController<MainMenuScreen> controller;

	private GameHost() {}

	/** Builds MainMenuScreen as Android would and lets its first frames run. */
	public static MainMenuScreen launch()
	{
		// The device plays any raw sound it is given, an hour long: Robolectric's looping player
		// doubles its pending events at each loop, which a short sound makes flood the looper.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		// An earlier launch in this JVM (another test of the class) left its music playing and its MP counted; its
		// process would have ended.
		if (activity != null)
		{
			SafeAudio.sharedManager().shutdown();
			// Drops the shared manager so the next run does not reuse the MP the earlier run
			// counted.
			MegaPointsManager._sharedMPManager = null;
		}
		// setup() takes the activity through create, start, resume and visible, as a real launch
		// would.
		controller = Robolectric.buildActivity(MainMenuScreen.class).setup();
		activity = controller.get();
		frames(1);
		return activity;
	}

	/** The saved preferences of a player past the demo (paid), how-to seen; add keys, then commit. */
	public static SharedPreferences.Editor paidPlayer()
	{
		// Mode 0 is MODE_PRIVATE. Nothing is written until the caller commits the returned editor.
		return RuntimeEnvironment.getApplication().getSharedPreferences("GSGPrefs", 0).edit()
			.putBoolean("com.getsetgames.megajump.drateno.isfirsted", true)
			.putBoolean("com.getsetgames.megajump.demoversion", false)
			.putBoolean("howto", true);
	}

	/** From the main menu (skipping a promotion that shows): Play, the first world, Play the stage. */
	public static Game playStage()
	{
		// The promotion flag is static. While it is false, the promotion layer is taken to be
		// showing, and its skip item is tapped first.
		if (!Yodo1Settings.s_isHadpopUpPromotionDlg)
			tap(field(field(mainMenuLayer(), "m_promotionLayer"), "m_skipItem"));
		tap(field(mainMenuLayer(), "playItem"));
		// Each tap runs a second of frames afterwards, so the next scene or layer is in place
		// before its field is read.
		tap(field(field(scene(), "m_worldItemLayer"), "m_realWorldItem"));
		tap(field(field(scene(), "stageSelectLayer"), "playItem"));
		return scene();
	}

	/**
	 * Takes off the powerup that the stage's own items gave on the way up (a balloon, a shield makes the player
	 * invincible) and lets a balloon's pop, which floats him up, run out on a slow rise with nothing else to meet.
	 */
	public static void clearPowerup(Game game)
	{
		game.clearPowerup();
		// Runs at most 20 passes of 0.1 s, so at most 2 s of game time, and stops once
		// invincibility ends. Each pass empties the collectables and resets the upward speed to
		// 300, so the player meets nothing new while the pop runs out.
		for (int i = 0; i < 20 && game.gameLayer.player.isInvincible(); i++)
		{
			game.gameLayer.removeAllCollectables();
			game.gameLayer.player.velocity.y = 300;
			frames(0.1f);
		}
	}

	/**
	 * Runs the game until the player falls, passes the save-me offer, falls on to game over and lets the panel count
	 * up the run's coins and MP; fails, saying which, when one of them does not come.
	 */
	public static void fallToGameOver(Game game)
	{
		// Every wait is bounded (120, 10 and 10 one-second frames), so a stuck game fails its
		// assert instead of hanging.
		for (int s = 0; s < 120 && !game.saveMePause; s++) frames(1);
		assertTrue("no fall off the screen, the player is " + game.gameState(), game.saveMePause);
		MenuItem pass = field(game.uiLayer, "passItem");
		for (int s = 0; s < 10 && !pass.isVisible(); s++) frames(1);
		tap(pass);
		for (int s = 0; s < 10 && !game.isGameOver; s++) frames(1);
		assertTrue("no game over after the pass", game.isGameOver);
		// The panel counts 100 coins and 10 MP a second, then shows its buttons.
		float count = (int) field(game.gameOverLayer, "targetCoins") / 100f + (int) field(game.gameOverLayer, "targetMP") / 10f;
		for (int s = 0; s < count + 2 && !(boolean) field(game.gameOverLayer, "isDlgPopuped"); s++) frames(1);
		assertTrue("the game-over panel still counts", field(game.gameOverLayer, "isDlgPopuped"));
	}

	/** Lets the main looper run the game's frames for the given time. */
	public static void frames(float seconds)
	{
		// Steps are whole 100 ms units: 0.25 s runs three steps (0, 100 and 200 are all below
		// 250), and 0 runs none.
		for (int ms = 0; ms < seconds * 1000; ms += 100)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
	}

	public static View view()
	{
		// The first child of the content frame is the view the activity set as its content, and it
		// receives the touches.
		return ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The point (x, y) of a node's own space in the 480x800 scene space. */
	public static CCPoint toScene(CocosNode node, float x, float y)
	{
		// The inverse of the engine's own mapping (scene -> node space), which is a scale and a shift on each axis.
		CCPoint o = node.convertToNodeSpace(0, 0), u = node.convertToNodeSpace(1, 1);
		// With o the image of scene (0,0) and u of (1,1), node = scene*(u-o)+o on each axis, so
		// scene = (node-o)/(u-o). For example, o.x=10 and u.x=12 map node x 30 to scene x 10.
		return CCPoint.ccp((x - o.x) / (u.x - o.x), (y - o.y) / (u.y - o.y));
	}

	/** Touches the screen at the middle of a node (a menu item, a sprite) and lets the frames run. */
	public static void tap(CocosNode node)
	{
		tap(node, 0.1f);
	}

	/** A tap whose finger rests for the given seconds; 0 lifts it in the frame that it touched. */
	public static void tap(CocosNode node, float rest)
	{
		// A node's position is in its parent's space, so the parent, not the node, is converted.
		CCPoint p = toScene(node.getParent(), node.position_.x, node.position_.y);
		tapAt(p.x, p.y, rest);
	}

	/** Touches the screen at a point of the 480x800 scene space. */
	public static void tapAt(float x, float y)
	{
		tapAt(x, y, 0.1f);
	}

	private static void tapAt(float x, float y, float rest)
	{
		View v = view();
		// A view not yet laid out reports 0, and the scene size is used instead, which makes the
		// mapping one to one.
		float w = v.getWidth() > 0 ? v.getWidth() : 480, h = v.getHeight() > 0 ? v.getHeight() : 800;
		// Scene y grows upward and view y downward, hence 800 - y. For example, scene (240, 600)
		// on a 960x1600 view lands at (480, 400).
		float vx = x * w / 480, vy = (800 - y) * h / 800;
		long t = SystemClock.uptimeMillis();
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, vx, vy, 0));
		// A finger rests a moment: the frames between run the pressed item's grow.
		frames(rest);
		// The up event keeps the down time and point, 100 ms later, so it ends the same gesture.
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, vx, vy, 0));
		frames(1);
	}

	public static void back()
	{
		// Calls the activity's onKeyDown directly with a down event only, so no key-up is
		// delivered.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frames(1);
	}

	/** A field of the game's own objects, as the game's classes hold it. */
	@SuppressWarnings("unchecked")
	public static <T> T field(Object owner, String name)
	{
		try
		{
			// getDeclaredField sees only one class's own fields, hence the climb. The first match
			// nearest the runtime class wins, so a subclass field hides one of the same name above
			// it.
			for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass())
			{
				try
				{
					Field f = c.getDeclaredField(name);
					f.setAccessible(true);
					// The cast is unchecked, so a wrong T fails only where the caller uses the
					// value.
					return (T) f.get(owner);
				}
				catch (NoSuchFieldException e) { }
			}
			// A renamed or missing field fails the test with the field's name.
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
		// With no music set up this reads false rather than failing.
		return music != null && music.isPlaying();
	}
}
