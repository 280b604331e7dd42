/*
 * Answer from a purchase confirmation: onYes with an ID, or onNo.
 */
package com.miromex.store.pages.singleproduct;

public interface ConfirmPurchaseCallback {

	void onYes(int nID);
	void onNo();
}
