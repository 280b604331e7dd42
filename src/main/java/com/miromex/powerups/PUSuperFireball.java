/*
 * Runs a 5-second super fireball. It raises the game layer's superFireballEnabled flag, switches
 * the player's fireball on and starts two sounds. It keeps both sound ids so disablePowerup can
 * stop them and pause and resume can hold them along with the base timers.
 */
package com.miromex.powerups;

import android.util.Log;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;
import com.miromex.tools.SafeAudio;

public class PUSuperFireball extends Powerup {

    int effectSound;
    int boostLoop;


    /**
     * Default constructor.
     */
    public PUSuperFireball() {
        super();
    }
    
    /*
     * Override methods in Powerup
     */
    public void disablePowerup() {
    	game.gameLayer.superFireballEnabled = false;
		game.gameLayer.player.disableSuperFireball();
		
		SafeAudio.sharedManager().stopSound(effectSound);
		SafeAudio.sharedManager().stopSound(boostLoop);
		
		// Achievement 16 is unlocked each time the powerup ends, before the base stops its timers.
		AchievementManager.getInstance().unlock(16);
		
		super.disablePowerup();
    }
    
    public void enablePowerup(Player player) {
		// Read by super.enablePowerup: the warning fires at 5 - 2.25 = 2.75 s and the clear at 5
		// s.
		duration = 5.0f; 
		game.gameLayer.superFireballEnabled = true;
		game.gameLayer.player.enableSuperFireball();
		game.setPowerupUI("powericon_fireballsuper.png");
		game.usedPowerup = true;
		
		effectSound = SafeAudio.sharedManager().safePlayEffect("sfx_fireball_super", 1.0f, 1.0f, 1.0f, 0, 100);
		boostLoop = SafeAudio.sharedManager().safePlayEffect("sfx_boostloop", 1.2f, 1.0f, 1.0f, 1, 100);
		super.enablePowerup(player);
    }
    
    public void pause() {
        Log.i("PUSuperFireball", "pause");
        // Both sounds are paused together, and only when neither id is negative.
        if(effectSound >= 0 && boostLoop >= 0){
			SafeAudio.sharedManager().pauseSound(effectSound);
			SafeAudio.sharedManager().pauseSound(boostLoop);
		}
        super.pause();
    }

    public void resume() {
        Log.i("PUSuperFireball", "resume");
        if(effectSound >= 0 && boostLoop >= 0){
			SafeAudio.sharedManager().resumeSound(effectSound);
			SafeAudio.sharedManager().resumeSound(boostLoop);
		}
        super.resume();
    }
    
}
