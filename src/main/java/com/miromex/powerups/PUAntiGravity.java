/*
 * Switches the player into regular anti-gravity for the powerup's run. On the way out it launches
 * them with a jump and a light blue star trail.
 */
package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;

import org.cocos2d.types.CCColorF;

public class PUAntiGravity extends Powerup {
    // Enable the powerup
    public void enablePowerup(Player p)
    {
        p.enableAntiGravityRegular();

        game.setPowerupUI("powericon_gravboot-regular.png");
        game.usedPowerup = true;
        super.enablePowerup(p);
    }

    // Disable the powerup
    public void disablePowerup()
    {
        // 1150 is the weakest launch of the four anti-gravity tiers: 1150, 1350, 1550 and 1750.
        player.jumpWithStrength(1150.0f, this);
        player.enableStarTrailWithColor(new CCColorF(0.28f, 0.82f, 1.0f, 1.0f));
        player.disableAntiGravityRegular();
        AchievementManager.getInstance().unlock(44);
        super.disablePowerup();
    }
}
