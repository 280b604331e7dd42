/*
 * Android activity that hosts a cocos2d GL surface and drives the game's scenes and lifecycle.
 * onCreate sets up the shared singletons, attaches the Director to a new surface view and
 * registers a screen-state receiver. The first onStart after creation posts the main menu scene to
 * mHandler and marks bDoneLoading under the class lock. onResume and onPause resume or pause the
 * Director (skipped while bLoadingLevel is set) and the audio manager. The back key picks an
 * action from static flags kept by Game, StageSelect and WorldItemSelect, and onDestroy tears
 * everything down and exits the process.
 */
package com.miromex.screens;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.miromex.GetActivity;
import com.miromex.MegaActivity;
import com.miromex.PlayerSettings;
import com.miromex.SettingsManager;
import com.miromex.gameplay.Game;
import com.miromex.gameplay.layers.MainMenuLayer;
import com.miromex.gameplay.layers.StoreLayer;
import com.miromex.menus.MainMenu;
import com.miromex.menus.StageSelect;
import com.miromex.menus.WorldItemSelect;
import com.miromex.tools.Analytics;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.BufferUtils;
import com.miromex.tools.SafeAudio;
import com.drateno.cmmm.megajump.R;

import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.LabelManager;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.opengl.CCGLSurfaceView;

public class MainMenuScreen extends MegaActivity 
{
	public static boolean FlurryEnabled = false;
	public static boolean ChartboostEnabled = false;

    /**
     * Codes for the back-key dispatch in onKeyDown; -1 there means no state matched and the
     * default branch runs.
     */
    public static final int STATE_GAME_PAUSED = 1;
    public static final int STATE_GAME_UNPAUSED = 2;
    public static final int STATE_GAME_OVER = 3;
	public static final int STATE_STAGE_SELECT_FROM_GAME = 4;
	public static final int STATE_STAGE_SELECT_FROM_WORLD = 5;
    public static final int STATE_STAGE_SELECT_FROM_MAIN = 0;
    private static final String FLURRY_KEY = "YOUR_FLURRY_API_KEY";

	/**
	 * Built in onCreate on the main thread, so it posts to the main looper; onStart relies on
	 * onCreate having created it first.
	 */
	public static Handler mHandler;
	public static boolean m_bSmall = false;
	public static boolean m_bCheating = false;
	/**
	 * The back key closes the store first while it is visible, and onActivityResult asks it to
	 * refresh.
	 */
	public static StoreLayer m_Store = null;
	/**
	 * The game in progress, or null; a back press after game over shuts it down and sets this to
	 * null.
	 */
	public static Game m_Game = null;
	public static boolean stageSelectFromGame = false;
	public static boolean screenLocked = false;
	public static boolean screenOn = true;
	// In front: set from onResume to onPause; an unlock resumes the music only then.
	public static boolean resumed = false;
	/**
	 * Written by the scene runnable posted in onStart and read in onResume and onPause, always
	 * while holding the MainMenuScreen.class lock.
	 */
	public static boolean bDoneLoading = false;

    /**
     * These keys hold the last versionCode for which the review prompt was answered with a button.
     */
    private static final String PREFS_NAME="com.getsetgames.MegaJump.VERSION_PREFS";
    private static final String VERSION_NUM="com.getsetgames.MegaJump.VERSION_NUM";

	/**
	 * The activity indicator is closed for every result. Only request code 0x23 answered with
	 * result 0x15, while a store exists, makes the store refresh.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent intent)
	{
		GetActivity.CloseActivityIndicator();

		Log.i("MainMenuScreen", "Activity resulted!");
		if ((requestCode == 0x23) && (m_Store != null))
		{
			if (resultCode == 0x15)
			{
				Log.i("MainMenuScreen", "Updating MP!");
				m_Store.updateMP();
			}
		}
	}

	private CCGLSurfaceView _glSurfaceView = null;
	private static final String DB_INITIALIZED = "db_initialized";

	/**
	 * Set by onCreate and consumed by the next onStart, so the main menu scene is started once per
	 * creation; onDestroy clears it.
	 */
	private boolean bStarted = false;
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// Volume keys adjust the music stream rather than the ringer while this activity has
		// focus.
		setVolumeControlStream(AudioManager.STREAM_MUSIC);

		int winHeight = this.getWindowManager().getDefaultDisplay().getHeight();
		this.getWindowManager().getDefaultDisplay().getWidth();
		Log.i("GAMEPLAY SCREEN", "Window Height = " + winHeight);

		// Must come before the block below, which reads the package manager through
		// GetActivity.activity.
		GetActivity.activity = this;

		Analytics.getInstance().init(this);
		Analytics.getInstance().startTracker("UA-XXXXXXX-X");

		SettingsManager.sharedSettingsManager().SetActivity(this);

		PlayerSettings.sharedInstance();

		// Native loading needs the APK path; if the package cannot be found, creation aborts with
		// a RuntimeException.
		if (GetActivity.m_bLoadInC)
		{
			String apkFilePath = null;
			ApplicationInfo appInfo = null;
			PackageManager packMgmr = GetActivity.activity.getPackageManager();
			String packageName = GetActivity.activity.getPackageName();
			try 
			{
				appInfo = packMgmr.getApplicationInfo(packageName, 0);
			} 
			catch (PackageManager.NameNotFoundException e) 
			{
				e.printStackTrace();
				throw new RuntimeException("Unable to locate assets, aborting...");
			}
			apkFilePath = appInfo.sourceDir;

			BufferUtils.nativeAPKInit(apkFilePath);
		}

		SafeAudio.sharedManager();

		_glSurfaceView = new CCGLSurfaceView(this);
		_glSurfaceView.setKeepScreenOn(true);

		// The Director is attached to the view before the view becomes the content; 1/60 s gives a
		// target of 60 frames per second.
		Director.sharedDirector().attachInView(_glSurfaceView);
		Director.sharedDirector().setLandscape(false);
		Director.sharedDirector().setDisplayFPS(false);
		Director.sharedDirector().setAnimationInterval(1.0f / 60.0f);
        setContentView(_glSurfaceView);

		bStarted = true;

		mHandler = new Handler();

		IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
		filter.addAction(Intent.ACTION_SCREEN_OFF);
		filter.addAction(Intent.ACTION_USER_PRESENT);

		// mReceiver is initialised at its declaration, and field initialisers run before onCreate,
		// so it is not null here.
		registerReceiver(mReceiver, filter);
	}

    /**
     * Returns with no dialog when the current versionCode is not above the saved one, whose
     * default is 0. Example: saved 0, versionCode 5 shows the dialog; either button saves 5, so
     * later calls return early until versionCode rises. If the package lookup throws, the check is
     * skipped and the dialog shows. Cancelling with the back key runs neither button handler, so
     * nothing is saved and the prompt comes back.
     */
    public void showReviewDialog()
    {
        int versionNum = 0;
        int savedVersionNum = 1;

        try
        {
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionNum = pInfo.versionCode;

            SharedPreferences pres = getSharedPreferences(PREFS_NAME, 0);
            savedVersionNum = pres.getInt(VERSION_NUM, 0);

            if (versionNum <= savedVersionNum) return;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            e.printStackTrace();
        }
        
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setCancelable(true);
		builder.setMessage(R.string.review_app);
		builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
                dialog.cancel();
                try
                {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    int versionNum = pInfo.versionCode;
                    
                    SharedPreferences pres = getSharedPreferences(PREFS_NAME, 0);
                    SharedPreferences.Editor ed = pres.edit();
                    ed.putInt(VERSION_NUM, versionNum);
                    ed.commit();
                }
                catch (PackageManager.NameNotFoundException e)
                {
                    e.printStackTrace();
                }
			}
		});
		// Saves the version just like the negative button, then opens the store link with an
		// ACTION_VIEW intent.
		builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{
                dialog.dismiss();

                try
                {
                    PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
                    int versionNum = pInfo.versionCode;
                    
                    SharedPreferences pres = getSharedPreferences(PREFS_NAME, 0);
                    SharedPreferences.Editor ed = pres.edit();
                    ed.putInt(VERSION_NUM, versionNum);
                    ed.commit();
                }
                catch (PackageManager.NameNotFoundException e)
                {
                    e.printStackTrace();
                }
                
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(MainMenuScreen.this.getString(R.string.market_link)));
				startActivity(intent);
			}
		});

		builder.show();
    }

	boolean loadGame = true;
	@Override
	public void onStart()
	{
		super.onStart();
		
    	if (bStarted)
    	{
    		// Started before the scene is posted; building the menu closes it.
    		GetActivity.StartActivityIndicator();
    		
			bStarted = false;

			// The main menu is the first scene, run once the activity has started; building it
			// closes the indicator.
			mHandler.post(new Runnable() {
				public void run() {
					Director.sharedDirector().runWithScene(MainMenu.node(MainMenuScreen.this));
					synchronized(MainMenuScreen.class)
					{
						bDoneLoading = true;
					}
				}
			});
    	}
	}

	public void prepareOfferLibrary()
	{
	}

	public static void showFlurryCatalog()
	{
	}
	
	/**
	 * Set on every restart and consumed once by serverUnreachable, which shows the main menu layer
	 * again.
	 */
	public static boolean unHideMenu = false;
	@Override
	public void onRestart()
	{
		super.onRestart();

		// One-shot flag: cleared right after starting, so later restarts do not start it again.
		if (launchFeint)
		{
			MainMenuLayer.startFeint();
			launchFeint = false;
		}

		unHideMenu = true;
	}

	public void onResume()
	{
		super.onResume();

		screenOn = true;
		resumed = true;

		boolean doneLoading;

		// Closing and then restarting the indicator leaves exactly one indicator up while a level
		// loads. The Director also stays paused during that load.
		if (bLoadingLevel)
		{
			GetActivity.CloseActivityIndicator();
			GetActivity.StartActivityIndicator();
		}

		if (loadGame)
		{
			synchronized(MainMenuScreen.class)
			{
				doneLoading = MainMenuScreen.bDoneLoading;
			}
			
			GetActivity.activity = this;

			if (!bLoadingLevel)
			{
				Director.sharedDirector().resume();
			}

			// A locked screen keeps the audio off here; the unlock path resumes it later.
			if (!screenLocked) SafeAudio.sharedManager().onResume();

			if (doneLoading)
			{				
				MainMenuScreen.reloadedScreen(false);
			}
		}
	}

	@Override
	public void onPause()
	{
		// Cleared first, so an unlock arriving during the rest of the pause does not resume the
		// music.
		resumed = false;
		if (loadGame)
		{
			// Putting the game into its menu pause means it comes back paused rather than running.
			if (m_Game != null)
			{
				m_Game.menuPause();
			}

			boolean doneLoading;
			synchronized(MainMenuScreen.class)
			{
				doneLoading = bDoneLoading;
			}

			if (!bLoadingLevel)
			{
				Director.sharedDirector().pause();
			}

			// Audio pauses even while a level is loading, unlike the Director.
			SafeAudio.sharedManager().onPause();
		}
		super.onPause();
	}
	
	public static boolean bLoadingLevel = false;
	
	static public void serverUnreachable()
	{
		if (MainMenuScreen.unHideMenu)
		{
			MainMenuLayer.show();
			MainMenuScreen.unHideMenu = false;
		}
	}
	
	/**
	 * Only a true argument goes on to serverUnreachable; with false, nothing happens.
	 */
	static public void reloadedScreen(boolean bDelayed)
	{
		if (bDelayed)
		{
			MainMenuScreen.serverUnreachable();
		}
	}
	
	@Override
	public void onStop()
	{
		super.onStop();
	}

	@Override
	public void onDestroy()
	{		
		bStarted = false;
		
		_glSurfaceView = null;
		GetActivity.activity = null;
		
		// Ends the Director before shutting down audio and emptying the texture, label and atlas
		// caches.
		if (loadGame)
		{
			Director.sharedDirector().end();

			SafeAudio.sharedManager().shutdown();

			TextureManager.sharedTextureManager().removeAllTextures();
			LabelManager.sharedLabelManager().removeAllLabels();
			AtlasLoader.clearData();
		}

		super.onDestroy();		
		
		// Exiting the process makes the static fields, such as bDoneLoading and m_Game, start
		// fresh on the next launch.
		System.runFinalization();
		System.exit(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_SEARCH)
		{
			return true;
		}
		else if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (MainMenuScreen.m_Store != null)
			{
				if (MainMenuScreen.m_Store.isVisible())
				{
					MainMenuScreen.m_Store.menuExit();
					return true;
				}
			}

			// The checks run in order, so the first match wins. Example: a game that is over while
			// stage select is open with stageSelectFromGame set misses the game-over test and
			// lands on STATE_STAGE_SELECT_FROM_GAME, which shows world select.
			int type = -1;
			if ((m_Game != null) && !(m_Game.paused) && !(m_Game.isGameOver) && (m_Game.isGameStarted))
			{
				type = STATE_GAME_UNPAUSED;
			}
			else if ((m_Game != null) && (m_Game.paused))
			{
				type = STATE_GAME_PAUSED;
			}
			else if ((m_Game != null) && (m_Game.isGameOver) && !StageSelect.bInStageSelect)
			{
				type = STATE_GAME_OVER;
			}
			else if ((StageSelect.bInStageSelect) && !stageSelectFromGame)
			{
				type = STATE_STAGE_SELECT_FROM_WORLD;
			}
			else if ((WorldItemSelect.m_bInWorldSelect) && !stageSelectFromGame)
			{
				type = STATE_STAGE_SELECT_FROM_MAIN;
			}
			else if ((StageSelect.bInStageSelect) && (stageSelectFromGame))
			{
				type = STATE_STAGE_SELECT_FROM_GAME;
			}
			switch (type)
			{
				case STATE_GAME_PAUSED:
					m_Game.menuResume();
					break;
				case STATE_GAME_UNPAUSED:
					m_Game.menuPause();
					break;
				case STATE_GAME_OVER:
					m_Game.shutdown();
					m_Game = null;
					Director.sharedDirector().replaceScene(MainMenu.node(GetActivity.activity));
					break;
				case STATE_STAGE_SELECT_FROM_MAIN:
					Director.sharedDirector().replaceScene(MainMenu.node(GetActivity.activity));
					break;
				case STATE_STAGE_SELECT_FROM_WORLD:
					Director.sharedDirector().replaceScene(WorldItemSelect.node(GetActivity.activity));
					break;
				case STATE_STAGE_SELECT_FROM_GAME:
					Director.sharedDirector().replaceScene(WorldItemSelect.node(GetActivity.activity));
					break;
				default:
                    // No state matched. If a Game scene is still running with no m_Game, back
                    // returns to the main menu unless the "howto" setting is true. Otherwise the
                    // exit flow in GetActivity is launched.
                    boolean m_bHowTo = SettingsManager.sharedSettingsManager().getBoolean("howto");
					if ((m_Game == null) && (Director.sharedDirector().runningScene() != null) && (Director.sharedDirector().runningScene() instanceof Game))
					{
                        if (!m_bHowTo)
                            Director.sharedDirector().replaceScene(MainMenu.node(GetActivity.activity));
						break;
					}
					GetActivity.LaunchYodo1Exit();
					break;
			}

			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public static boolean launchFeint = false;

    /**
     * Receives the screen on, screen off and user-present broadcasts registered in onCreate.
     */
    UserPresentReceiver mReceiver = new UserPresentReceiver();
}
