/*
 * Drives the main menu's dialogs through GameHost. Each test launches the activity, taps menu
 * items by field name, and takes the newest AlertDialog from Robolectric's shadow. It then checks
 * the title, message and button effects against the app's string resources.
 */
package com.miromex;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;

import com.miromex.gameplay.layers.MainMenuLayer;
import com.drateno.cmmm.megajump.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** The main menu's Help, About and Exit dialogs; Exit's OK finishes the activity, Cancel keeps the game. */
@RunWith(RobolectricTestRunner.class)
public class HelpAboutExitTest
{
	/** Taps a main menu item and returns the dialog that is showing then. */
	static AlertDialog open(String item)
	{
		GameHost.tap(GameHost.field(GameHost.mainMenuLayer(), item));
		// This is the latest dialog shown, which can be an earlier one when the tap opens nothing
		// new; the second test relies on that.
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** Presses a dialog button and lets the main looper run its click. */
	static void click(AlertDialog dialog, int button)
	{
		dialog.getButton(button).performClick();
		// The button's dismissal goes through a handler on the main looper, so a short frame run
		// is needed before isShowing changes.
		GameHost.frames(0.1f);
	}

	static String text(int id)
	{
		return GameHost.activity.getString(id);
	}

	@Test
	public void helpAboutAndExitDialogs()
	{
		GameHost.launch();

		AlertDialog help = open("helpItem");
		assertTrue(help.isShowing());
		assertEquals(text(R.string.help), shadowOf(help).getTitle().toString());
		assertEquals(text(R.string.test_msg), shadowOf(help).getMessage().toString());
		click(help, DialogInterface.BUTTON_POSITIVE);
		assertFalse(help.isShowing());

		// facebookItem is the item whose tap brings up the About dialog, as the title check below
		// confirms.
		AlertDialog about = open("facebookItem");
		assertEquals(text(R.string.aboutTitle), shadowOf(about).getTitle().toString());
		assertEquals(text(R.string.aboutText), shadowOf(about).getMessage().toString());
		click(about, DialogInterface.BUTTON_POSITIVE);

		AlertDialog exit = open("exitItem");
		assertEquals(text(R.string.Msg_exit), shadowOf(exit).getMessage().toString());
		// Cancel must close the prompt and leave the activity running.
		click(exit, DialogInterface.BUTTON_NEGATIVE);
		assertFalse(exit.isShowing());
		assertFalse(GameHost.activity.isFinishing());

		// The back key on the menu brings up the same exit prompt, matched by its message; its OK
		// button finishes the activity.
		GameHost.back();
		exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		assertEquals(text(R.string.Msg_exit), shadowOf(exit).getMessage().toString());
		click(exit, DialogInterface.BUTTON_POSITIVE);
		assertTrue(GameHost.activity.isFinishing());
	}

	@Test
	public void oneDialogAtATimeAndTheBackKeyClosesIt()
	{
		GameHost.launch();
		AlertDialog help = open("helpItem");
		// While Help shows, tapping About opens nothing, so the latest dialog is still Help.
		assertSame(help, open("facebookItem"));

		// Back is sent as a press and a release, since the dialog acts on the release.
		help.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		help.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		GameHost.frames(0.1f);
		assertFalse(help.isShowing());

		AlertDialog about = open("facebookItem");
		// Once Help is gone the same tap opens a new dialog, so the block only lasted while Help
		// was showing.
		assertNotSame(help, about);
		assertTrue(about.isShowing());
		click(about, DialogInterface.BUTTON_POSITIVE);
	}
}
