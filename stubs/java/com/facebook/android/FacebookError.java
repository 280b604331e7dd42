// Stand-in for the old Facebook Android SDK's error type (com.facebook.android.FacebookError).
package com.facebook.android;

public class FacebookError extends Throwable
{
	private String errorType;
	private int errorCode;

	public FacebookError(String message, String type, int code)
	{
		super(message);
		errorType = type;
		errorCode = code;
	}

	public String getErrorType()
	{
		return errorType;
	}

	public int getErrorCode()
	{
		return errorCode;
	}
}
