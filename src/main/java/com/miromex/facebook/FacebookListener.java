/*
 * Receives the results of a Facebook dialog. It only writes debug log lines through
 * FacebookConstants and takes no other action on success, error or cancel.
 */
package com.miromex.facebook;

import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

public class FacebookListener implements Facebook.DialogListener 
{
	public FacebookListener()
	{
		
	}
	/**
	 * Success only logs, and the returned values bundle is ignored.
	 */
	@Override
	public void onComplete(Bundle values) 
	{
		FacebookConstants.FacebookLog("Hooray!");
		
	}

	/**
	 * Logs the SDK error's type and code.
	 */
	@Override
	public void onFacebookError(FacebookError error) 
	{
		FacebookConstants.FacebookLog("onFacebookError");
		FacebookConstants.FacebookLog("Error Type : " + error.getErrorType());
		FacebookConstants.FacebookLog("Error Code : " + error.getErrorCode());
		
	}

	@Override
	public void onError(DialogError e) 
	{
		FacebookConstants.FacebookLog("onError");
		FacebookConstants.FacebookLog("Message : " + e.getMessage());
		FacebookConstants.FacebookLog("Localized Message : " + e.getLocalizedMessage());
		
	}

	/**
	 * A cancelled dialog is ignored.
	 */
	@Override
	public void onCancel() 
	{

	}

}
