// Stand-in for the publisher's channel and SMS-payment SDK (com.drateno.sdk.game), which is not
// available here. The name keeps the SDK's own spelling.
package com.drateno.sdk.game;

import android.app.Application;

public class Drateno4GameApplicaton
{
	static Application application;

	public static void init(Application app)
	{
		application = app;
	}
}
