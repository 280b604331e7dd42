/*
 * Sets up an endless smoke stream of 64 particles by default, built through node() or node(count).
 * It has a fixed speed, short and varied lifetimes, and shrinking particles drawn with normal
 * blending; it starts inactive.
 */
package com.miromex.particles;

import org.cocos2d.nodes.TextureManager;
import org.cocos2d.particlesystem.ParticleSystem;
import org.cocos2d.types.CCPoint;

public class ParticleJumpBootsMegaSmoke extends ParticleSystem {

    public static ParticleJumpBootsMegaSmoke node() {
        return new ParticleJumpBootsMegaSmoke();
    }

    public static ParticleJumpBootsMegaSmoke node(int particleCount) {
        return new ParticleJumpBootsMegaSmoke(particleCount);
    }

    protected ParticleJumpBootsMegaSmoke() {
        this(64);
    }

    protected ParticleJumpBootsMegaSmoke(int particleCount) {
        super(particleCount);
        // duration
        duration = -1; //Forever
        //Geometry
        posVar = CCPoint.ccp(16.0f, 16.0f); //MAX - MIN - Random Range
        //Angle
        angle = -90;
        //Physics
        speed = 2000.0f;
        // No speed variance; the spread comes from position and lifetime variance only.
        speedVar = 0.0f;
        //Life State
        setLife(0.25f);
        // Lifetimes vary by 0.1 around 0.25.
        lifeVar = 0.1f;
        //Size
        startSize = 2.5f;
        endSize = 0.0f;
        // Default 64 particles over a 0.25 lifetime gives 256 per second.
        emissionRate = totalParticles/life;
        //Texture
        texture = TextureManager.sharedTextureManager().addImage("Effects/powerup-jump-smoke-mega.png");
        blendAdditive = false;

        // color of particles
        startColor.r = 1.0f; startColor.g = 1.0f; startColor.b = 1.0f; startColor.a = 1.0f;
        startColorVar.r = 0.0f; startColorVar.g = 0.0f; startColorVar.b = 0.0f; startColorVar.a = 0.0f;
        endColor.r = 1.0f; endColor.g = 1.0f; endColor.b = 1.0f; endColor.a = 1.0f;
        endColorVar.r = 0.0f; endColorVar.g = 0.0f; endColorVar.b = 0.0f; endColorVar.a = 0.0f;

        positionType_ = 2;
        active = false;

    }
}
