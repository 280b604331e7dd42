/*
 * Awards one save star instead of setting a powerup, shows the updated total, bounces the player
 * and advances spacing, then runs the base pickup steps.
 */
package com.miromex.collectable.powerups;

import com.miromex.PlayerSettings;
import com.miromex.gameplay.objects.Player;

public class SaveStar extends PowerupCollectable {
	public void collectPowerup(Player p) {
		PlayerSettings.sharedInstance().awardSaveStars(1);
		gameLayer.game.uiLayer.setStars(PlayerSettings.sharedInstance().saveStars);
		gameLayer.player.jumpWithStrength(750, this);
		gameLayer.incCollectableDistanceY();
		super.collectPowerup(p);
	}
}
