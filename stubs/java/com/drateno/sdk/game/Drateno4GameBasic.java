// Stand-in for the publisher's channel SDK (com.drateno.sdk.game). The channel name comes from the
// application meta-data "drateno_channel" in the manifest.
package com.drateno.sdk.game;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

public class Drateno4GameBasic
{
	public interface Drateno4GameExitListener
	{
		void onGameExit(boolean isExit);
	}

	private static final Drateno4GameBasic instance = new Drateno4GameBasic();

	public static Drateno4GameBasic getInstance()
	{
		return instance;
	}

	public void onResume(Activity activity)
	{
	}

	public void onPause(Activity activity)
	{
	}

	// The SDK's exit dialog is not rebuilt: nobody confirmed the exit, so it answers "stay".
	public void exitGame(Activity activity, final Drateno4GameExitListener listener)
	{
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run()
			{
				listener.onGameExit(false);
			}
		});
	}

	public void destroy()
	{
	}

	public boolean isMusicAvailable()
	{
		return true;
	}

	public String getPublishChannelName(Activity activity)
	{
		try
		{
			ApplicationInfo info = activity.getPackageManager().getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			return info.metaData == null ? null : info.metaData.getString("drateno_channel");
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return null;
		}
	}
}
