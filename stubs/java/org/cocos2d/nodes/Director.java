// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.nodes;

import java.util.ArrayList;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import org.cocos2d.actions.Scheduler;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCSize;

/**
 * Runs the frames on the main looper at the animation interval. Each frame (unless paused): the
 * RunOnGLThread queue, the scheduler's timers, the running scene's actions, then the running
 * scene's tick(dt). The screen is the 480x800 portrait layout, y up.
 */
public class Director {
    private static final float WIDTH = 480, HEIGHT = 800;
    private static final Director instance = new Director();

    public boolean isLowMemoryDevice;

    private View view;
    private Handler handler;
    private double interval = 1 / 60.0;
    private boolean paused, looping;
    private long lastFrame;
    private Scene runningScene;
    private final ArrayList<Runnable> queue = new ArrayList<>();

    private final Runnable frame = new Runnable() {
        public void run() {
            if (!looping) return;
            long now = SystemClock.uptimeMillis();
            float dt = (now - lastFrame) / 1000f;
            lastFrame = now;
            mainLoop(dt);
            if (looping) handler.postDelayed(this, frameMillis());
        }
    };

    public static Director sharedDirector() {
        return instance;
    }

    private long frameMillis() {
        return Math.max(1, Math.round(interval * 1000));
    }

    private void mainLoop(float dt) {
        ArrayList<Runnable> work;
        synchronized (queue) {
            work = new ArrayList<>(queue);
            queue.clear();
        }
        for (Runnable r : work) r.run();
        dt = Scheduler.sharedScheduler().tick(dt);
        if (runningScene == null) return;
        for (CocosNode n : drawOrder()) n.stepActions(dt);
        if (runningScene != null) runningScene.tick(dt);
    }

    /** The running scene's nodes in drawing order (front last). */
    public ArrayList<CocosNode> drawOrder() {
        ArrayList<CocosNode> nodes = new ArrayList<>();
        if (runningScene != null) runningScene.drawOrder(nodes);
        return nodes;
    }

    /** Keeps the view (its Context serves assets and sensors) and starts the frames. */
    public void attachInView(View view) {
        this.view = view;
        if (handler != null) handler.removeCallbacks(frame);
        handler = new Handler(Looper.getMainLooper());
        paused = false;
        looping = false;
        startFrames();
    }

    /** The attached view's Context (assets, sensors); null before attachInView. */
    public Context context() {
        return view == null ? null : view.getContext();
    }

    private void startFrames() {
        if (looping || handler == null || paused) return;
        looping = true;
        lastFrame = SystemClock.uptimeMillis();
        handler.postDelayed(frame, frameMillis());
    }

    private void stopFrames() {
        looping = false;
        if (handler != null) handler.removeCallbacks(frame);
    }

    /**
     * Empty here, whereas the engine's Director turns its coordinate system to landscape.
     */
    public void setLandscape(boolean landscape) {
    }

    /**
     * Empty here, whereas the engine draws a frame-rate counter when this is on.
     */
    public void setDisplayFPS(boolean display) {
    }

    public void setAnimationInterval(double interval) {
        this.interval = interval;
    }

    public void changeInputLag(long millis) {
    }

    public void turnOffGLViewBackground() {
    }

    /** Runs r now when on the main thread, else at the start of the next frame. */
    public void RunOnGLThread(Runnable r) {
        // The engine queues r onto its GL render thread, but this stub has no such thread, so a
        // caller already on the main thread runs r at once.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            synchronized (queue) {
                queue.add(r);
            }
        }
    }

    public CCSize winSize() {
        // A fixed size here, whereas the engine reports the size of its GL surface.
        return new CCSize(WIDTH, HEIGHT);
    }

    /** View pixels to the 480x800 layout with y up; a fresh point. */
    public CCPoint convertToGL(float x, float y) {
        float w = view == null ? 0 : view.getWidth(), h = view == null ? 0 : view.getHeight();
        if (w <= 0 || h <= 0) {
            w = WIDTH;
            h = HEIGHT;
        }
        return CCPoint.ccp(x * WIDTH / w, HEIGHT - y * HEIGHT / h);
    }

    public CCPoint convertCoordinate(float x, float y) {
        return convertToGL(x, y);
    }

    /** The first scene: like replaceScene with nothing running. */
    public void runWithScene(Scene scene) {
        replaceScene(scene);
    }

    /** The old scene gets onExit, the new one onEnter; runningScene() is the new one at once. */
    public void replaceScene(Scene scene) {
        Scene old = runningScene;
        if (old == scene) return;
        if (old != null) old.onExit();
        runningScene = scene;
        scene.onEnter();
    }

    public Scene runningScene() {
        return runningScene;
    }

    public void pause() {
        paused = true;
        stopFrames();
    }

    public void resume() {
        paused = false;
        startFrames();
    }

    public void end() {
        stopFrames();
        if (runningScene != null) runningScene.onExit();
        runningScene = null;
    }
}
