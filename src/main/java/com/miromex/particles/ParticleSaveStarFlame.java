package com.miromex.particles;

import com.miromex.GetActivity;

import org.cocos2d.nodes.TextureManager;
import org.cocos2d.particlesystem.ParticleSystem;
import org.cocos2d.types.CCPoint;

/**
 * Endless flame trail of the save star flight, created inactive. Like ParticleFireballFlame,
 * sized for the fastest flight.
 */
public class ParticleSaveStarFlame extends ParticleSystem {

    public static ParticleSaveStarFlame node() {
        return new ParticleSaveStarFlame();
    }

    protected ParticleSaveStarFlame() {
        this(60);
    }

    protected ParticleSaveStarFlame(int particleCount) {
        super(particleCount);
        // duration
        duration = -1; //Forever
        //Geometry
        posVar = CCPoint.ccp(16.0f, 16.0f); //MAX - MIN - Random Range
        //Angle
        angle = -90;
        //Physics
        speed = 2500.0f;
        speedVar = 200.0f;
        //Life State
        setLife(0.25f);
        lifeVar = 0.1f;
        //Size
        startSize = GetActivity.m_bNormal ? 2.0f:2.5f;
        endSize = 0.5f;
        // This relies on setLife having run first.
        emissionRate = totalParticles/life;
        //Texture
        texture = TextureManager.sharedTextureManager().addImage("Effects/firesprite_64.png");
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
