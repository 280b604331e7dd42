/*
 * Turns three system screen broadcasts into static flags on MainMenuScreen, which this receiver
 * and the activity both read.
 */
package com.miromex.screens;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.miromex.tools.SafeAudio;

/**
 * Keeps MainMenuScreen.screenOn and screenLocked up to date from the screen broadcasts. The screen
 * counts as locked from screen off until the user unlocks it; onResume holds the music back while
 * it is locked, so the unlock resumes it here when the game is in front (a game in the background
 * resumes it in onResume when it comes back).
 */
public class UserPresentReceiver extends BroadcastReceiver
{
	@Override
	public void onReceive(Context context, Intent intent)
	{
		// A null action fails every equals test below, so an unknown or missing action changes
		// nothing.
		String action = intent.getAction();

		if (Intent.ACTION_SCREEN_OFF.equals(action))
		{
			MainMenuScreen.screenOn = false;
			// Screen off always sets locked. Screen on alone leaves it set, so only the
			// user-present broadcast clears it.
			MainMenuScreen.screenLocked = true;
		}
		else if (Intent.ACTION_SCREEN_ON.equals(action))
		{
			MainMenuScreen.screenOn = true;
		}
		else if (Intent.ACTION_USER_PRESENT.equals(action))
		{
			MainMenuScreen.screenLocked = false;
			if (MainMenuScreen.resumed) SafeAudio.sharedManager().onResume();
		}
	}
}
