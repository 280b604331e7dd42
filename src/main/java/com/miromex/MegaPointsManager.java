/*
 * Keeps the player's MP balance as a process-wide singleton and mirrors every change into the "mp"
 * setting through SettingsManager. start() converts stored gems into MP at the current conversion
 * rate, applies the first-run award and runs serverInit once, which marks the manager ready. Other
 * threads learn readiness through initialized(), and every read or write of that flag happens
 * under initializeLock. handleResponse parses a JSON array reply into the mega code, referral
 * state and offer MP, then grants any referral or offer MP with sounds and a dialog. The static
 * alert helpers post modal dialogs to the UI thread of GetActivity.activity.
 */
package com.miromex;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.http.AndroidHttpClient;
import android.util.Log;

import com.miromex.menus.MainMenu;
import com.miromex.screens.MainMenuScreen;
import com.miromex.tools.AchievementManager;
import com.miromex.tools.Analytics;
import com.miromex.tools.SafeAudio;
import com.drateno.cmmm.megajump.R;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

// This will keep track of the MP from the stars in game and items bought with MP
public class MegaPointsManager implements ResponseHandler<String>, Yodo1Config
{
    /**
     * Built on the first sharedManager() call. The constructor reads SettingsManager, so
     * SettingsManager.SetActivity must already have run.
     */
    static MegaPointsManager _sharedMPManager = null;

    /**
     * mp is the in-memory balance, written to settings on each award or spend. conversionRate is
     * the MP given per stored gem: 5, or 10 with double conversion.
     */
    public int mp, conversionRate;
    AndroidHttpClient httpClient;
    HttpGet httpGet;
    /**
     * Stays "Blank" until a server reply supplies field "c".
     */
    public String megaCode = "Blank";  
    public boolean referred = false;
    /**
     * MP granted per referral counted in a reply; for example, a count of 3 gives 3 * 500 = 1500
     * MP.
     */
    public int referralBounty = 500;
    /**
     * Set after the first start() so that serverInit runs only once per instance.
     */
    private boolean alreadyInitialized = false;

    /**
     * Guards fullyInitialized. notifyAll wakes any thread waiting on this object after the flag is
     * read or set.
     */
    public Object initializeLock = new Object();
    private boolean fullyInitialized = false;

    /**
     * Returns the single instance, building it on the first call.
     */
    public static MegaPointsManager sharedManager()
    {
        if( _sharedMPManager == null )
        {
            _sharedMPManager = new MegaPointsManager();
        }
        return _sharedMPManager;
    }

    /**
     * Loads the saved balance and picks the rate from the double-conversion purchase. It also
     * restores referred from "HideEnterCode", which handleResponse writes.
     */
    private MegaPointsManager()
    {
        mp = SettingsManager.sharedSettingsManager().getInt("mp");

        if (!Yodo1Settings.getIsBuyDoubleConversion()) {
			conversionRate = 5;
		} else {
			conversionRate = 10;
		}
        
        // Already submitted a proper referral code in the past
        referred = SettingsManager.sharedSettingsManager().getBoolean("HideEnterCode");
    }

    /**
     * Reads the flag while holding the lock, so a caller on another thread sees the value set by
     * serverInit or handleResponse.
     */
    public boolean initialized()
    {
        boolean returnValue;
        synchronized(initializeLock)
        {
            returnValue = fullyInitialized;
            initializeLock.notifyAll();
        }
        return returnValue;       
    }

    /**
     * Adds to the balance and writes it to settings at once. A negative amount lowers the balance.
     */
    public void awardMP(int amount)
    {
        mp += amount;

        SettingsManager.sharedSettingsManager().setValue("mp", mp);
        SettingsManager.sharedSettingsManager().save();
    }

    /**
     * Does not check the balance, so callers must make sure mp >= amount before spending, or the
     * stored balance goes negative.
     */
    public void spendMP(int amount)
    {
        mp -= amount;

        SettingsManager.sharedSettingsManager().setValue("mp", mp);
        SettingsManager.sharedSettingsManager().save();
    }
    
    // Converts stored stars to MP and runs the one-time initialization
    public void start()
    {
        // Check how many stars were awarded
        int gems = SettingsManager.sharedSettingsManager().getInt("gems");
        // Only a positive count converts: 3 gems at rate 5 give 15 MP, or 30 MP at rate 10. Gems
        // are zeroed before the MP is added, so a later start() does not convert the same gems
        // again.
        if (gems > 0)
        {
            int newMP = gems * conversionRate;
            SettingsManager.sharedSettingsManager().setValue("gems", 0);
            awardMP(newMP);
        }
        
        // On first run, award the player the initial MP
        Context context = GetActivity.activity;
        // Reads "firstRun" from the same "GSGPrefs" store that SettingsManager.getFirstRun reads;
        // an absent key counts as a first run.
        SharedPreferences settings = context.getSharedPreferences("GSGPrefs", 0);
        boolean isFirstRun = settings.getBoolean("firstRun", true);
        if(isFirstRun){
        	// NUM_INITIAL_MP is 0 in the config interface, so this award leaves the balance
        	// unchanged apart from rewriting it.
        	awardMP(NUM_INITIAL_MP);
        }

        // Later start() calls only convert gems and re-check the first-run award.
        if (!alreadyInitialized)
        {
            serverInit();
    	    } 
    	    alreadyInitialized = true;
    }

    /**
     * Sends no request. It closes the activity indicator, marks the main menu as not connected,
     * then sets the ready flag under the lock and wakes any waiters.
     */
    void serverInit()
    {
    	GetActivity.CloseActivityIndicator();
        MainMenu.isMegaJumpServerConnected = false;

        synchronized(initializeLock)
        {
            fullyInitialized = true;
            initializeLock.notifyAll();
        }
    }

    /**
     * Reads the body as a string and accepts only text that starts with '['. It then takes the
     * first object: "c" is the mega code, "m" the referral count, "o" the offer MP, "r" the
     * referral status and "w" the analytics switch. The last two are optional and default to 0. If
     * reading the entity throws, the IOException propagates and fullyInitialized is left
     * unchanged. Every path that enters the try closes the client, marks the manager ready and
     * returns null.
     */
    @Override
	public String handleResponse(HttpResponse response) throws ClientProtocolException,
			IOException 
	{
		// The indicator is closed here and again in finally, so it is dismissed whichever way the
		// parse ends.
		GetActivity.CloseActivityIndicator();
		String JSONString;

		JSONString = EntityUtils.toString(response.getEntity());

		Log.e("MegaPointsManager", "Server Response: " + JSONString);
		
		try
        {
        	// These three checks route a null, empty or non-array body, such as "{...}", to the
        	// JSONException branch.
        	if (JSONString == null)
        		throw new JSONException("Not a valid JSON response from server.");
        	
        	if (JSONString.length() == 0)
        		throw new JSONException("Not a valid JSON response from server.");
        	
        	if (JSONString.charAt(0) != '[')
        		throw new JSONException("Not a valid JSON response from server.");
        	
            // A leading '[' makes nextValue return a JSONArray or throw JSONException, so the cast
            // holds. getJSONObject(0) throws JSONException on an empty array.
            JSONArray jarray = (JSONArray) new JSONTokener(JSONString).nextValue();

            JSONObject jObject = jarray.getJSONObject(0);

            // A missing "c", "m" or "o" throws JSONException before anything is saved or awarded.
            megaCode = jObject.getString("c");
            int referralCount = jObject.getInt("m");
            int referralStatus = jObject.optInt("r",0);
            
            // Only status 1 counts as referred; any other value, including an absent "r", clears
            // the flag.
            if (referralStatus == 1)
            {
            	referred = true;
            }
            else
            {
            	referred = false;
            }
            
            int offerMegaPoints = jObject.getInt("o");
            
            // A "w" of 0, or no "w" at all, turns the analytics flag on; any nonzero value turns
            // it off.
            MainMenuScreen.FlurryEnabled = jObject.optInt("w",0) == 0;
            
            // The current activity must be a MainMenuScreen. Otherwise the ClassCastException
            // falls to the generic catch, and the referral flag is not saved and nothing is
            // awarded.
            MainMenuScreen ms = (MainMenuScreen)GetActivity.activity;
            ms.prepareOfferLibrary();
            
            // Persisted so that the constructor restores referred on the next launch.
            SettingsManager.sharedSettingsManager().setValue("HideEnterCode", referred);
            SettingsManager.sharedSettingsManager().save();

            // For example, "m" = 2 grants 2 * 500 = 1000 MP through awardReferral.
            if (referralCount > 0)
            {
            	// Positive referralCount means someone referred this user
            	awardReferral(referralCount);
            }
            
            if (offerMegaPoints > 0)
            {
            	awardOffer(offerMegaPoints);
            }

        } 
        catch (JSONException e)
        {
            // The JSONString didn't have a proper mega code, so ignore it
        	Log.e("MegaPointsManager", "JSONException : " + e.getMessage());
            // Clean-up mirrors the success path, so threads waiting on the ready flag are released
            // even after a bad reply.
            httpClient.close();
            synchronized(initializeLock)
            {
                fullyInitialized = true;
                initializeLock.notifyAll();
            }
            
            return null;
        }
		catch (Exception e)
        {
            // The JSONString didn't have a proper mega code, so ignore it
			Log.e("MegaPointsManager", "Exception : " + e.getMessage());
            // Catches any other failure, such as a wrong activity type, with the same clean-up.
            httpClient.close();
            synchronized(initializeLock)
            {
                fullyInitialized = true;
                initializeLock.notifyAll();
            }
            
            return null;
        }
        finally
        {
        	GetActivity.CloseActivityIndicator();
        }

        httpClient.close();
        synchronized(initializeLock)
        {
            fullyInitialized = true;
            initializeLock.notifyAll();
        }

        return null;
	}

    /**
     * Plays two sound effects, shows the count and the MP total, adds count * referralBounty MP,
     * logs a pageview and unlocks the referral achievement.
     */
    private void awardReferral(int amount)
    {
        // Award the user with Mega Points
        SafeAudio.sharedManager().safePlayEffect("ui_unlock");
        SafeAudio.sharedManager().safePlayEffect("sfx_mpbuy04");

        int newMP = amount * referralBounty;
        
        alertReferralBountyClaimed(amount, newMP);
        awardMP(newMP);
        
        Analytics.getInstance().trackPageview("/app/Referrals/ReferrerReward/");
        AchievementManager.getInstance().unlock(AchievementManager.SPREAD_THE_WORD);
    }
    
    /**
     * Adds the offer amount as MP directly, with no multiplier and no achievement.
     */
    private void awardOffer(int amount)
    {
        // Award the user with Mega Points
        SafeAudio.sharedManager().safePlayEffect("ui_unlock");
        SafeAudio.sharedManager().safePlayEffect("sfx_mpbuy04");
        
        alertOfferAwarded(amount);
        awardMP(amount);
        
        Analytics.getInstance().trackPageview("/app/Offers/OfferReward/");
    }

    /**
     * The activity lock is held only while the runnable is posted; the dialog is built later on
     * the UI thread. The format string receives the referral count, then the MP granted, for
     * example 2 and 1000.
     */
    public static void alertReferralBountyClaimed(final int amount, final int mpClaimed)
    {
        synchronized( GetActivity.activity )
        {
            GetActivity.activity.runOnUiThread(new Runnable()
            {

                @Override
                public void run()
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(GetActivity.activity);
                    builder.setTitle(GetActivity.activity.getString(R.string.Msg_alertReferralBountyClaimed_title));
                    String str = GetActivity.activity.getString(R.string.Msg_alertReferralBountyClaimed);
                    String message = String.format(str, amount, mpClaimed);
                    builder.setMessage(message).setCancelable(true).setNeutralButton(GetActivity.activity.getString(R.string.ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            // Do nothing
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                }
            });
        }
    }
    
    /**
     * Unlike the other alerts it does not lock the activity, and its button label is the literal
     * "OK" rather than a string resource.
     */
    public static void alertOfferAwarded(final int awardAmount)
    {
        GetActivity.activity.runOnUiThread(new Runnable()
        {

            @Override
            public void run()
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(GetActivity.activity);
                builder.setTitle(GetActivity.activity.getString(R.string.Msg_alertOfferAwarded_title));
                String str = GetActivity.activity.getString(R.string.Msg_alertOfferAwarded);
                String message = String.format(str, awardAmount);
                builder.setMessage( message).setCancelable(true).setNeutralButton("OK", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Do nothing
                    }
                });
                AlertDialog alert = builder.create();
                alert.setCanceledOnTouchOutside(false);
                alert.show();
            }
        });
    }
    
    /**
     * The back key dismisses the dialog because it is cancelable, but a touch outside does not.
     */
    public static void alertInvalidCode()
    {
        synchronized( GetActivity.activity )
        {
            GetActivity.activity.runOnUiThread(new Runnable() 
            {
                @Override
                public void run() 
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(GetActivity.activity);
                    builder.setTitle(GetActivity.activity.getString(R.string.error));
                    builder.setMessage(GetActivity.activity.getString(R.string.Msg_alertInvalidCode)).setCancelable(true).setNeutralButton("Ok", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            // Do nothing
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                }
            });
        }
    }
    
    /**
     * Same dialog style as alertInvalidCode, with the connection-error title and message.
     */
    public static void alertNoConnection()
    {
        synchronized( GetActivity.activity )
        {
            GetActivity.activity.runOnUiThread(new Runnable() 
            {
                @Override
                public void run() 
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(GetActivity.activity);
                    builder.setTitle(GetActivity.activity.getString(R.string.connectionError));
                    builder.setMessage(GetActivity.activity.getString(R.string.Msg_alertNoConnection)).setCancelable(true).setNeutralButton("Ok", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id)
                        {
                            // Do nothing
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                }
            });
        }
    }

    /**
     * referralBounty is read from the singleton when the runnable runs on the UI thread, not when
     * the alert is requested.
     */
    public static void alertMegaCodeSuccess()
    {
        synchronized( GetActivity.activity )
        {
            GetActivity.activity.runOnUiThread(new Runnable() 
            {
                @Override
                public void run() 
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(GetActivity.activity);
                    builder.setTitle(GetActivity.activity.getString(R.string.thanks));
                    String str = GetActivity.activity.getString(R.string.Msg_alertMegaCodeSuccess);
                    String message = String.format(str,
                            MegaPointsManager.sharedManager().referralBounty);
                    builder.setMessage(
                                    message).setCancelable(true).setNeutralButton("Ok", new DialogInterface.OnClickListener()
                    {
                        public void onClick(DialogInterface dialog, int id) 
                        {
                            // Do nothing
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.setCanceledOnTouchOutside(false);
                    alert.show();
                }
            });
        }
    }
    
    /**
     * Hashes the UTF-8 bytes of s and writes each digest byte as two lowercase hex digits, giving
     * 32 characters. Returns null if UTF-8 or MD5 is unavailable; a null s throws
     * NullPointerException.
     */
    public static final String md5(final String s) 
    {
        String hash = null;
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest
                    .getInstance(MD5);
            digest.reset();
            try
            {
                digest.update(s.getBytes("UTF-8"));
            } catch (UnsupportedEncodingException e)
            {
                e.printStackTrace();
                return hash;
            }
            byte[] messageDigest = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) 
            {
                // Masking with 0xFF undoes sign extension: byte -1 becomes 255, giving "ff"
                // instead of "ffffffff".
                String tempString = Integer.toHexString(0xFF & messageDigest[i]);
                // Pads single-digit values, so byte 0x0A becomes "0a" and every byte takes exactly
                // two characters.
                if (tempString.length() == 1) 
                {
                    hexString.append('0');
                    hexString.append(tempString);
                } 
                else 
                {
                    hexString.append(tempString);
                }
            }

            hash = hexString.toString();

        } catch (NoSuchAlgorithmException e) 
        {
            e.printStackTrace();
        }
        return hash;
    }

}
