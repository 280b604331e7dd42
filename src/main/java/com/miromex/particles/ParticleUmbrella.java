/*
 * Reshapes the balloon emitter after its constructor: it runs without end, spreads wider (24 by
 * 8), has a 20-degree angle spread and a speed of 300, and takes one fixed tint.
 */
package com.miromex.particles;

import org.cocos2d.types.CCPoint;

/**
 * Endless sparkle falling from the umbrella's shine, created inactive: the balloon's particles,
 * spread wider and slower, running until stopped, in the umbrella tier's colour (0-255 a channel).
 */
public class ParticleUmbrella extends ParticleBalloon {

    public static ParticleUmbrella node() {
        // The default is 60 particles in white, 255 in each channel.
        return new ParticleUmbrella(60, 255, 255, 255);
    }

    public static ParticleUmbrella node(int particleCount, int r, int g, int b) {
        return new ParticleUmbrella(particleCount, r, g, b);
    }

    protected ParticleUmbrella(int particleCount, int r, int g, int b) {
        super(particleCount);
        duration = -1; //Forever
        posVar = CCPoint.ccp(24.0f, 8.0f);
        angleVar = 20;
        speed = 300.0f;
        // Channels come in as 0-255 and are divided by 255.0f into the 0-1 floats the colours
        // hold, so 128 gives about 0.502. Start and end are equal, so a particle keeps its tint
        // for its whole life.
        startColor.r = endColor.r = r / 255.0f;
        startColor.g = endColor.g = g / 255.0f;
        startColor.b = endColor.b = b / 255.0f;
    }
}
