// Stand-in for the old Facebook Android SDK (com.facebook.android.Facebook). No sign-in service is
// rebuilt: authorize opens a local session and dialog posts nothing; each answers its listener
// afterwards on the main looper, so the caller's flow runs on to its end.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class Facebook
{
	public interface DialogListener
	{
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private String accessToken = null;
	private long accessExpires = 0;

	/**
	 * The app id is dropped; the SDK's constructor keeps it and throws on a null one.
	 */
	public Facebook(String appId)
	{
	}

	public String getAccessToken()
	{
		return accessToken;
	}

	public void setAccessToken(String token)
	{
		accessToken = token;
	}

	public long getAccessExpires()
	{
		return accessExpires;
	}

	public void setAccessExpires(long time)
	{
		accessExpires = time;
	}

	// An expiry of 0 means the session does not expire.
	public boolean isSessionValid()
	{
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener)
	{
		accessToken = "stand-in";
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putString("expires_in", Long.toString(accessExpires));
		answer(listener, values);
	}

	// Nothing is posted, so the result is empty (the caller reads that as cancelled).
	public void dialog(Context context, String action, Bundle parameters, DialogListener listener)
	{
		answer(listener, new Bundle());
	}

	/**
	 * Empty here; in the SDK it completes a single sign-on from this activity result.
	 */
	public void authorizeCallback(int requestCode, int resultCode, Intent data)
	{
	}

	private static void answer(final DialogListener listener, final Bundle values)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run()
			{
				listener.onComplete(values);
			}
		});
	}
}
