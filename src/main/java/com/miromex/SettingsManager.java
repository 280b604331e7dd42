/*
 * Process-wide wrapper over the "GSGPrefs" SharedPreferences store. SetActivity must be called
 * before any getter or setter, because it creates the preferences and editor they use. Getters
 * return false, 0 or null for absent keys, and each setValue commits at once.
 */
package com.miromex;

import android.app.Activity;
import android.content.SharedPreferences;

public  class SettingsManager 
{
    static SettingsManager _sharedSettingsManager = null;
    
    /**
     * Static, while the preferences and editor are per instance; only the singleton sets them.
     */
    static Activity m_Activity = null;
    SharedPreferences m_Settings = null;
    SharedPreferences.Editor m_Editor = null;
    
    public static SettingsManager sharedSettingsManager()
    {   	
        if( _sharedSettingsManager == null )
        {
            _sharedSettingsManager = new SettingsManager();
        }
        
        return _sharedSettingsManager;
    }
    
	void load()
	{

	}
	
	public void save()
	{	
		
	}
	
	public void syncToCloud()
	{

	}
	
	private SettingsManager()
	{
	}
	
	/**
	 * If "FirstRun" is absent or false, turns music and sounds on and sets "FirstRun" to true, so
	 * these defaults are applied only once per store.
	 */
	public void SetActivity(Activity a)
	{
    	m_Activity = a;
    	m_Settings = m_Activity.getSharedPreferences("GSGPrefs", 0);
		m_Editor = m_Settings.edit();
		
		Boolean firstrun = getBoolean("FirstRun");
		
		if( firstrun == false )
		{
			setValue("music", true);
			setValue("sounds", true);
			setValue("FirstRun", true);
		}
	};
	
	/**
	 * Reads the lowercase "firstRun" key with a default of true. This is a different key from the
	 * "FirstRun" flag set in SetActivity; MegaPointsManager.start reads this same key.
	 */
	public boolean getFirstRun()
	{
		return m_Settings.getBoolean("firstRun", true);
	}
	
	void logSettings() 
	{

	}
	
	public boolean getBoolean(String key)
	{
		return m_Settings.getBoolean(key, false);	
	}
	
	public int getInt(String key)
	{
		return m_Settings.getInt(key, 0);	
	}
	
	public String getString(String key)
	{
		return m_Settings.getString(key, null);
	}
	
	/**
	 * commit() writes synchronously, so the value is stored before the method returns.
	 */
	public void setValue(String key, boolean value)
	{
		m_Editor.putBoolean(key, value);
		m_Editor.commit();
	}
	
	public void setValue(String key, int value)
	{
		m_Editor.putInt(key, value);
		m_Editor.commit();
	}
	
	public void setValue(String key, String value)
	{
		m_Editor.putString(key, value);
		m_Editor.commit();
	}
	
	/**
	 * Removes every key, including "FirstRun", so the next SetActivity applies the music and sound
	 * defaults again.
	 */
	public void clearCache()
	{
		m_Editor.clear();
		m_Editor.commit();
	}
    
}
