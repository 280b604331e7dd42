/*
 * Reuses the fireball flame emitter with 55 particles. Speed and start size are overridden after
 * the parent constructor runs, so these values win.
 */
package com.miromex.particles;

import com.miromex.GetActivity;

/**
 * Endless flame trail of the super fireball, created inactive: the fireball's flame with more and
 * larger, faster particles for the faster flight.
 */
public class ParticleSuperFireballFlame extends ParticleFireballFlame {

    public static ParticleSuperFireballFlame node() {
        return new ParticleSuperFireballFlame();
    }

    protected ParticleSuperFireballFlame() {
        super(55);
        speed = 2200.0f;
        // m_bNormal picks 1.75; otherwise 2.25 is used.
        startSize = GetActivity.m_bNormal ? 1.75f:2.25f;
    }
}
