/*
 * Application entry point that initializes the game SDK with this application right after the
 * framework's own onCreate.
 */
package com.miromex;

import android.app.Application;

import com.drateno.sdk.game.Drateno4GameApplicaton;

public class MegaApplication extends Application
{
	
	@Override
	public void onCreate() 
	{
		super.onCreate();
		// 游戏的初始化
		Drateno4GameApplicaton.init(this);
	}
	
}
