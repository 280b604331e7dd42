/*
 * Checks that the main menu's "more games" item makes the main activity start a VIEW intent for a
 * fixed address, compared exactly as a string.
 */
package com.miromex.gameplay.layers;

import android.content.Intent;

import com.miromex.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** On the telecom channel the main menu's "more games" button opens its link through a VIEW intent. */
@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest
{
	@Test
	public void moreGamesOpensTheLink()
	{
		GameHost.launch();
		GameHost.tap(GameHost.field(GameHost.mainMenuLayer(), "morgameItem"));

		// Reads the next activity started by the main activity.
		Intent intent = shadowOf(GameHost.activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("http://wapgame.189.cn/hd/yx?CAF=20110041", intent.getDataString());
	}
}
