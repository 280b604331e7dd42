/*
 * Short-lived activity that shares a player's score on one of three channels. The channel comes
 * from the int extra under PASS_THRU_ACTIVITY_IDENTIFIER, and the score from the extra under
 * PASS_THRU_SCORE_INTENT_KEY, which defaults to 0. The Facebook path restores a saved session or
 * authorizes first, then opens a stream.publish dialog. The Twitter and email paths start other
 * activities for a result. Each listener outcome ends in finish(), as does onActivityResult after
 * passing the result to the Facebook client, and an unknown identifier finishes at once.
 */
package com.miromex;

import android.content.Intent;
import android.os.Bundle;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionStore;
import com.miromex.facebook.FacebookConstants;
import com.miromex.twitter.MegaJumpTwitter;

public class IntentPassThruActivity extends MegaActivity
{
	/**
	 * These identifiers also serve as request codes for startActivityForResult.
	 */
	public static final int START_FACEBOOK_SCORE = 0;
	public static final int START_TWITTER_SCORE = 1;
	public static final int START_EMAIL_SCORE = 2;
	public static final String MEGA_JUMP_LINK = "http://goo.gl/FoyLC";
	
	Facebook facebook;	
	public static final String PASS_THRU_SCORE_INTENT_KEY = "score";
	public static final String PASS_THRU_ACTIVITY_IDENTIFIER = "activity";
	
	/**
	 * Fallback when the identifier extra is missing, which leads to the default branch and
	 * finish(); it is also passed as the activity code to authorize.
	 */
	private static final int DEFAULT_IDENTIFIER = -1;
	private static final int DEFAULT_SCORE = 0;
	
	boolean facebookAuthorizing;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		// Get passed in activity identifier
		Intent passedIntent = getIntent();
		int identifier = passedIntent.getIntExtra(PASS_THRU_ACTIVITY_IDENTIFIER, DEFAULT_IDENTIFIER);
		StringBuilder statusMessage = new StringBuilder();
		
		// Assigned before the switch for every identifier, because onActivityResult uses it
		// whichever path ran.
		facebook = FacebookConstants.getFacebookInstance();
		
		switch(identifier)
		{
		// Start Facebook interaction
		case START_FACEBOOK_SCORE:
			// Without a restorable session, the expiry is reset to 0 and authorization starts, and
			// GSGFacebookAuthListener then saves the session and posts. With a session, the post
			// dialog opens directly.
			if(!SessionStore.restore(facebook, this))
			{
				facebook.setAccessExpires(0L);
				facebook.authorize(this, FacebookConstants.FACEBOOK_PERMISSIONS, DEFAULT_IDENTIFIER, new GSGFacebookAuthListener());
			}
			else
			{
				Bundle parameters = new Bundle();

				statusMessage.append("I just scored ");
				statusMessage.append(getIntent().getIntExtra(PASS_THRU_SCORE_INTENT_KEY, DEFAULT_SCORE));
				statusMessage.append(" in Mega Jump!!! Beat that! ");
				statusMessage.append(MEGA_JUMP_LINK);
				
				parameters.putString("message", statusMessage.toString());
				
				facebook.dialog(this, "stream.publish", parameters, new GSGFacebookWallPostListener());
			}
			break;
			
		// Setup Twitter interaction
		case START_TWITTER_SCORE:
			// Get score to post out to user's twitter account		
			int score = getIntent().getIntExtra(PASS_THRU_SCORE_INTENT_KEY, DEFAULT_SCORE);		
			// The text reaches MegaJumpTwitter as the string extra MJ_Twitter_Intent_Extra_Data,
			// and this variant uses the #MegaJump hashtag.
			Intent megaJumpTwitterInterface = new Intent(this, MegaJumpTwitter.class);
			megaJumpTwitterInterface.putExtra("MJ_Twitter_Intent_Extra_Data", "I just scored " + score + " in #MegaJump!!! Beat that! " + MEGA_JUMP_LINK );
			
			// launch MegaJumpTwitter activity
			startActivityForResult(megaJumpTwitterInterface, START_TWITTER_SCORE);
			break;
			
		case START_EMAIL_SCORE:
			// Start email interaction
			score = getIntent().getIntExtra(IntentPassThruActivity.PASS_THRU_SCORE_INTENT_KEY, DEFAULT_SCORE);
			statusMessage.append("I just scored ");
			statusMessage.append(score);
			statusMessage.append(" in Mega Jump!!! Beat that! ");
			statusMessage.append(MEGA_JUMP_LINK);
			
			final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
			emailIntent.setType("plain/text");
			// A single empty address leaves the recipient for the user to fill in.
			emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { "" });
			emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Check out Mega Jump on your Android phone!");
			emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, statusMessage.toString());
			
			// The chooser lets the user pick a mail app, and its result comes back to
			// onActivityResult with request code START_EMAIL_SCORE.
			startActivityForResult(Intent.createChooser(emailIntent, "Send mail..."), START_EMAIL_SCORE);
			
			break;
			
		default:
			// A missing or unknown identifier leaves nothing to do.
			finish();
			break;
		}
	}
	
	@Override
	protected void onActivityResult( int requestCode, int resultCode, Intent data )
	{
	      super.onActivityResult( requestCode, resultCode, data );
	      // Every result goes to the Facebook client whatever its request code, and then the
	      // activity finishes.
	      facebook.authorizeCallback( requestCode, resultCode, data );
	      finish(); // Destroy this activity whenever interaction with other screen completes the result of that interaction either way
	}
	
	/**
	 * Finishes the activity in every outcome of the wall-post dialog; only success and errors show
	 * a toast.
	 */
	private class GSGFacebookWallPostListener implements Facebook.DialogListener
	{
		@Override
		public void onComplete(Bundle values)
		{
			// An empty result bundle is treated as a cancelled post: it is logged but no toast is
			// shown.
			if(values.isEmpty())
			{
				FacebookConstants.FacebookLog("Facebook wall post canceled");
				finish();
			}
			else
			{
				FacebookConstants.FacebookLog("Facebook wall post succeeded");
				FacebookConstants.FacebookToastMessage(IntentPassThruActivity.this, "Success!");
				finish();
			}
		}
		@Override
		public void onFacebookError(FacebookError e)
		{
			FacebookConstants.FacebookLog("onFacebookError");
			FacebookConstants.FacebookLog("Error Type : " + e.getErrorType());
			FacebookConstants.FacebookLog("Error Code : " + e.getErrorCode());
			
			FacebookConstants.FacebookToastMessage(IntentPassThruActivity.this, "Sorry, status update failed. Please try again later.");
			finish();
		}
		@Override
		public void onError(DialogError e)
		{
			FacebookConstants.FacebookLog("onError");
			FacebookConstants.FacebookLog("Message : " + e.getMessage());
			FacebookConstants.FacebookLog("Localized Message : " + e.getLocalizedMessage());
			
			FacebookConstants.FacebookToastMessage(IntentPassThruActivity.this, "Sorry, status update failed. Please try again later.");
			finish();
		}
		@Override
		public void onCancel()
		{
			FacebookConstants.FacebookLog("Facebook wall post canceled");
			finish();
		}
	}
	
	/**
	 * On successful authorization, saves the session so the next share can restore it, then opens
	 * the same wall-post dialog; that dialog's listener finishes the activity.
	 */
	private class GSGFacebookAuthListener implements Facebook.DialogListener
	{
		@Override
		public void onComplete(Bundle values)
		{
			// An empty bundle is treated as cancelled authorization.
			if(values.isEmpty())
			{
				FacebookConstants.FacebookLog("Facebook authorization canceled");
				finish();
			}
			else
			{
				FacebookConstants.FacebookLog("Facebook authorization succeeded");
				
				SessionStore.save(facebook, IntentPassThruActivity.this);
				Bundle parameters = new Bundle();

				StringBuilder statusMessage = new StringBuilder();
				statusMessage.append("I just scored ");
				statusMessage.append(getIntent().getIntExtra(PASS_THRU_SCORE_INTENT_KEY, DEFAULT_SCORE));
				statusMessage.append(" in Mega Jump!!! Beat that! ");
				statusMessage.append(MEGA_JUMP_LINK);
				
				parameters.putString("message", statusMessage.toString());
				
				facebook.dialog(IntentPassThruActivity.this, "stream.publish", parameters, new GSGFacebookWallPostListener());
			}
		}
		@Override
		public void onFacebookError(FacebookError e)
		{
			FacebookConstants.FacebookLog("onFacebookError");
			FacebookConstants.FacebookLog("Error Type : " + e.getErrorType());
			FacebookConstants.FacebookLog("Error Code : " + e.getErrorCode());
			
			FacebookConstants.FacebookToastMessage(IntentPassThruActivity.this, "Authorization error. Please try again later");
			finish();
		}
		@Override
		public void onError(DialogError e)
		{
			FacebookConstants.FacebookLog("onError");
			FacebookConstants.FacebookLog("Message : " + e.getMessage());
			FacebookConstants.FacebookLog("Localized Message : " + e.getLocalizedMessage());
			
			FacebookConstants.FacebookToastMessage(IntentPassThruActivity.this, "Authorization error. Please try again later");
			finish();
		}
		@Override
		public void onCancel()
		{
			FacebookConstants.FacebookLog("Facebook authorization canceled");
			finish();
		}
		
	}
}
