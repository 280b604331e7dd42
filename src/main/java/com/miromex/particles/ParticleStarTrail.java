/*
 * Wraps the balloon emitter with a particle count the caller chooses, and changes only its
 * duration so it emits until stopped.
 */
package com.miromex.particles;

/**
 * Endless trail behind a star boost, created inactive: the balloon's particles, but it runs until
 * stopped; Player sets its colours, gravity and (for anti-gravity) its duration.
 */
public class ParticleStarTrail extends ParticleBalloon {

    public static ParticleStarTrail node(int particleCount) {
        return new ParticleStarTrail(particleCount);
    }

    protected ParticleStarTrail(int particleCount) {
        super(particleCount);
        // This overrides the parent's duration after its constructor; a caller may still set
        // another afterwards.
        duration = -1; //Forever
    }
}
