// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CocosNode;

/**
 * An action run by a node. The node calls start when it runs it, step each frame, and stop when it
 * ends or is stopped.
 */
public class Action implements Cloneable {
    protected CocosNode target;
    protected boolean paused;
    /** Bumped by start and stop, so an action can tell that a callback stopped or restarted it. */
    protected int runs;
    private int tag;

    public void start(CocosNode target) {
        this.target = target;
        runs++;
    }

    public void stop() {
        target = null;
        runs++;
    }

    public void step(float dt) {
    }

    public boolean isDone() {
        return true;
    }

    public CocosNode getTarget() {
        return target;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    /** Freezes (true) or unfreezes (false) this action. */
    public void isPaused(boolean paused) {
        this.paused = paused;
    }
}
