/*
 * Puts the player in super anti-gravity and, on exit, launches them at strength 1550 with a
 * magenta star trail before the mode is switched off.
 */
package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AchievementManager;

import org.cocos2d.types.CCColorF;

public class PUAntiGravitySuper extends Powerup {
    // Enable the powerup

    public void enablePowerup(Player p)
    {
        p.enableAntiGravitySuper();

        game.setPowerupUI("powericon_gravboot-super.png");
        game.usedPowerup = true;
        super.enablePowerup(p);
    }

    // Disable the powerup
    public void disablePowerup()
    {
        // The jump is issued before disableAntiGravitySuper, the same order the other tiers use.
        player.jumpWithStrength(1550.0f, this);
        player.enableStarTrailWithColor(new CCColorF(1.0f, 0.0f, 1.0f, 1.0f));
        player.disableAntiGravitySuper();
        AchievementManager.getInstance().unlock(44);
        super.disablePowerup();
    }
}
