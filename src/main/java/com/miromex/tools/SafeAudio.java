package com.miromex.tools;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;

import com.miromex.GetActivity;
import com.miromex.SettingsManager;
import com.drateno.cmmm.megajump.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({ "deprecation", "ucd" })
public class SafeAudio
{
	static SafeAudio sharedAudio				= null;
	 
	private static boolean m_SoundEnabled 		= true;
	public static boolean m_Muticoin			= true;
			
	double lastPlay;
	
	boolean soundPaused							= false;
	
	HashMap<String,Integer> m_SoundIDs			= null;
	
	MediaPlayer m_BackgroundMusic				= null;
	Activity		m_Activity					= null;
	private boolean	m_bLoadedGameSound			= false;
	
	// Storage for defined sounds
	HashMap<Integer, Integer> mSoundPoolMap;
	
	HashMap<Integer, MediaPlayer> mMediaPoolMap;
	
	// sound pool and audio manager
	SoundPool mSoundPool;
	AudioManager mAudioManager;
	
	boolean mUseMediaPool;
	
	private SafeAudio()
	{
		m_Activity = GetActivity.activity;
		m_SoundIDs = new HashMap<String,Integer>();
		mUseMediaPool = false;
		
		// On this one device model every effect gets its own MediaPlayer instead of a shared
		// SoundPool, so only one of mMediaPoolMap and mSoundPoolMap is ever created and the other
		// stays null.
		if (android.os.Build.MODEL.equals("GT-I9100M")){
			mUseMediaPool = true;
		}
		
		if (mUseMediaPool)
			mMediaPoolMap = new HashMap<Integer, MediaPlayer>();
		else {
			// creates the sound pool
			mSoundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
			mSoundPoolMap = new HashMap<Integer, Integer>();
		}

		mAudioManager = (AudioManager)m_Activity.getSystemService(Context.AUDIO_SERVICE);            
			
		// If another app is already playing music when the singleton is first built, both the
		// music and sound settings are switched off, so later safePlay calls stay silent until the
		// settings change.
		if (mAudioManager.isMusicActive()) {
			SettingsManager.sharedSettingsManager().setValue("music", false);
			SettingsManager.sharedSettingsManager().setValue("sounds", false);
		}
		
		if(m_SoundEnabled)
		{
			// Three names point at the same track. Music is only registered by name and never
			// preloaded; safePlayMusic creates the player on demand.
			LoadMusic("maingame_low",R.raw.magica);
			LoadMusic("mainmenu",R.raw.magica);
			LoadMusic("magica",R.raw.magica);
			
			LoadSound("ui_exit",R.raw.ui_exit);
			LoadSound("ui_next",R.raw.ui_next);
			LoadSound("ui_playerselect",R.raw.ui_playerselect);
			LoadSound("ui_previous",R.raw.ui_previous);
			LoadSound("ui_tabselect",R.raw.ui_tabselect);
			LoadSound("ui_unlock",R.raw.ui_unlock);
			LoadSound("ui_unlock_character",R.raw.ui_unlock_character);
			
			LoadSound("sfx_button", R.raw.sfx_button);
		}
	}
	
	// Lazy and unsynchronized, so the first call should come from one thread after
	// GetActivity.activity is set, since the constructor reads it. shutdown clears the field, so
	// the next call builds a fresh instance and reloads the menu sounds.
	public static SafeAudio sharedManager()
	{
		if(sharedAudio == null)
			sharedAudio = new SafeAudio();
		
		return sharedAudio;
	}
	
	// The flag is only set once the posted runnable finishes on the UI thread, so two calls made
	// before then both post a load. The second load just overwrites the same map keys, but the
	// work is repeated.
	public void loadGameSound()
	{
		if (!m_bLoadedGameSound)
		{
			GetActivity.activity.runOnUiThread(new Runnable()
			{
				public void run()
				{
					synchronized (SafeAudio.class){
						LoadSound("sfx_achievement", R.raw.sfx_achievement);
						LoadSound("sfx_agravboot_runloop", R.raw.sfx_agravboot_runloop);
						LoadSound("sfx_anvil", R.raw.sfx_anvil);
						LoadSound("sfx_balloontouch01", R.raw.sfx_balloontouch01);
						LoadSound("sfx_balloontouch02", R.raw.sfx_balloontouch02);
						LoadSound("sfx_block_bounce", R.raw.sfx_block_bounce);
						LoadSound("sfx_block_break", R.raw.sfx_block_break);
						LoadSound("sfx_boost01", R.raw.sfx_boost01);
						LoadSound("sfx_boost02", R.raw.sfx_boost02);
						LoadSound("sfx_boost03", R.raw.sfx_boost03);
						LoadSound("sfx_boostloop", R.raw.sfx_boostloop);
						LoadSound("sfx_bump", R.raw.sfx_bump);
						// This one is already loaded by the constructor; loading it again replaces
						// its map entry and, in SoundPool mode, loads a second sample.
						LoadSound("sfx_button", R.raw.sfx_button);
						LoadSound("sfx_cloud01", R.raw.sfx_cloud01);
						// With m_Muticoin off, the numbered coin names are never registered, and
						// playing them only logs "not loaded".
						if (m_Muticoin){
							LoadSound("sfx_coinpickup1", R.raw.sfx_coinpickup1);
							LoadSound("sfx_coinpickup2", R.raw.sfx_coinpickup2);
							LoadSound("sfx_coinpickup3", R.raw.sfx_coinpickup3);
							LoadSound("sfx_coinpickup4", R.raw.sfx_coinpickup4);
							LoadSound("sfx_coinpickup5", R.raw.sfx_coinpickup5);
							LoadSound("sfx_coinpickup6", R.raw.sfx_coinpickup6);
							LoadSound("sfx_coinpickup7", R.raw.sfx_coinpickup7);
							LoadSound("sfx_coinpickup8", R.raw.sfx_coinpickup8);
							LoadSound("sfx_coinpickup9", R.raw.sfx_coinpickup9);
							LoadSound("sfx_coinpickup10", R.raw.sfx_coinpickup10);
							LoadSound("sfx_coinpickup11", R.raw.sfx_coinpickup11);
							LoadSound("sfx_coinpickup12", R.raw.sfx_coinpickup12);
							LoadSound("sfx_coinpickup13", R.raw.sfx_coinpickup13);
							LoadSound("sfx_coinpickup14", R.raw.sfx_coinpickup14);
							LoadSound("sfx_coinpickup15", R.raw.sfx_coinpickup15);
						}
						LoadSound("sfx_coinpickup", R.raw.sfx_coinpickup);
						LoadSound("sfx_enemy_die", R.raw.sfx_enemy_die);
						LoadSound("sfx_fallscream", R.raw.sfx_fallscream);
						LoadSound("sfx_fireball_normal", R.raw.sfx_fireball_normal);
						LoadSound("sfx_fireball_super", R.raw.sfx_fireball_super);
						LoadSound("sfx_getset_go", R.raw.sfx_getset_go);
						LoadSound("sfx_jump", R.raw.sfx_jump);
						LoadSound("sfx_jumpboots_boost_mega", R.raw.sfx_jumpboots_boost_mega);
						LoadSound("sfx_jumpboots_boost_reg", R.raw.sfx_jumpboots_boost_reg);
						LoadSound("sfx_jumpboots_boost_super", R.raw.sfx_jumpboots_boost_super);
						LoadSound("sfx_jumpboots_boost_turbo", R.raw.sfx_jumpboots_boost_turbo);
						LoadSound("sfx_jumpboots_scream", R.raw.sfx_jumpboots_scream);
						LoadSound("sfx_jumpboots_scream2", R.raw.sfx_jumpboots_scream2);
						LoadSound("sfx_monster01", R.raw.sfx_monster01);
						LoadSound("sfx_monster02", R.raw.sfx_monster02);
						LoadSound("sfx_monster03", R.raw.sfx_monster03);
						LoadSound("sfx_monsterhit", R.raw.sfx_monsterhit);
						LoadSound("sfx_mpbuy01", R.raw.sfx_mpbuy01);
						LoadSound("sfx_mpbuy02", R.raw.sfx_mpbuy02);
						LoadSound("sfx_mpbuy03", R.raw.sfx_mpbuy03);
						LoadSound("sfx_mpbuy04", R.raw.sfx_mpbuy04);
						LoadSound("sfx_mpcoincollect", R.raw.sfx_mpcoincollect);
						LoadSound("sfx_notenoughmp", R.raw.sfx_notenoughmp);
						LoadSound("sfx_object_die", R.raw.sfx_object_die);
						LoadSound("sfx_pickup_gravboots01", R.raw.sfx_pickup_gravboots01);
						LoadSound("sfx_pickup_gravboots02", R.raw.sfx_pickup_gravboots02);
						LoadSound("sfx_pickup_gravboots03", R.raw.sfx_pickup_gravboots03);
						LoadSound("sfx_pickup_gravboots04", R.raw.sfx_pickup_gravboots04);
						LoadSound("sfx_pickup_ballchain", R.raw.sfx_pickup_ballchain);
						LoadSound("sfx_pickup_balloon01", R.raw.sfx_pickup_balloon01);
						LoadSound("sfx_pickup_balloon02", R.raw.sfx_pickup_balloon02);
						LoadSound("sfx_pickup_balloon03", R.raw.sfx_pickup_balloon03);
						LoadSound("sfx_pickup_balloon04", R.raw.sfx_pickup_balloon04);
						LoadSound("sfx_pickup_jumpboot01", R.raw.sfx_pickup_jumpboot01);
						LoadSound("sfx_pickup_jumpboot02", R.raw.sfx_pickup_jumpboot02);
						LoadSound("sfx_pickup_jumpboot03", R.raw.sfx_pickup_jumpboot03);
						LoadSound("sfx_pickup_jumpboot04", R.raw.sfx_pickup_jumpboot04);
						LoadSound("sfx_pickup_luckyblast01", R.raw.sfx_pickup_luckyblast01);
						LoadSound("sfx_pickup_luckyblast02", R.raw.sfx_pickup_luckyblast02);
						LoadSound("sfx_pickup_luckyblast03", R.raw.sfx_pickup_luckyblast03);
						LoadSound("sfx_pickup_luckyblast04", R.raw.sfx_pickup_luckyblast04);
						LoadSound("sfx_pickup_magnet01", R.raw.sfx_pickup_magnet01);
						LoadSound("sfx_pickup_magnet02", R.raw.sfx_pickup_magnet02);
						LoadSound("sfx_pickup_magnet03", R.raw.sfx_pickup_magnet03);
						LoadSound("sfx_pickup_magnet04", R.raw.sfx_pickup_magnet04);
						LoadSound("sfx_pickup_shield01", R.raw.sfx_pickup_shield01);
						LoadSound("sfx_pickup_shield02", R.raw.sfx_pickup_shield02);
						LoadSound("sfx_pickup_shield03", R.raw.sfx_pickup_shield03);
						LoadSound("sfx_pickup_shield04", R.raw.sfx_pickup_shield04);
						LoadSound("sfx_pickup_umbrella", R.raw.sfx_pickup_umbrella);
						LoadSound("sfx_pickup_umbrella_mega", R.raw.sfx_pickup_umbrella_mega);
						LoadSound("sfx_pickup_umbrella_super", R.raw.sfx_pickup_umbrella_super);
						LoadSound("sfx_pickup_umbrella_turbo", R.raw.sfx_pickup_umbrella_turbo);
						LoadSound("sfx_savestarboost", R.raw.sfx_savestarboost);
						LoadSound("sfx_shieldloop_electric", R.raw.sfx_shieldloop_electric);
						LoadSound("sfx_shieldloop_reg", R.raw.sfx_shieldloop_reg);
						LoadSound("sfx_starpickup", R.raw.sfx_starpickup);
						LoadSound("sfx_starpickup_bigboost", R.raw.sfx_starpickup_bigboost);
						LoadSound("sfx_trickster01", R.raw.sfx_trickster01);
						LoadSound("sfx_trickster02", R.raw.sfx_trickster02);
						LoadSound("sfx_umbrella_beam_mega", R.raw.sfx_umbrella_beam_mega);
						LoadSound("sfx_umbrella_beam_super", R.raw.sfx_umbrella_beam_super);
						LoadSound("sfx_umbrella_beam_turbo", R.raw.sfx_umbrella_beam_turbo);
						LoadSound("sfx_umbrellaopen", R.raw.sfx_umbrellaopen);
						LoadSound("sfx_warning_powerdown", R.raw.sfx_warning_powerdown);
						LoadSound("stageclear", R.raw.stageclear);
						
						m_bLoadedGameSound = true;
					}
				}
			});
		}
	}

	/**
	 * Called en masse to load sound file into memory
	 * @param Index		Index used for lookup later
	 * @param SoundID	The resource id to load 
	 */
	public void addSound(int Index, int SoundID)
	{
		if (m_SoundEnabled){
			if (mUseMediaPool) {
				// A failed create still stores null under the index. The play, pause and stop
				// paths check for null, so that sound just stays silent.
				MediaPlayer mSound = MediaPlayer.create(m_Activity, SoundID);
				if (null == mSound)
					Log.d("addSound", "Failed to load sound " + SoundID + " at " + Index);
				mMediaPoolMap.put(Index, mSound);			
			} else {
				// SoundPool.load returns at once and decodes in the background, so playing right
				// after loading may produce no sound.
				mSoundPoolMap.put(Index, mSoundPool.load(m_Activity, SoundID, 1));
			}
		}
	}
		
	private void LoadMusic(String fileName,int nID)
	{
		m_SoundIDs.put(fileName, nID);
	}
	
	private void LoadSound(String fileName,int nID)
	{
		// The resource id is stored as the lookup value and also used as the pool index; both
		// steps must use the same id, or playSound finds nothing.
		m_SoundIDs.put(fileName, nID);
		addSound(nID, nID);
	}
	
	public void onPause()
	{
		soundPaused = true;

		if (m_BackgroundMusic != null)
			m_BackgroundMusic.pause();
	}
	
	// This restarts the music even if it was stopped or never started before the pause;
	// soundPaused only controls whether safePlayMusic auto-starts.
	public void onResume()
	{
		if (m_BackgroundMusic != null)
			m_BackgroundMusic.start();

		soundPaused = false;
	}
	
	/**
	 * Pause the soundID
	 * @param nSound
	 */
	public void pauseSound(int nSound)
	{
		synchronized (SafeAudio.class)
		{
			if (mUseMediaPool) {
				MediaPlayer mSound = mMediaPoolMap.get(nSound);
				if (mSound != null)
					mSound.pause();
			} else {
				// Pause a sound with the given soundID
				mSoundPool.pause(nSound);
			}
		}
	}

	

	/**
	 * Play a sound effect from the preloaded library of sounds, assumed stream priority of 1.
	 * @param index		The lookup index of the sound to play
	 * @param loop		Loop indefinitely?
	 * @param pitch		How to modify pitch?
	 * @return	Sound id for subsequent calls
	 */
	public int playSound(int index, int loop, float pitch)
	{
		synchronized (SafeAudio.class) {

			// Returns -1 when sound is disabled. In SoundPool mode it returns 0 on a play failure,
			// and it stays -1 when the index was never loaded, because the map lookup throws and
			// the exception is caught below.
			int soundId = -1;
		
			if (m_SoundEnabled == false)
				return soundId;
			
			try {
				if (mUseMediaPool) {
					MediaPlayer mSound = mMediaPoolMap.get(index);
					if (mSound != null) {
						// MediaPlayer can only loop forever or not at all, so any loop count other
						// than -1 plays once, and pitch is ignored in this mode.
						mSound.setLooping(loop == -1);
						mSound.seekTo(0);
						mSound.start();
						soundId = index;
					}
				} else {
					// Plays a sound that has been loaded with the given soundID
					// @param soundID a soundID returned by a previous call to
					// load(Context, int, int) load()} or {@link #load(AssetFileDescriptor,int)
					// load()}
					// @param leftVolume left volume value (range = 0.0 to 1.0)
					// @param rightVolume right volume value (range = 0.0 to 1.0)
					// @param priority stream priority (0 = lowest priority)
					// @param loop loop mode (0 = no loop, -1 = loop forever)
					// @param rate playback rate (1.0 = normal playback, range 0.5
					// to 2.0)
					// @return non-zero streamID if successful, zero if it fails
					soundId = mSoundPool.play
							(mSoundPoolMap.get(index).intValue(),
							 1,
							 1,
							 1,
							 loop,
							 pitch);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			return soundId;
		}
	}

	/**
	 * Play a sound effect from the preloaded library of sounds with the given stream priority.
	 * @param index		The lookup index of the sound to play
	 * @param loop		Loop indefinitely?
	 * @param pitch		How to modify pitch?
	 * @param priority	Stream priority
	 * @return	Sound id for subsequent calls
	 */
	public int playSound(int index, int loop, float pitch, int priority)
	{
		synchronized (SafeAudio.class) {
			int soundId = -1;		
		
			if (m_SoundEnabled == false)
				return soundId;
			
			// Unlike the overload above, the MediaPlayer path here returns the index even when no
			// player exists, so a caller cannot use the result to tell a missing sound from one
			// that played.
			soundId = 0;
			try {
			
				if (mUseMediaPool) {
					MediaPlayer mSound = mMediaPoolMap.get(index);
					soundId = index;
					if (mSound != null) {
						mSound.setLooping(loop == -1);
						mSound.seekTo(0);
						mSound.start();
					}
				} else {
					// Plays a sound that has been loaded with the given soundID
					// @param soundID a soundID returned by a previous call to
					// load(Context, int, int) load()} or {@link #load(AssetFileDescriptor,int)
					// load()}
					// @param leftVolume left volume value (range = 0.0 to 1.0)
					// @param rightVolume right volume value (range = 0.0 to 1.0)
					// @param priority stream priority (0 = lowest priority)
					// @param loop loop mode (0 = no loop, -1 = loop forever)
					// @param rate playback rate (1.0 = normal playback, range 0.5
					// to 2.0)
					// @return non-zero streamID if successful, zero if it fails
					soundId = mSoundPool.play
							(mSoundPoolMap.get(index).intValue(),
							 1,
							 1,
							 priority,
							 loop,
							 pitch);
				}
			
			} catch (Exception e) {
				e.printStackTrace();
			}
			return soundId;
		}	
	}
	
	/**
	 * Resume playing any previous sound with the given soundID
	 * @param nSound
	 */
	public void resumeSound(int nSound)
	{
		// This is not synchronized, unlike pauseSound and playSound.
		if (mUseMediaPool) {
			MediaPlayer mSound = mMediaPoolMap.get(nSound);
			if (mSound != null)
				mSound.start();
		} else {
			mSoundPool.resume(nSound);
		}
	}

	/**
	 * Plays the named effect once at normal pitch
	 */
	public int safePlayEffect(String effect)
	{
		// Returns 0, not -1, when nothing plays, including when the effect name is unknown.
		int nSound = 0;
		if(m_SoundEnabled)
			nSound = safePlayEffect(effect,1.0f,1.0f,1.0f,false);

		return nSound;
	}

	/** 
	 *  Plays the named effect if sounds are enabled in the settings
	 *  @param effect
	 *  @param pitch
	 *  @param pan
	 *  @param gain
	 *  @param loop
	 *  @return
	 */
	public int safePlayEffect(String effect, float pitch, float pan, float gain, boolean loop)
	{
		int nSound = 0;
		if (m_SoundEnabled && SettingsManager.sharedSettingsManager().getBoolean("sounds"))
		{
			Integer nID = m_SoundIDs.get(effect);
			if(nID == null)
				Log.e("SafeAudio", "The following is not loaded: " + effect) ;
			else 
				nSound = playSound(nID.intValue(), loop ? -1 : 0, pitch);
		}
		return nSound;
	}
	
	public int safePlayEffect(String effect, float pitch, float pan, float gain, int loop, int nPriority)
	{
		// This variant returns -1 when sound is off or the name is unknown, while the boolean-loop
		// overload returns 0.
		int nSound = -1;
		if (m_SoundEnabled && SettingsManager.sharedSettingsManager().getBoolean("sounds"))
		{
			Integer nID = m_SoundIDs.get(effect);
			if(nID == null)
				Log.e("SafeAudio", "The following is not loaded: " + effect) ;
			else
				nSound = playSound(nID.intValue(), loop, pitch,nPriority);
		}
		return nSound;
	}
	
	public void safePlayMusic(String music)
	{
		if (m_SoundEnabled && SettingsManager.sharedSettingsManager().getBoolean("music"))
		{
			// The old player is released before the new one is created, so switching tracks leaves
			// a short gap with no music.
			if (m_BackgroundMusic != null)
			{
				m_BackgroundMusic.release();
				m_BackgroundMusic = null;
			}
					
			synchronized (SafeAudio.class)
			{
				// If the name is not registered, get returns null and unboxing it throws a
				// NullPointerException here.
				m_BackgroundMusic = MediaPlayer.create(m_Activity, m_SoundIDs.get(music));
			}

			if (m_BackgroundMusic != null)
			{
				m_BackgroundMusic.setLooping(true);							
				m_BackgroundMusic.setVolume(0.75f, 0.75f);
	
				// When the game is paused, the player is still prepared but left silent; onResume
				// starts it.
				if (soundPaused == false)
					m_BackgroundMusic.start();
			}
		}
	}
	
	/**
	 * Set the playback ratio for the sound.
	 * @param nSoundID Id for subsequent calls
	 * @param rate	Multiple of default playback
	 */
	public void setPlaybackRate (int nSoundID, float rate)
	{
		// MediaPlayer mode has no rate or priority control, so these calls do nothing there.
		if (!mUseMediaPool)
			mSoundPool.setRate(nSoundID, rate);
	}
	
	public void setPriority (int nSoundID, int nPriority)
	{
		if (!mUseMediaPool)
			mSoundPool.setPriority(nSoundID, nPriority);
	}
	
	public void shutdown()
	{			
		if(m_BackgroundMusic != null)
		{			
			m_BackgroundMusic.release();
			m_BackgroundMusic = null;
		}
			
		if (mUseMediaPool) {
			Set<Map.Entry<Integer, MediaPlayer>> entries = mMediaPoolMap.entrySet();
			Iterator<Map.Entry<Integer, MediaPlayer>> iter = entries.iterator();
			while (iter.hasNext()) {
                Map.Entry<Integer, MediaPlayer> entry = iter.next();
				MediaPlayer player = entry.getValue();
				// The loop stops at the first null player, so any players after it in the map are
				// neither stopped nor released.
				if(player == null)
					break;

				player.stop();
				player.release();
                iter.remove();
				// mSoundPoolMap is always null in MediaPlayer mode, so this removal does nothing
				// there.
				if (mSoundPoolMap != null)
					mSoundPoolMap.remove(entry.getKey());
			}
		} else {
			if (mSoundPool != null)
				mSoundPool.release();
			mSoundPool = null;
		}
		
		// Dropping the singleton makes the next sharedManager call build a new one; this instance
		// must not be used after this point.
		sharedAudio = null;
	}
	
	public void stopBackgroundMusic()
	{
		if(m_BackgroundMusic != null)
		{	
			m_BackgroundMusic.release();
			m_BackgroundMusic = null;
		}
	}
	
	public void stopSound(int nID)
	{
		if (m_SoundEnabled)	{
			if (mUseMediaPool) {
				MediaPlayer mSound = mMediaPoolMap.get(nID);
				if (mSound != null){
					mSound.stop();
					try {
						// A stopped MediaPlayer has to be prepared again before start works, so
						// this keeps it replayable by a later playSound.
						mSound.prepare();
					} catch (Exception e){
						// ignore
					}
				}				
			} else {
				mSoundPool.stop(nID);
			}
		}
	}
}
