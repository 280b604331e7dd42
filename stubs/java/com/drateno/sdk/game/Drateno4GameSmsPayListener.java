// Stand-in for the publisher's SMS-payment SDK (com.drateno.sdk.game): the payment result callbacks.
package com.drateno.sdk.game;

public interface Drateno4GameSmsPayListener
{
	void onSuccess();

	void onFailed();

	void onCanceled();
}
