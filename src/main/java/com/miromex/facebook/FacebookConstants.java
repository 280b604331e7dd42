/*
 * Holds the shared Facebook settings and user-facing message strings, and gives static helpers for
 * the SDK client, debug logging and short toasts. Callers get one lazily created Facebook object
 * through getFacebookInstance.
 */
package com.miromex.facebook;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.facebook.android.Facebook;

public class FacebookConstants 
{
	/**
	 * When false, FacebookLog writes nothing.
	 */
	private static final boolean DEBUG = true;
	public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
	public static final String[] FACEBOOK_PERMISSIONS =  {"publish_stream"};
	public static final String FACEBOOK_ACTION_PUBLISH_STREAM = "stream.publish";
	
	public static final String FACEBOOK_AUTH_FAIL_TOAST_MSG = "Authorization error. Please try again later";
	public static final String FACEBOOK_WALL_POST_FAIL_TOAST_MSG = "Sorry, status update failed. Please try again later.";
	public static final String FACEBOOK_WALL_POST_SUCCESS_TOAST_MSG = "Success!";
	
	private static Facebook facebookInstance = null;
	private static final String TAG = "MJFacebookDebug";
	
	/**
	 * The first call creates the client with FACEBOOK_APP_ID, and every later call returns that
	 * same object.
	 */
	public static Facebook getFacebookInstance()
	{
		if(facebookInstance == null)
			facebookInstance = new Facebook(FACEBOOK_APP_ID);
		return facebookInstance;
	}
	
	public static void FacebookLog(String message)
	{
		if(DEBUG)
			Log.i(TAG, message);
	}
	
	/**
	 * Shows the message briefly; the context must be one that can display a toast.
	 */
	public static void FacebookToastMessage(Context context, String message)
	{
		Toast msg = Toast.makeText(context, message, Toast.LENGTH_SHORT);
        msg.show();
	}
	

}
