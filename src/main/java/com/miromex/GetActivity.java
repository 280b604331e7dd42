/*
 * Static helpers that show the game's Android dialogs and loading spinner, all against the shared
 * Activity in the activity field, which must be set before any call. Most methods post their work
 * with runOnUiThread. MoreMP, the help, about and exit dialogs, and Yodo1UnlockAllStage instead
 * build their dialogs on the calling thread. Purchase-style dialogs report the player's choice
 * through ConfirmPurchaseCallback: onYes receives an id or an amount, and onNo is called on
 * refusal. Three static flags stop dialogs from stacking: isPopUp for MoreMP, isStorePopup for
 * ConfirmStorePurchase, and isDialogShowed, which help, about and exit share.
 */
package com.miromex;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnCancelListener;
import android.content.DialogInterface.OnClickListener;
import android.content.DialogInterface.OnKeyListener;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;

import com.miromex.gameplay.layers.StageSelectLayer;
import com.miromex.gameplay.layers.StoreLayer;
import com.miromex.store.pages.singleproduct.ConfirmPurchaseCallback;
import com.drateno.cmmm.megajump.R;
import com.drateno.sdk.game.Drateno4GameBasic;
import com.drateno.sdk.game.Drateno4GameBasic.Drateno4GameExitListener;

/**
 * Holds the main activity and shows the game's dialogs
 */
public class GetActivity implements Yodo1Config
{
	/**
	 * Context for every dialog and intent here, and the lock object for the runOnUiThread posts;
	 * it is never assigned in this class, and a synchronized block on a null reference throws
	 * NullPointerException.
	 */
	public static Activity activity = null;				// Main activity
	/**
	 * Store layer captured by MoreMP for its listeners; the No button and the Yes path that shows
	 * the store both reset it to null.
	 */
	public static StoreLayer m_StoreLayer = null; 		// Show notify MP
	public static StoreLayer m_StoreStoreLayer = null; 	// Show notify Store
	/**
	 * Stage-select layer captured by MoreMP; while non-null, the Yes button goes through its
	 * menuDelegate instead of the store layer.
	 */
	public static StageSelectLayer m_StageSelect = null;// Show notify StageSelect
	public static boolean m_bNormal = false;
	public static boolean m_bLoadInC = true;
	public static boolean m_bIsConnectedToInternet = true;	// check connect to internet
	
	public static boolean YOUHUA_TEST = true;
	/**
	 * Loading dialog that is read and written only inside the UI-thread runnables of
	 * StartActivityIndicator and CloseActivityIndicator; null means no spinner is showing.
	 */
	static ProgressDialog m_ProgressDialog = null;			
	/**
	 * True while the MoreMP dialog is up; set before the dialog is built and cleared by either
	 * button or by any key event.
	 */
	static boolean isPopUp = false;
	/**
	 * True from the moment ConfirmStorePurchase decides to show its dialog until a button or a key
	 * clears it.
	 */
	static boolean isStorePopup = false;
	/**
	 * Shared by the help, about and exit dialogs, so only one of the three can be open at a time.
	 */
	private static boolean isDialogShowed = false;

	// Close Activity indicator
	public static void CloseActivityIndicator()
	{
		// Only the posting happens under the activity lock; the dismissal runs later on the UI
		// thread. With no spinner showing it does nothing, and nulling the field lets the next
		// StartActivityIndicator build a fresh one.
		synchronized (activity) {
			activity.runOnUiThread (new Runnable() {
				public void run() {
					if (m_ProgressDialog != null) {
						m_ProgressDialog.dismiss();
						m_ProgressDialog = null;
					}
				}
			});
		}
	}

	// Start Activity indicator
	public static void StartActivityIndicator()
	{
		synchronized (activity) {
			activity.runOnUiThread (new Runnable() {
				public void run() {
					// The null check makes repeated starts harmless: a second call before
					// CloseActivityIndicator keeps the existing spinner instead of stacking
					// another.
					if (m_ProgressDialog == null) {
						m_ProgressDialog = new ProgressDialog(activity);
						m_ProgressDialog.setMessage(activity.getString(R.string.Msg_loading));
						m_ProgressDialog.getWindow().setGravity(Gravity.CENTER);
						// Not cancelable, so the back key cannot remove it; only
						// CloseActivityIndicator dismisses it.
						m_ProgressDialog.setCancelable(false);
						m_ProgressDialog.show();
					}
				}
			});
		}
	}
	
	/**************************************************************************************************************************
	 * Dialog to get more mega point
	 * @param storeLayer - Store Layer
	 * @param stageSelect - StageSelect layer
	 **************************************************************************************************************************/
	public static void MoreMP(StoreLayer storeLayer, final StageSelectLayer stageSelect)
	{
		// A call made while the dialog is already up is ignored entirely, including its layer
		// arguments, so the first call's layers stay in effect.
		if (!isPopUp)
		{
			// Kept in statics because the anonymous listeners below read them after this method
			// has returned.
			m_StoreLayer = storeLayer;
			m_StageSelect = stageSelect;

			isPopUp = true;
			AlertDialog.Builder builder = new AlertDialog.Builder(activity);
			builder.setMessage(activity.getString(R.string.Msg_moreMp)).setCancelable(true).setPositiveButton(
					activity.getString(R.string.Msg_yespls), new DialogInterface.OnClickListener() 
					{
						public void onClick(DialogInterface dialog, int id) 
						{ 
							// Example: when opened from stage select, m_StageSelect is non-null
							// and Yes calls menuStore(). When opened from the store, stageSelect
							// is null, so the stored store layer is shown, made visible and
							// switched to its mega-points page.
							if (m_StageSelect != null) 
							{
								m_StageSelect.menuDelegate.menuStore();
							} 
							else 
							{
								m_StoreLayer.showLayer();
								m_StoreLayer.setVisible(true);
								m_StoreLayer.menuMegaPoints();
								m_StoreLayer = null;
							}
							isPopUp = false;
						}
					}
			).setNegativeButton(activity.getString(R.string.Msg_noths),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
							m_StoreLayer = null;
							dialog.cancel();
							isPopUp = false;
						}
					}).setOnKeyListener(new OnKeyListener() {

						public boolean onKey(DialogInterface dialog, int keyCode,
								KeyEvent event) {
							
							// Any key event clears the flag. Returning false leaves the key to the
							// dialog, so back, which setCancelable(true) allows, still dismisses
							// it.
							isPopUp = false;
							return false;
						}
					});

			AlertDialog alert = builder.create();
			// Outside touches are blocked, so the dialog closes only through a button or a key,
			// the paths that reset isPopUp.
			alert.setCanceledOnTouchOutside(false);
			alert.show();
		}
	}
	
	/**************************************************************************************************************************
	 * Get Activity Manager
	 * @return Activity manager
	 **************************************************************************************************************************/
	public static ActivityManager getActivityManager() {
		// Looks up the ActivityManager through the stored activity's system services and casts it;
		// this requires activity to be set.
		return (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
	}
	
	/**************************************************************************************************************************
	 * Confirm Store Purchase
	 * @param callback - Callback function
	 * @param name - the name item
	 * @param nCost - the cost of item
	 * @param nID - item Id
	 **************************************************************************************************************************/
	public static void ConfirmStorePurchase( final ConfirmPurchaseCallback callback, final String name, final int nCost, final int nID ) 
	{
		// Compares the cost with the mp balance held by MegaPointsManager. When nCost is greater,
		// onYes(nID) runs at once with no dialog and isStorePopup is left untouched; otherwise a
		// confirmation dialog follows. Example: a cost of 500 against 300 mp goes straight to
		// onYes, while a cost of 200, or of exactly 300, shows the dialog.
		if (nCost > MegaPointsManager._sharedMPManager.mp )
		{
			callback.onYes(nID);
		} 
		else 
		{
			if (!isStorePopup)
			{
				// Set on the calling thread before the runnable is posted, so a second call made
				// before the dialog appears is already rejected.
				isStorePopup = true;
				synchronized (activity) 
				{
					activity.runOnUiThread (new Runnable() 
					{
						public void run() 
						{
							AlertDialog.Builder builder = new AlertDialog.Builder(activity);

							String str = activity.getString(R.string.Msg_ConfirmStorePurchase);									
							// The format arguments are name first and then nCost, so the
							// resource's placeholders must accept a String and then an int in that
							// order, or String.format throws.
							builder.setMessage( String.format( str, name, nCost) )
									.setCancelable(true).setPositiveButton(
											activity.getString(R.string.Msg_yespls),
											new DialogInterface.OnClickListener() 
											{
												public void onClick( DialogInterface dialog, int id ) 
												{
													// The flag clears only after the callback returns,
													// so a callback that calls ConfirmStorePurchase
													// again is still rejected while onYes is running.
													callback.onYes(nID);
													isStorePopup = false;
												}
											}
									).setOnKeyListener(new OnKeyListener() 
									{

										public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) 
										{
	
											// Any key clears the flag without consuming the key,
											// as in MoreMP.
											isStorePopup = false;
											return false;
										}
								}).setNegativeButton(activity.getString(R.string.Msg_noths),
										new DialogInterface.OnClickListener() {
											public void onClick(DialogInterface dialog,int id) 
											{
												callback.onNo();
												dialog.cancel();
												isStorePopup = false;
											}
									});
	
							AlertDialog alert = builder.create();
							alert.setCanceledOnTouchOutside(false);
							alert.show();
						}
					});
				}
			}
		}
	}

	/**************************************************************************************************************************
	 * Dialog to buy money 
	 * @param callback - callback function
	 * @param rmb - rmb of product
	 * @param money - money to get
	 **************************************************************************************************************************/
	public static void Yodo1BuyMoney( final ConfirmPurchaseCallback callback, final int rmb, final int money ) {
		// No popup flag is kept here, so each call shows its own dialog; the message is formatted
		// with rmb and then money.
		synchronized (activity) {
			activity.runOnUiThread (new Runnable() {
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);

					String str = activity.getString(R.string.Msg_buymoney);									
					builder.setMessage( String.format( str, rmb, money) )
							.setCancelable(true).setPositiveButton(
									activity.getString(R.string.Msg_yespls),
									new DialogInterface.OnClickListener() {
										public void onClick( DialogInterface dialog, int id ) {
											// Reports the money amount, not the price: rmb 6 with
											// money 600 calls onYes(600).
											callback.onYes(money);
										}
									}
							)
							.setNegativeButton(activity.getString(R.string.Msg_noths),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,int id) {
											callback.onNo();
											dialog.cancel();
										}
									});

					AlertDialog alert = builder.create();
					alert.setCanceledOnTouchOutside(false);
					alert.show();
				}
			});
		}
	}
	
	/**************************************************************************************************************************
	 * Dialog to buy the double conversion rate
	 * @param callback - Callback function
	 * @param rmb - RMB cost   
	 * @param nID - item ID
	 **************************************************************************************************************************/
	public static void Yodo1BuyMoneyProp( final ConfirmPurchaseCallback callback, final int rmb, final int nID) {
		
		// The message is formatted with rmb alone, and Yes reports nID, the item id, rather than
		// the price.
		synchronized (activity) {
			activity.runOnUiThread (new Runnable() {
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);

					String str = activity.getString(R.string.Msg_buydoubleconversionrate);									
					builder.setMessage( String.format( str, rmb) )
							.setCancelable(true).setPositiveButton(
									activity.getString(R.string.Msg_yespls),
									new DialogInterface.OnClickListener() {
										public void onClick( DialogInterface dialog, int id ) {
											callback.onYes(nID);
										}
									}
							)
							.setNegativeButton(activity.getString(R.string.Msg_noths),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,int id) {
											callback.onNo();
											dialog.cancel();
										}
									});

					AlertDialog alert = builder.create();
					alert.setCanceledOnTouchOutside(false);
					alert.show();
				}
			});
		}
	}

	/**************************************************************************************************************************
	 * Launch WebView
	 * @param site - site href
	 **************************************************************************************************************************/
	public static void LaunchWebView( final String site) {
		synchronized (activity) {
			activity.runOnUiThread (new Runnable() {
				public void run() {
					Uri uri = Uri.parse( site );
					// NO_HISTORY and EXCLUDE_FROM_RECENTS keep the viewer out of the back stack
					// and the recent-tasks list once the user leaves it. SINGLE_TOP reuses a
					// viewer that is already on top, and CLEAR_WHEN_TASK_RESET drops it when the
					// task is reset. If no app handles the URI, startActivity throws
					// ActivityNotFoundException inside this runnable.
					Intent intent = new Intent( Intent.ACTION_VIEW, uri ).setFlags(
							Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP
							| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET );									
					activity.startActivity(intent);
				}
			});
		}
	}

	/**************************************************************************************************************************
	 * Dialog to display help
	 **************************************************************************************************************************/
	public static void LaunchYodo1Help() {
		
		// Returns early while help, about or exit is open, since all three share isDialogShowed.
		if(isDialogShowed)
			return;
		
		// Built and shown on the calling thread rather than through runOnUiThread; the message
		// resource depends on PaymentInform.isTencentGroup().
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
		.setTitle(R.string.help)
		.setCancelable(true)
		.setMessage(PaymentInform.isTencentGroup()?R.string.test_msg_tencent:R.string.test_msg)
		.setOnKeyListener(new OnKeyListener() {

			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				isDialogShowed = false;
				return false;
			}
		})

		.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				isDialogShowed = false;
				dialog.cancel();
			}
		});

		AlertDialog alert = builder.create();
		alert.setCanceledOnTouchOutside(false);
		alert.show();
		// Set after show(). Only the key listener or the OK button clears it, since outside
		// touches are blocked.
		isDialogShowed = true;
	}
	public static void LaunchYodo1About() {
		
		if(isDialogShowed)
			return;
		
		String  sMsg;
		
		// The checks run in this order, so a build matching several groups gets the first matching
		// text; the last string is the fallback when none match.
		if (PaymentInform.isCmccGroup())
			sMsg = activity.getString(R.string.about_cmcc);
		else if(PaymentInform.isTencentGroup())
			sMsg = activity.getString(R.string.aboutText_Tx);
		else if(PaymentInform.isTelecomGroup())
			sMsg = activity.getString(R.string.aboutText);
		else
			sMsg = activity.getString(R.string.about_drateno);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
		.setTitle(R.string.aboutTitle)
		.setCancelable(true)
		.setMessage(sMsg)

		.setOnKeyListener(new OnKeyListener() {

			public boolean onKey(DialogInterface dialog, int keyCode,
					KeyEvent event) {
				isDialogShowed = false;
				return false;
			}
		})
		.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				isDialogShowed = false;
				dialog.cancel();
			}
		});

		AlertDialog alert = builder.create();
		alert.setCanceledOnTouchOutside(false);
		alert.show();
		isDialogShowed = true;
		
	}

	/**************************************************************************************************************************
	 * Dialog to exit
	 **************************************************************************************************************************/
	public static void LaunchYodo1Exit() {
	
		// Same shared guard as help and about.
		if(isDialogShowed)
			return;
		
		// CMCC builds use the SDK's own exit dialog
		if(PaymentInform.isCmccGroup())
		{
			// The SDK's listener finishes the activity only when isExit is true, and clears
			// isDialogShowed in both cases.
			Drateno4GameBasic.getInstance().exitGame(activity, new Drateno4GameExitListener() {
	            @Override
	            public void onGameExit(boolean isExit) {
	                if (isExit) {
	                    activity.finish();
	                }
	                isDialogShowed = false;
	            }
	        });
		}
		else
		{
			// The cancel listener, the Cancel button and any key event all clear isDialogShowed,
			// and outside touches are blocked, as in the other dialogs.
			AlertDialog.Builder builder = new AlertDialog.Builder(activity)
			.setMessage(R.string.Msg_exit)
			.setCancelable(true)
			.setOnCancelListener(new OnCancelListener() {
				
				@Override
				public void onCancel(DialogInterface dialog) {
					isDialogShowed = false;
				}
			})
			.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					isDialogShowed = false;
					dialog.cancel();
				}
			}).setOnKeyListener(new OnKeyListener() {

				public boolean onKey(DialogInterface dialog, int keyCode,
						KeyEvent event) {
					isDialogShowed = false;
					return false;
				}
			})
			.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// finish() only schedules the end of the activity, so destroy() and
					// dialog.cancel() still run in this handler.
					activity.finish();
					
			        Drateno4GameBasic basic = Drateno4GameBasic.getInstance();
			        basic.destroy();
					dialog.cancel();
				}
			});

			AlertDialog alert = builder.create();
			alert.setCanceledOnTouchOutside(false);
			alert.show();
		}
		
		// Set for both branches once the dialog or the SDK exit flow has been requested.
		isDialogShowed = true;
	}

	
	// Unlock All Stage
	public static void Yodo1UnlockAllStage(OnClickListener oklis, OnClickListener cancellis) {

		// The caller supplies both button handlers; no flag guards this dialog, and it is built on
		// the calling thread.
		AlertDialog.Builder builder = new AlertDialog.Builder(activity)
		.setMessage(R.string.unlockallstage)
		.setCancelable(true)
		.setPositiveButton(R.string.ok, oklis)
		.setNegativeButton(R.string.cancel, cancellis);

		AlertDialog alert = builder.create();
		alert.setCanceledOnTouchOutside(false);
		alert.show();
	}

	/**************************************************************************************************************************
	 * Dialog to unlock all prop
	 * @param callback - Callback function
	 * @param nId - ID product
	 **************************************************************************************************************************/
	public static void Yodo1UnlockDlg( final ConfirmPurchaseCallback callback, final int nId) {
		
		synchronized (activity) {
			activity.runOnUiThread (new Runnable() {
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					
					// The message is a fixed resource with no format arguments; Yes reports nId,
					// and No calls onNo and then cancels.
					builder.setMessage(R.string.unlockallprop)
							.setCancelable(true).setPositiveButton(
									activity.getString(R.string.Msg_yespls),
									new DialogInterface.OnClickListener() {
										public void onClick( DialogInterface dialog, int id ) {
											callback.onYes(nId);
										}
									}
							)
							.setNegativeButton(activity.getString(R.string.Msg_noths),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,int id) {
											callback.onNo();
											dialog.cancel();
										}
									});

					AlertDialog alert = builder.create();
					alert.setCanceledOnTouchOutside(false);
					alert.show();
				}
			});
		}
	}

	/**************************************************************************************************************************
	 * Dialog to unlock product
	 * @param callback
	 * @param mp
	 * @param productName
	 **************************************************************************************************************************/
	public static void Yodo1UnlockProduct(final ConfirmPurchaseCallback callback, final int mp, final String productName) {
	
		synchronized (activity) {
			activity.runOnUiThread (new Runnable() {
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					
					String str = activity.getString(R.string.Msg_paympunlock);
					// The placeholders receive mp and then productName, and Yes always reports 0
					// rather than an id.
					builder.setMessage(String.format(str, mp, productName))
							.setCancelable(true).setPositiveButton(
									activity.getString(R.string.Msg_yespls),
									new DialogInterface.OnClickListener() {
										public void onClick( DialogInterface dialog, int id ) {
											callback.onYes(0);
										}
									}
							)
							.setNegativeButton(activity.getString(R.string.Msg_noths),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,int id) {
											callback.onNo();
											dialog.cancel();
										}
									});

					AlertDialog alert = builder.create();
					alert.setCanceledOnTouchOutside(false);
					alert.show();
				}
			});
		}
	}
	
	/**************************************************************************************************************************
	 * Dialog Yodo1Activation
	 * @param callback
	 **************************************************************************************************************************/
	public static void Yodo1Activation( final ConfirmPurchaseCallback callback ) {
		
		synchronized (activity) {
			activity.runOnUiThread (new Runnable() {
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					
					builder.setMessage(activity.getString(R.string.Msg_activationDlg) ).setCancelable(true).setPositiveButton(
									activity.getString(R.string.Msg_yespls),
									new DialogInterface.OnClickListener() {
										public void onClick( DialogInterface dialog, int id ) {
											// Passes the fixed value -100 rather than an item id.
											callback.onYes(-100);
										}
									}
							)
							.setNegativeButton(activity.getString(R.string.Msg_noths),
									new DialogInterface.OnClickListener() {
										public void onClick(DialogInterface dialog,int id) {
											callback.onNo();
											dialog.cancel();
										}
									});

					AlertDialog alert = builder.create();
					alert.setCanceledOnTouchOutside(false);
					alert.show();
				}
			});
		}
	}

	/**************************************************************************************************************************
	 * Dialog to notify store
	 **************************************************************************************************************************/
	public static void StoreNotify() {
		synchronized (activity) {
			activity.runOnUiThread (new Runnable() {
				public void run() {
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);
					builder.setMessage(activity.getString(R.string.Msg_storenotify))
							.setCancelable(true).setPositiveButton(
									activity.getString(R.string.yes),
									new DialogInterface.OnClickListener() {
										// Empty handler: AlertDialog buttons dismiss the dialog by
										// default, so Yes only closes the notice.
										public void onClick( DialogInterface dialog, int id ) {
											
										}
									}
							);

					AlertDialog alert = builder.create();
					alert.setCanceledOnTouchOutside(false);
					alert.show();
				}
			});
		}
	}
}
