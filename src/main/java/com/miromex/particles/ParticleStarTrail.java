package com.miromex.particles;

import org.cocos2d.nodes.TextureManager;
import org.cocos2d.particlesystem.ParticleSystem;
import org.cocos2d.types.CCPoint;

/**
 * Endless trail behind a star boost, created inactive. Like ParticleBalloon, but it runs until
 * stopped; Player sets its colours, gravity and (for anti-gravity) its duration.
 */
public class ParticleStarTrail extends ParticleSystem {

    public static ParticleStarTrail node(int particleCount) {
        return new ParticleStarTrail(particleCount);
    }

    protected ParticleStarTrail(int particleCount) {
        super(particleCount);
        // duration
        duration = -1; //Forever
        //Geometry
        posVar = CCPoint.ccp(12.0f, 12.0f); //MAX - MIN - Random Range
        //Angle
        angle = -90;
        angleVar = 15;
        //Physics
        gravity.y = -25.0f;
        speed = 500.0f;
        speedVar = 50.0f;
        //Life State
        setLife(0.5f);
        lifeVar = 0.0f;
        //Size
        startSize = 2.0f;
        endSize = 0.1f;
        // This relies on setLife having run first.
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
