/*
 * Builds the turbo boots' stream from the super boots' emitter by giving it 25 particles and then
 * swapping in the turbo texture.
 */
package com.miromex.particles;

import org.cocos2d.nodes.TextureManager;

/**
 * Endless straight-down stream for the turbo boots, created inactive: the super boots' stream with
 * fewer particles for the lower tier.
 */
public class ParticleJumpBootsTurbo extends ParticleJumpBootsSuper {

    public static ParticleJumpBootsTurbo node() {
        return new ParticleJumpBootsTurbo();
    }

    protected ParticleJumpBootsTurbo() {
        super(25);
        // This is set after the parent constructor has run, so this texture is the one left in
        // place.
        texture = TextureManager.sharedTextureManager().addImage("Effects/powerup-jump-part-turbo.png");
    }
}
