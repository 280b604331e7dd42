/*
 * A base for harmful collectables. It sets nManager to 2 before the parent init runs and turns off
 * magnet pull; when jump boots explode, it awards its score, plays the poof effect and disables
 * itself.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;

public class BadCollectable extends CoinCollectable {
	public void initWithCollectableManager(CollectableManager c, GameLayer g,
			String frameName) {
		nManager = 2;
		super.initWithCollectableManager(c, g, frameName);
		affectedByMagnet = false;
	}

	public void jumpBootsExplode(Player player)
	{
		player.addToScore(scoreValue);
		gameLayer.poof.playAtPosition(sprite.position_);
		disableCollectable();
	}
}
