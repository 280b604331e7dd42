/*
 * Lazily created singleton that keeps the Activity given to init; every tracking method checks
 * that reference first, so calls made before init do nothing.
 */
package com.miromex.tools;

import android.app.Activity;

public class Analytics
{
	private static Analytics m_Instance = null;

	public static Analytics getInstance()
	{
		if ( m_Instance == null )
		{
			m_Instance = new Analytics();
		}
		
		return( m_Instance );
	}
	
	/**
	 * Private, so the only instance comes from getInstance.
	 */
	private Analytics()
	{}
	
	private Activity m_Activity = null;
	public void init( Activity activity )
	{
		m_Activity = activity;
	}
	
	public static final int kGANDispatchPeriodSec = 1;
	
	public void startTracker( String accountID )
	{
		if ( m_Activity != null )
		{
		}
	}
	
	public void stopTracker()
	{
		if ( m_Activity != null )
		{
		}
	}

	public void trackEvent( String category, String action, String label, int value )
	{
		if ( m_Activity != null )
		{
		}
	}

	public void trackPageview( String page )
	{
		if ( m_Activity != null )
		{
		}
	}
}
