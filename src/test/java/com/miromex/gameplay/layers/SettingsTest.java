/*
 * Drives the settings panel from the main menu and from the pause menu through GameHost taps, then
 * checks both the saved preference and its live effect: music playback, and for sounds whether the
 * button sound reaches the SoundPool. Every assertion reads the "GSGPrefs" store through prefs(),
 * so it sees what the panel wrote. Each getBoolean default is the opposite of the expected value,
 * so a missing key fails the assertion instead of passing by accident.
 */
package com.miromex.gameplay.layers;

import android.content.SharedPreferences;
import android.media.SoundPool;

import com.miromex.GameHost;
import com.miromex.gameplay.Game;
import com.miromex.tools.SafeAudio;
import com.drateno.cmmm.megajump.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The music and sound toggles switch, are saved as "music" and "sounds" and take effect. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest
{
	static SharedPreferences prefs()
	{
		// Mode 0 is Context.MODE_PRIVATE; a new handle is asked for on every call, so each
		// assertion reads the current stored value.
		return RuntimeEnvironment.getApplication().getSharedPreferences("GSGPrefs", 0);
	}

	@Test
	public void mainMenuTogglesSwitchSaveAndTakeEffect()
	{
		GameHost.launch();
		MainMenuLayer menu = GameHost.mainMenuLayer();
		// The panel is looked up once, before it is opened, and the same instance is tapped after
		// every reopen.
		SettingsLayer settings = GameHost.field(menu, "settingsLayer");
		assertTrue(GameHost.musicPlaying());
		// The panel is opened first; the toggle taps below act on it.
		GameHost.tap(GameHost.field(menu, "settingsItem"));

		GameHost.tap(GameHost.field(settings, "musicItem"));
		assertFalse(prefs().getBoolean("music", true));
		assertFalse(GameHost.musicPlaying());
		GameHost.tap(GameHost.field(settings, "musicItem"));
		assertTrue(prefs().getBoolean("music", false));
		assertTrue(GameHost.musicPlaying());

		// The played-sounds record is cleared so only the taps after this point count, since the
		// music taps above could already have played the button sound.
		SoundPool pool = GameHost.field(SafeAudio.sharedManager(), "mSoundPool");
		shadowOf(pool).clearPlayed();
		GameHost.tap(GameHost.field(settings, "soundItem"));
		assertFalse(prefs().getBoolean("sounds", true));
		// With sounds off, closing the panel must play no button sound, which the next assertion
		// checks.
		GameHost.tap(GameHost.field(menu, "settingsCloseItem"));
		assertFalse(shadowOf(pool).wasResourcePlayed(R.raw.sfx_button));
		GameHost.tap(GameHost.field(menu, "settingsItem"));
		// Turning sounds back on is itself a button tap, so sfx_button is expected to have been
		// played by the time of the check below.
		GameHost.tap(GameHost.field(settings, "soundItem"));
		assertTrue(prefs().getBoolean("sounds", false));
		assertTrue(shadowOf(pool).wasResourcePlayed(R.raw.sfx_button));
	}

	@Test
	public void pauseMenuTogglesHoldWhenTheGameResumes()
	{
		// The paid-player state is committed before launch, so the game starts with it.
		GameHost.paidPlayer().commit();
		GameHost.launch();
		Game game = GameHost.playStage();
		// A few frames let the stage run before back opens the pause menu.
		GameHost.frames(4);
		GameHost.back();
		PauseMenuLayer pause = game.pauseMenuLayer;
		SettingsLayer settings = GameHost.field(pause, "settingsLayer");

		GameHost.tap(GameHost.field(pause, "settingsItem"));
		GameHost.tap(GameHost.field(settings, "musicItem"));
		GameHost.tap(GameHost.field(settings, "soundItem"));
		assertFalse(prefs().getBoolean("music", true));
		assertFalse(prefs().getBoolean("sounds", true));
		GameHost.tap(GameHost.field(pause, "settingsCloseItem"));
		GameHost.tap(GameHost.field(pause, "resumeItem"));
		// Resuming must unpause the game and leave the music off, because the setting chosen while
		// paused holds in play.
		assertFalse(game.paused);
		assertFalse(GameHost.musicPlaying());

		GameHost.back();
		GameHost.tap(GameHost.field(pause, "settingsItem"));
		GameHost.tap(GameHost.field(settings, "musicItem"));
		assertTrue(prefs().getBoolean("music", false));
		assertTrue(GameHost.musicPlaying());
	}

	@Test
	public void savedSettingsHoldAtTheNextStartAndWhenThePanelReopens()
	{
		// The settings are written before launch, so the game has to read them at start; with
		// music saved as off it must not start playing at all.
		prefs().edit().putBoolean("FirstRun", true).putBoolean("music", false).putBoolean("sounds", false).commit();
		GameHost.launch();
		assertFalse(GameHost.musicPlaying());
		MainMenuLayer menu = GameHost.mainMenuLayer();
		SettingsLayer settings = GameHost.field(menu, "settingsLayer");

		GameHost.tap(GameHost.field(menu, "settingsItem"));
		// Closing and reopening the panel must not overwrite the saved off values, which the next
		// two assertions check.
		GameHost.tap(GameHost.field(menu, "settingsCloseItem"));
		GameHost.tap(GameHost.field(menu, "settingsItem"));
		assertFalse(prefs().getBoolean("music", true));
		assertFalse(prefs().getBoolean("sounds", true));

		GameHost.tap(GameHost.field(settings, "musicItem"));
		assertTrue(prefs().getBoolean("music", false));
		assertTrue(GameHost.musicPlaying());
	}
}
