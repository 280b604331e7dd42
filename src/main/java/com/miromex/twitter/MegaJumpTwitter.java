/*
 * Shows no screen of its own: onCreate reads the tweet text from the starting intent, opens a URL
 * built from it through ACTION_VIEW, and finishes at once.
 */
package com.miromex.twitter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

/**
 * Hands the text in "MJ_Twitter_Intent_Extra_Data" to the tweet page through a VIEW intent, then
 * finishes, which returns a result to the activity that started it.
 */
public class MegaJumpTwitter extends Activity
{
	public static final String TWEET_URL = "https://twitter.com/intent/tweet?text=";

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		String text = getIntent().getStringExtra("MJ_Twitter_Intent_Extra_Data");
		// A missing extra becomes an empty string, so the page then opens with no text.
		if (text == null)
			text = "";

		// Uri.encode keeps the text a single query value; for example, "a b&c" becomes a%20b%26c.
		startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(TWEET_URL + Uri.encode(text))));
		finish();
	}
}
