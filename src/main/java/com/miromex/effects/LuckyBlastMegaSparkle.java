/*
 * Sets up the mega lucky-blast sparkle pool. After the base init it names the first frame, builds
 * an animation at 0.1 seconds per frame and pre-fills 32 hidden sparkles, each paired with its own
 * Animate in matching order.
 */
package com.miromex.effects;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

public class LuckyBlastMegaSparkle extends Effect {
	public void initWithGameLayer(GameLayer g) {
		super.initWithGameLayer(g);
		startFrameName = "lb-particle-mega-01.png";
		animation = new AtlasAnimation("lucky blast mega sparkle animation", 0.1f);
		// Loads frames 01 to 03; a missing frame is skipped, which leaves a shorter animation.
		for (int y = 1; y < 4; y++) {
			AtlasSprite frame = AtlasLoader.getImage("lb-particle-mega-0" + y + ".png");
			if (frame != null) animation.addFrame(frame.getTextureRect());
		}
		for (int i = 0; i < 32; i++) {
			AtlasSprite sparkle = AtlasLoader.getImage(startFrameName);
			sparkle = AtlasSprite.sprite(sparkle.getTextureRect(), spriteManager);
			spriteManager.addChild(sparkle);
			sparkle.setVisible(false);
			availableSprites.add(sparkle);
			availableAnims.add(Animate.action(animation, false, false));
		}
	}
}
