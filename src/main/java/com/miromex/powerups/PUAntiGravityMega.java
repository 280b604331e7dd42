/*
 * Mega anti-gravity: besides the player mode and icon, it starts a looping boost sound and keeps
 * its id in boostLoop, so pause, resume and disablePowerup all act on that same sound. Leaving the
 * powerup launches the player at 1750, the strongest tier, with a pinkish-red trail.
 */
package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;
import com.miromex.tools.SafeAudio;

import org.cocos2d.types.CCColorF;

public class PUAntiGravityMega extends Powerup {
    /**
     * Sound id returned by safePlayEffect; 0 means no loop is held, and disablePowerup sets it
     * back to 0 after stopping the sound.
     */
    int boostLoop = 0;

    // Enable the powerup
    public void enablePowerup(Player p)
    {
        p.enableAntiGravityMega();

        game.setPowerupUI("powericon_gravboot-mega.png");
        SafeAudio.sharedManager().safePlayEffect("sfx_pickup_gravboots04");

        boostLoop = SafeAudio.sharedManager().safePlayEffect("sfx_boostloop", 1f, 0f, 1f, -1, 100);

        game.usedPowerup = true;
        super.enablePowerup(p);
    }

    // Disable the powerup
    public void disablePowerup()
    {
        player.jumpWithStrength(1750.0f, this);
        player.enableStarTrailWithColor(new CCColorF(0.992156f, 0.278431f, 0.415686f, 1.0f));
        player.disableAntiGravityMega();

        SafeAudio.sharedManager().stopSound(boostLoop);
        boostLoop = 0;

        AchievementManager.getInstance().unlock(44);
        super.disablePowerup();
    }

    @Override
    public void pause()
    {
        // Skipped once disablePowerup has reset the id to 0, and before enablePowerup has stored
        // one.
        if(boostLoop != 0){
            SafeAudio.sharedManager().pauseSound(boostLoop);
        }

        super.pause();
    }

    @Override
    public void resume()
    {
        SafeAudio.sharedManager().resumeSound(boostLoop);
        super.resume();
    }
}
