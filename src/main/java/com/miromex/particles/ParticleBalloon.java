/*
 * Sets up a short, textured particle burst of 60 particles by default, created through node() or
 * node(count). It emits for half a second, is pulled by a slight negative gravity along y, and
 * starts inactive.
 */
package com.miromex.particles;

import org.cocos2d.nodes.TextureManager;
import org.cocos2d.particlesystem.ParticleSystem;
import org.cocos2d.types.CCPoint;

public class ParticleBalloon extends ParticleSystem {

    public static ParticleBalloon node() {
        return new ParticleBalloon();
    }

    public static ParticleBalloon node(int particleCount) {
        return new ParticleBalloon(particleCount);
    }

    protected ParticleBalloon() {
        this(60);
    }

    protected ParticleBalloon(int particleCount) {
        super(particleCount);
        // duration
        duration = 0.5f;
        //Geometry
        posVar = CCPoint.ccp(12.0f, 12.0f); //MAX - MIN - Random Range
        //Angle
        angle = -90;
        // Emission angles spread from -105 to -75 degrees.
        angleVar = 15;
        //Physics
        gravity.y = -25.0f;
        tangentialAccel = 0;
        tangentialAccelVar = 1.0f;
        radialAccel = 0.0f;
        radialAccelVar = 1.0f;
        speed = 500.0f;
        speedVar = 50.0f;
        //Life State
        setLife(0.5f);
        lifeVar =0.0f;
        //Size
        startSize = 2.0f;
        endSize = 0.1f;
        // Worked out after setLife; with the default 60 particles and a 0.5 lifetime this gives
        // 120 particles per second.
        emissionRate = totalParticles/life;
        //Texture
        texture = TextureManager.sharedTextureManager().addImage("Effects/balloon-particle.png");
        blendAdditive = true;

        // color of particles
        startColor.r = 1.0f; startColor.g = 1.0f; startColor.b = 1.0f; startColor.a = 1.0f;
        startColorVar.r = 0.0f; startColorVar.g = 0.0f; startColorVar.b = 0.0f; startColorVar.a = 0.0f;
        endColor.r = 1.0f; endColor.g = 1.0f; endColor.b = 1.0f; endColor.a = 1.0f;
        endColorVar.r = 0.0f; endColorVar.g = 0.0f; endColorVar.b = 0.0f; endColorVar.a = 0.0f;

        positionType_ = 2;
        active = false;
    }
}
