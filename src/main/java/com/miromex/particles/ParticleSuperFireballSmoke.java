/*
 * Reuses the fireball smoke emitter with 55 particles. Speed and start size are overridden after
 * the parent constructor, each a little above the paired flame's.
 */
package com.miromex.particles;

import com.miromex.GetActivity;

/**
 * Endless smoke trail of the super fireball, paired with its flame, created inactive: the fireball's
 * smoke with more and larger, faster particles for the faster flight.
 */
public class ParticleSuperFireballSmoke extends ParticleFireballSmoke {

    public static ParticleSuperFireballSmoke node() {
        return new ParticleSuperFireballSmoke();
    }

    protected ParticleSuperFireballSmoke() {
        super(55);
        speed = 2300.0f;
        // m_bNormal picks 1.75; otherwise 2.5 is used.
        startSize = GetActivity.m_bNormal ? 1.75f:2.5f;
    }
}
