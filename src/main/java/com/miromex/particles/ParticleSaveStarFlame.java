/*
 * Reuses the fireball flame emitter with 60 particles. Speed and start size are overridden after
 * the parent constructor, so these values are the ones kept.
 */
package com.miromex.particles;

import com.miromex.GetActivity;

/**
 * Endless flame trail of the save star flight, created inactive: the fireball's flame sized for
 * the fastest flight.
 */
public class ParticleSaveStarFlame extends ParticleFireballFlame {

    public static ParticleSaveStarFlame node() {
        return new ParticleSaveStarFlame();
    }

    protected ParticleSaveStarFlame() {
        super(60);
        speed = 2500.0f;
        // m_bNormal picks the smaller start size, 2.0 against 2.5.
        startSize = GetActivity.m_bNormal ? 2.0f:2.5f;
    }
}
