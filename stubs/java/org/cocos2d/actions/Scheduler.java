// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.actions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.cocos2d.nodes.CocosNode;

/**
 * Calls timers' selectors from the Director's frames. A timer whose target is a node that is not
 * running (not in the running scene, or between onExit and onEnter) waits.
 */
public class Scheduler {
    /** Calls the target's public selector(float dt) every interval seconds (0: every frame). */
    public static class Timer {
        final Object target;
        final String selector;
        private final float interval;
        private float elapsed;

        public Timer(Object target, String selector, float interval) {
            this.target = target;
            this.selector = selector;
            this.interval = interval;
        }

        void fire(float dt) {
            elapsed += dt;
            if (elapsed < interval) return;
            float t = elapsed;
            elapsed = 0;
            perform(target, selector, new Class<?>[] {float.class}, t);
        }
    }

    /** Calls the target's public method named by the selector, rethrowing what it throws. */
    public static void perform(Object target, String selector, Class<?>[] types, Object... args) {
        try {
            Method m = target.getClass().getMethod(selector, types);
            m.setAccessible(true);
            m.invoke(target, args);
        } catch (InvocationTargetException e) {
            if (e.getCause() instanceof RuntimeException) throw (RuntimeException) e.getCause();
            if (e.getCause() instanceof Error) throw (Error) e.getCause();
            throw new RuntimeException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(target.getClass().getName() + "." + selector, e);
        }
    }

    private static Scheduler instance;
    private final ArrayList<Timer> timers = new ArrayList<>();
    private float timeScale = 1;

    public static Scheduler sharedScheduler() {
        if (instance == null) instance = new Scheduler();
        return instance;
    }

    public void schedule(Timer timer) {
        if (!timers.contains(timer)) timers.add(timer);
    }

    public void unschedule(Timer timer) {
        timers.remove(timer);
    }

    /** Removes every timer of the target, node-level selectors included. */
    public void unschedulerAll(Object target) {
        for (int i = timers.size() - 1; i >= 0; i--) {
            if (timers.get(i).target == target) timers.remove(i);
        }
    }

    public void setTimeScale(float timeScale) {
        this.timeScale = timeScale;
    }

    /** One frame: fires the timers that are due and returns dt scaled by the time scale. */
    public float tick(float dt) {
        // Returning dt is this stub's own; cocos2d's tick returns nothing.
        dt *= timeScale;
        for (Timer t : new ArrayList<>(timers)) {
            if (!timers.contains(t)) continue;
            if (t.target instanceof CocosNode && !((CocosNode) t.target).isRunning()) continue;
            t.fire(dt);
        }
        return dt;
    }
}
