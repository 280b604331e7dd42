package com.miromex.particles;

import org.cocos2d.nodes.TextureManager;
import org.cocos2d.particlesystem.ParticleSystem;
import org.cocos2d.types.CCPoint;

/**
 * Endless sparkle falling from the umbrella's shine, created inactive. Like ParticleBalloon, but
 * it runs until stopped and takes its colour (0-255 per channel) from the umbrella's tier.
 */
public class ParticleUmbrella extends ParticleSystem {

    public static ParticleUmbrella node() {
        return new ParticleUmbrella();
    }

    public static ParticleUmbrella node(int particleCount, int r, int g, int b) {
        return new ParticleUmbrella(particleCount, r, g, b);
    }

    protected ParticleUmbrella() {
        this(60, 255, 255, 255);
    }

    protected ParticleUmbrella(int particleCount, int r, int g, int b) {
        super(particleCount);
        // duration
        duration = -1; //Forever
        //Geometry
        posVar = CCPoint.ccp(24.0f, 8.0f); //MAX - MIN - Random Range
        //Angle
        angle = -90;
        angleVar = 20;
        //Physics
        gravity.y = -25.0f;
        speed = 300.0f;
        speedVar = 50.0f;
        //Life State
        setLife(0.5f);
        lifeVar = 0.0f;
        //Size
        startSize = 2.0f;
        endSize = 0.1f;
        // 60 / 0.5 s = 120 particles per second. This relies on setLife having run first.
        emissionRate = totalParticles/life;
        //Texture
        texture = TextureManager.sharedTextureManager().addImage("Effects/balloon-particle.png");
        blendAdditive = true;

        // color of particles
        startColor.r = r / 255.0f; startColor.g = g / 255.0f; startColor.b = b / 255.0f; startColor.a = 1.0f;
        startColorVar.r = 0.0f; startColorVar.g = 0.0f; startColorVar.b = 0.0f; startColorVar.a = 0.0f;
        endColor.r = r / 255.0f; endColor.g = g / 255.0f; endColor.b = b / 255.0f; endColor.a = 1.0f;
        endColorVar.r = 0.0f; endColorVar.g = 0.0f; endColorVar.b = 0.0f; endColorVar.a = 0.0f;

        positionType_ = 2;
        active = false;
    }
}
