/*
 * Checks that IntentPassThruActivity turns its identifier extra into the matching share path and
 * finishes once that path is done. Each case starts the game first, then builds the pass-through
 * activity with the same extras GameOverLayer sets. For the tweet and e-mail paths it stays open
 * until the activity it started returns a result. A signed-in post finishes at once, and a missing
 * identifier finishes without starting anything.
 */
package com.miromex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.miromex.twitter.MegaJumpTwitter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** IntentPassThruActivity shares a score by social post, tweet or e-mail, then finishes. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest
{
	@Before
	public void startGame()
	{
		// Launches before every case so that GameHost.activity exists as the context for the share
		// intents.
		GameHost.launch();
	}

	/** Starts the pass-through activity with the extras GameOverLayer puts on it. */
	private static IntentPassThruActivity share(int identifier, int score)
	{
		Intent intent = new Intent(GameHost.activity, IntentPassThruActivity.class);
		intent.putExtra(IntentPassThruActivity.PASS_THRU_ACTIVITY_IDENTIFIER, identifier);
		intent.putExtra(IntentPassThruActivity.PASS_THRU_SCORE_INTENT_KEY, score);
		// setup() drives the activity through create, start and resume, so whatever it does on
		// start has already happened when this returns.
		IntentPassThruActivity a = Robolectric.buildActivity(IntentPassThruActivity.class, intent).setup().get();
		// Lets work posted to the main looper run before the caller inspects what was started.
		GameHost.frames(0.2f);
		return a;
	}

	@Test
	public void tweetCarriesTheScore()
	{
		IntentPassThruActivity pass = share(IntentPassThruActivity.START_TWITTER_SCORE, 1234);
		// The tweet goes out through startActivityForResult, which is why the pass-through
		// activity can wait for its result.
		IntentForResult tweet = shadowOf(pass).getNextStartedActivityForResult();
		assertEquals(MegaJumpTwitter.class.getName(), tweet.intent.getComponent().getClassName());
		String text = tweet.intent.getStringExtra("MJ_Twitter_Intent_Extra_Data");
		assertTrue(text, text.startsWith("I just scored 1234 in #MegaJump"));

		// Feeds the exact intent it received to MegaJumpTwitter, so the text is checked end to
		// end.
		MegaJumpTwitter twitter = Robolectric.buildActivity(MegaJumpTwitter.class, tweet.intent).setup().get();
		Intent view = shadowOf(twitter).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		// The VIEW intent's "text" query parameter must decode back to the same text the
		// pass-through activity put in the extra.
		assertEquals(text, view.getData().getQueryParameter("text"));
		assertTrue(twitter.isFinishing());

		assertFalse(pass.isFinishing());
		// Even a cancelled result ends the pass-through activity.
		shadowOf(pass).receiveResult(tweet.intent, Activity.RESULT_CANCELED, null);
		assertTrue(pass.isFinishing());
	}

	@Test
	public void postSignsInOnceThenPosts()
	{
		IntentPassThruActivity first = share(IntentPassThruActivity.START_FACEBOOK_SCORE, 50);
		// The first post finishes during setup.
		assertTrue(first.isFinishing());
		// The sign-in was saved, so the next post restores it.
		assertEquals("stand-in", first.getSharedPreferences("facebook-session", Context.MODE_PRIVATE).getString("access_token", null));
		// A second post, with a saved token present, must also finish.
		assertTrue(share(IntentPassThruActivity.START_FACEBOOK_SCORE, 60).isFinishing());
	}

	@Test
	public void emailChooserCarriesTheScore()
	{
		IntentPassThruActivity pass = share(IntentPassThruActivity.START_EMAIL_SCORE, 777);
		IntentForResult chooser = shadowOf(pass).getNextStartedActivityForResult();
		// The e-mail goes through a chooser, and the SEND intent is carried in the chooser's
		// EXTRA_INTENT.
		assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
		Intent mail = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("I just scored 777 in Mega Jump"));
		// The chooser's result, here OK, is what lets the pass-through activity finish.
		shadowOf(pass).receiveResult(chooser.intent, Activity.RESULT_OK, null);
		assertTrue(pass.isFinishing());
	}

	@Test
	public void noIdentifierFinishesAtOnce()
	{
		Intent intent = new Intent(GameHost.activity, IntentPassThruActivity.class);
		IntentPassThruActivity pass = Robolectric.buildActivity(IntentPassThruActivity.class, intent).setup().get();
		// Without an identifier extra the activity finishes during setup and starts nothing.
		assertTrue(pass.isFinishing());
		assertNull(shadowOf(pass).getNextStartedActivity());
	}
}
