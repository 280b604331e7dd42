/*
 * Reuses the fireball smoke emitter with 60 particles. It then overrides speed and start size, one
 * step faster and larger than the paired flame.
 */
package com.miromex.particles;

import com.miromex.GetActivity;

/**
 * Endless smoke trail of the save star flight, paired with its flame, created inactive: the
 * fireball's smoke sized for the fastest flight.
 */
public class ParticleSaveStarSmoke extends ParticleFireballSmoke {

    public static ParticleSaveStarSmoke node() {
        return new ParticleSaveStarSmoke();
    }

    protected ParticleSaveStarSmoke() {
        super(60);
        speed = 2600.0f;
        // m_bNormal picks 2.0; otherwise 2.75 is used.
        startSize = GetActivity.m_bNormal ? 2.0f:2.75f;
    }
}
