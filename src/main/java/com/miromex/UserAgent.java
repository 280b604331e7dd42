/*
 * Lazily created singleton whose user-agent string is a fixed two-number value set once in init.
 */
package com.miromex;

public class UserAgent {
	
	static UserAgent _sharedGSGUserAgent = null;
	String userAgent = null;
	
	private UserAgent()
	{
		init();
	}
	
	public static UserAgent sharedInstance()
	{
		if(_sharedGSGUserAgent == null)
			_sharedGSGUserAgent = new UserAgent();
		return _sharedGSGUserAgent;
	}
	
	private void init()
	{
		userAgent = "2131165184 2131165186";
	}

	public String getUserAgent()
	{		
		return userAgent;
	}
}
