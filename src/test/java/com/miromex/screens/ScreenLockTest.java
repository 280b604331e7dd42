/*
 * Sends screen-off, screen-on and user-present broadcasts to the activity and drives its lifecycle
 * through GameHost.controller, checking MainMenuScreen's static screenOn and screenLocked flags
 * and whether music plays. screenOffAndOn() plays out a power-button press and a second press: the
 * screen goes off and the activity pauses, then the screen comes on and the activity resumes while
 * still locked. Music must wait for ACTION_USER_PRESENT, and if the activity is stopped at that
 * moment, for its return.
 */
package com.miromex.screens;

import android.content.Intent;

import com.miromex.GameHost;
import com.miromex.gameplay.Game;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;

/** The screen broadcasts keep screenOn and screenLocked; music is held while locked and resumes on unlock. */
@RunWith(RobolectricTestRunner.class)
public class ScreenLockTest
{
	static void broadcast(String action)
	{
		GameHost.activity.sendBroadcast(new Intent(action));
		// A 0.1 s frame after each broadcast lets the receiver run before the caller's assertions.
		GameHost.frames(0.1f);
	}

	/** The power button: the screen goes off and the activity pauses; pressed again, the screen comes on and the activity resumes behind the lock. */
	static void screenOffAndOn()
	{
		broadcast(Intent.ACTION_SCREEN_OFF);
		assertFalse(MainMenuScreen.screenOn);
		assertTrue(MainMenuScreen.screenLocked);
		// Pausing between off and on follows the order in which the activity sees a power-button
		// press.
		GameHost.controller.pause();
		broadcast(Intent.ACTION_SCREEN_ON);
		GameHost.controller.resume();
		// Half a second lets the resumed activity settle before the flags are checked.
		GameHost.frames(0.5f);
		assertTrue(MainMenuScreen.screenOn);
		assertTrue(MainMenuScreen.screenLocked);
	}

	@Test
	public void musicWaitsForTheUnlock()
	{
		GameHost.launch();
		assertTrue(GameHost.musicPlaying());

		screenOffAndOn();
		assertFalse(GameHost.musicPlaying());

		broadcast(Intent.ACTION_USER_PRESENT);
		assertFalse(MainMenuScreen.screenLocked);
		assertTrue(GameHost.musicPlaying());
	}

	@Test
	public void anUnlockWithTheGameInTheBackgroundLeavesTheMusicForItsReturn()
	{
		GameHost.launch();
		// Home: the activity pauses and stops.
		GameHost.controller.pause().stop();
		assertFalse(GameHost.musicPlaying());
		broadcast(Intent.ACTION_SCREEN_OFF);
		broadcast(Intent.ACTION_SCREEN_ON);
		broadcast(Intent.ACTION_USER_PRESENT);
		// The unlock comes while the activity is stopped, so music must stay off.
		assertFalse(GameHost.musicPlaying());

		// restart then resume brings the activity back; only then must music play again.
		GameHost.controller.restart().resume();
		GameHost.frames(0.5f);
		assertTrue(GameHost.musicPlaying());
	}

	@Test
	public void aGameThatStartsBehindTheLockPauses()
	{
		RuntimeEnvironment.getApplication().getSharedPreferences("GSGPrefs", 0).edit().putBoolean("howto", true).commit();
		GameHost.launch();
		GameHost.playStage();
		// Right after playStage, m_Game is still null, so the game is created later, behind the
		// lock.
		assertNull(MainMenuScreen.m_Game);

		screenOffAndOn();
		// Up to 20 half-second frames (10 s) for the game to be created.
		for (int i = 0; i < 20 && MainMenuScreen.m_Game == null; i++) GameHost.frames(0.5f);
		Game game = MainMenuScreen.m_Game;
		assertTrue(game.isGameStarted);
		assertTrue(game.paused);

		broadcast(Intent.ACTION_USER_PRESENT);
		// The unlock does not resume a game that started behind the lock; it stays paused.
		assertTrue(game.paused);
	}
}
