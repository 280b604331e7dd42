// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.particlesystem;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.opengl.Texture2D;
import org.cocos2d.types.CCColorF;
import org.cocos2d.types.CCPoint;

/**
 * An emitter known by its settings and whether it is active; no particles are simulated. The game
 * calls update(dt) itself; a system with a duration (not -1) stops once that time has passed.
 */
public class ParticleSystem extends CocosNode {
    public float duration = -1;
    public float angle, angleVar, speed, speedVar, life, lifeVar, startSize, endSize, emissionRate;
    public float tangentialAccel, tangentialAccelVar, radialAccel, radialAccelVar;
    public int totalParticles;
    public CCPoint posVar = CCPoint.zero();
    public CCPoint gravity = CCPoint.zero();
    public CCColorF startColor = new CCColorF(), startColorVar = new CCColorF();
    public CCColorF endColor = new CCColorF(), endColorVar = new CCColorF();
    public Texture2D texture;
    public boolean blendAdditive;
    public int positionType_;
    public boolean active = true;
    private float elapsed;

    protected ParticleSystem(int numberOfParticles) {
        totalParticles = numberOfParticles;
    }

    public void setLife(float life) {
        this.life = life;
    }

    public void setDuration(float duration) {
        this.duration = duration;
    }

    public void setGravity(CCPoint gravity) {
        this.gravity.set(gravity);
    }

    public void resetSystem() {
        // The engine's reset also clears live particles, whereas here only the flag and the timer
        // change.
        active = true;
        elapsed = 0;
    }

    public void stopSystem() {
        active = false;
    }

    public boolean getActive() {
        return active;
    }

    public void update(float dt) {
        if (!active) return;
        elapsed += dt;
        if (duration != -1 && elapsed > duration) stopSystem();
    }
}
