/*
 * Sets up a 0.3-second omnidirectional burst of 50 particles by default, built through node() or
 * node(count). Unlike the other effects here, it sets no texture, position variance or gravity,
 * and emissionRate is given directly instead of being worked out from the particle count.
 */
package com.miromex.particles;

import org.cocos2d.particlesystem.ParticleSystem;

public class ParticleJumpBootsExplode extends ParticleSystem {

    public static ParticleJumpBootsExplode node() {
        return new ParticleJumpBootsExplode();
    }

    public static ParticleJumpBootsExplode node(int particleCount) {
        return new ParticleJumpBootsExplode(particleCount);
    }

    protected ParticleJumpBootsExplode() {
        this(50);
    }

    protected ParticleJumpBootsExplode(int particleCount) {
        super(particleCount);
        // duration
        duration = 0.3f;
        //Angle
        angle = 90;
        // 90 plus or minus 180 degrees covers -90 to 270, a full circle.
        angleVar = 180;
        //Physics
        speed = 950.0f;
        speedVar = 50.0f;
        //Life State
        setLife(0.3f);
        // Every particle lives exactly 0.3, the same as the emitter duration.
        lifeVar =0.0f;
        //Size
        startSize = 2.0f;
        // Particles shrink from 2 to nothing.
        endSize = 0.0f;
        emissionRate = -1;

        // color of particles
        startColor.r = 1.0f; startColor.g = 1.0f; startColor.b = 1.0f; startColor.a = 1.0f;
        startColorVar.r = 0.0f; startColorVar.g = 0.0f; startColorVar.b = 0.0f; startColorVar.a = 0.0f;
        endColor.r = 1.0f; endColor.g = 1.0f; endColor.b = 1.0f; endColor.a = 1.0f;
        endColorVar.r = 0.0f; endColorVar.g = 0.0f; endColorVar.b = 0.0f; endColorVar.a = 0.0f;

        positionType_ = 2;
        active = false;

    }
}
