/*
 * Turbo anti-gravity: enables the player's turbo mode and icon, and on exit launches the player at
 * 1350 with a green star trail, then clears the mode and unlocks achievement 44.
 */
package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;

import org.cocos2d.types.CCColorF;

public class PUAntiGravityTurbo extends Powerup {
    // Enable the powerup
    public void enablePowerup(Player p)
    {
        p.enableAntiGravityTurbo();

        game.setPowerupUI("powericon_gravboot-turbo.png");
        game.usedPowerup = true;
        super.enablePowerup(p);
    }

    public void disablePowerup()
    {
        player.jumpWithStrength(1350.0f, this);
        player.enableStarTrailWithColor(new CCColorF(0.0f, 1.0f, 0.0f, 1.0f));
        player.disableAntiGravityTurbo();
        AchievementManager.getInstance().unlock(44);
        super.disablePowerup();
    }
}
