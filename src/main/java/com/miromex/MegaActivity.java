/*
 * Base activity that runs a settings initialization on every start, forwards resume and pause to
 * the game SDK singleton, and holds a current-user string that only its getter and setter touch.
 */
package com.miromex;

import android.app.Activity;

import com.drateno.sdk.game.Drateno4GameBasic;

public class MegaActivity extends Activity 
{

	private String currentUser;

	
	@Override
	protected void onStart() {
		// 初始化设置
		Yodo1Settings.init();
		// The initialization runs before super.onStart(), so it repeats on every start, not only
		// the first.
		super.onStart();

		return;
	}


	@Override
	protected void onStop() {
		super.onStop();

		return;
	}

	
	@Override
	protected void onResume() {
		Drateno4GameBasic.getInstance().onResume(this);
		super.onResume();
		return;
	}


	@Override
	protected void onPause() {
		Drateno4GameBasic.getInstance().onPause(this);
		super.onPause();
		return;
	}
	

    public String getCurrentUser() {
        return currentUser;
    }

    public void setCurrentUser(String currentUser) {
        this.currentUser = currentUser;
    }

}
