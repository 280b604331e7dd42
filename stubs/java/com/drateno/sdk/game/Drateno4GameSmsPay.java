// Stand-in for the publisher's SMS-payment SDK (com.drateno.sdk.game). No billing service is
// rebuilt: every request answers unpaid (onFailed), posted on the main looper after the call returns.
package com.drateno.sdk.game;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class Drateno4GameSmsPay
{
	private static final Drateno4GameSmsPay instance = new Drateno4GameSmsPay();

	// Test hook: false by default, so nothing is ever granted. Only a test's own call may set it.
	private static boolean answerPaid = false;
	private static String lastProductKey = null;

	public static Drateno4GameSmsPay getInstance()
	{
		return instance;
	}

	public static void setAnswerPaid(boolean paid)
	{
		answerPaid = paid;
	}

	public static String lastProductKey()
	{
		return lastProductKey;
	}

	public void startPay(Activity activity, String productKey, final Drateno4GameSmsPayListener listener)
	{
		lastProductKey = productKey;
		final boolean paid = answerPaid;
		// Callers set their "payment open" flag after this returns, so the answer comes later.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run()
			{
				if (paid)
					listener.onSuccess();
				else
					listener.onFailed();
			}
		});
	}
}
