package com.miromex.particles;

import org.cocos2d.nodes.TextureManager;
import org.cocos2d.particlesystem.ParticleSystem;
import org.cocos2d.types.CCPoint;

/**
 * Endless straight-down stream for the turbo boots, created inactive. Like ParticleJumpBootsSuper,
 * with fewer particles for the lower tier.
 */
public class ParticleJumpBootsTurbo extends ParticleSystem {

    public static ParticleJumpBootsTurbo node() {
        return new ParticleJumpBootsTurbo();
    }

    protected ParticleJumpBootsTurbo() {
        this(25);
    }

    protected ParticleJumpBootsTurbo(int particleCount) {
        super(particleCount);
        // duration
        duration = -1; //Forever
        //Geometry
        posVar = CCPoint.ccp(12.0f, 12.0f); //MAX - MIN - Random Range
        //Angle
        angle = -90;
        angleVar = 0;
        //Physics
        speed = 2000.0f;
        speedVar = 0.0f;
        //Life State
        setLife(0.5f);
        lifeVar = 0.0f;
        //Size
        startSize = 2.0f;
        endSize = 0.0f;
        // 25 / 0.5 s = 50 particles per second. This relies on setLife having run first.
        emissionRate = totalParticles/life;
        //Texture
        texture = TextureManager.sharedTextureManager().addImage("Effects/powerup-jump-part-turbo.png");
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
