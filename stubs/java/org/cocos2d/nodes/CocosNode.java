// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.HashMap;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.actions.Scheduler;
import org.cocos2d.actions.base.Action;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCSize;

/**
 * A node of the scene tree. Children are kept ordered by z, then by insertion. A node is running
 * between onEnter and onExit; the Director steps the actions of the running scene's nodes, and
 * node selectors fire only while their node runs.
 */
public class CocosNode {
    /** Written by the game as a global "skip drawing" switch; nothing is drawn anyway. */
    public static boolean bDrawThings = true;

    public CCPoint position_ = CCPoint.zero();
    public CCSize contentSize_ = new CCSize(0, 0);
    public boolean visible_ = true;
    protected ArrayList<CocosNode> children;
    protected float scaleX_ = 1, scaleY_ = 1;

    private CocosNode parent;
    private int zOrder;
    private float anchorX, anchorY, rotation;
    private boolean relativeAnchorPoint = true, running;
    private final ArrayList<Action> actions = new ArrayList<>();
    private final HashMap<String, Scheduler.Timer> selectors = new HashMap<>();

    public CocosNode() {
    }

    /** Calls the node's own shutdown(); does nothing for null. */
    public static void shutdownObject(CocosNode node) {
        if (node != null) node.shutdown();
    }

    /** Stops this node's and its descendants' actions and selectors. Safe to call again. */
    public void shutdown() {
        cleanup();
    }

    // ---- tree

    public void addChild(CocosNode child) {
        addChild(child, child.zOrder);
    }

    /** A child that has a parent is moved here; on a running parent it gets onEnter. */
    public void addChild(CocosNode child, int z) {
        if (child.parent != null) child.parent.removeChild(child, false);
        if (children == null) children = new ArrayList<>();
        child.zOrder = z;
        child.parent = this;
        insert(child);
        if (running) child.onEnter();
    }

    private void insert(CocosNode child) {
        int i = 0;
        while (i < children.size() && children.get(i).zOrder <= child.zOrder) i++;
        children.add(i, child);
    }

    /** On a running parent the child gets onExit; cleanup also stops its actions and selectors. */
    public void removeChild(CocosNode child, boolean cleanup) {
        if (child == null || child.parent != this) return;
        children.remove(child);
        if (running) child.onExit();
        if (cleanup) child.cleanup();
        child.parent = null;
    }

    public void removeAllChildren(boolean cleanup) {
        if (children == null) return;
        for (CocosNode c : new ArrayList<>(children)) removeChild(c, cleanup);
    }

    public void reorderChild(CocosNode child, int z) {
        if (child.parent != this) return;
        children.remove(child);
        child.zOrder = z;
        insert(child);
    }

    public CocosNode getParent() {
        return parent;
    }

    public void setZOrder(int z) {
        zOrder = z;
    }

    public int getZOrder() {
        return zOrder;
    }

    /** Adds this subtree to out in drawing order (z < 0 children, the node, the other children). */
    void drawOrder(ArrayList<CocosNode> out) {
        int i = 0;
        for (; children != null && i < children.size() && children.get(i).zOrder < 0; i++) children.get(i).drawOrder(out);
        out.add(this);
        for (; children != null && i < children.size(); i++) children.get(i).drawOrder(out);
    }

    // ---- lifecycle

    public void onEnter() {
        running = true;
        if (children != null) for (CocosNode c : new ArrayList<>(children)) c.onEnter();
    }

    public void onExit() {
        if (children != null) for (CocosNode c : new ArrayList<>(children)) c.onExit();
        running = false;
    }

    public boolean isRunning() {
        return running;
    }

    /** Stops the actions and selectors of this node and its descendants. */
    public void cleanup() {
        stopAllActions();
        for (Scheduler.Timer t : selectors.values()) Scheduler.sharedScheduler().unschedule(t);
        selectors.clear();
        Scheduler.sharedScheduler().unschedulerAll(this);
        if (children != null) for (CocosNode c : new ArrayList<>(children)) c.cleanup();
    }

    public void draw(GL10 gl) {
    }

    // ---- geometry

    public void setPosition(float x, float y) {
        position_.x = x;
        position_.y = y;
    }

    /** Copies the values, so two nodes never share a point. */
    public void setPosition(CCPoint p) {
        setPosition(p.x, p.y);
    }

    /** A fresh copy of position_. */
    public CCPoint getPosition() {
        return CCPoint.ccp(position_.x, position_.y);
    }

    public float getPositionX() {
        return position_.x;
    }

    public float getPositionY() {
        return position_.y;
    }

    public void setScale(float s) {
        scaleX_ = scaleY_ = s;
    }

    public float scale() {
        return scaleX_;
    }

    public void setScaleX(float s) {
        scaleX_ = s;
    }

    public void setScaleY(float s) {
        scaleY_ = s;
    }

    public float getScaleX() {
        return scaleX_;
    }

    public float getScaleY() {
        return scaleY_;
    }

    public void setRotation(float r) {
        rotation = r;
    }

    public float getRotation() {
        return rotation;
    }

    public void setAnchorPoint(float x, float y) {
        anchorX = x;
        anchorY = y;
    }

    /** The anchor in points (anchor x content width). */
    public float getAnchorPointX() {
        return anchorX * contentSize_.width;
    }

    public float getAnchorPointY() {
        return anchorY * contentSize_.height;
    }

    public void setRelativeAnchorPoint(boolean b) {
        relativeAnchorPoint = b;
    }

    public void setContentSize(float w, float h) {
        contentSize_.width = w;
        contentSize_.height = h;
    }

    public float getWidth() {
        return contentSize_.width;
    }

    public float getHeight() {
        return contentSize_.height;
    }

    /** Maps a point of the scene (480x800, y up) into this node's space, through its parents. */
    public CCPoint convertToNodeSpace(float x, float y) {
        CCPoint p = parent == null ? CCPoint.ccp(x, y) : parent.convertToNodeSpace(x, y);
        float ax = getAnchorPointX(), ay = getAnchorPointY();
        p.x -= position_.x + (relativeAnchorPoint ? 0 : ax);
        p.y -= position_.y + (relativeAnchorPoint ? 0 : ay);
        p.set(p.x / scaleX_ + ax, p.y / scaleY_ + ay);
        return p;
    }

    // ---- visibility

    public void setVisible(boolean v) {
        visible_ = v;
    }

    public boolean isVisible() {
        return visible_;
    }

    /** A CallFunc target: hides the node. */
    public void setInvisible() {
        setVisible(false);
    }

    // ---- actions

    /** Starts the action on this node (restarting it if it ran already). */
    public Action runAction(Action action) {
        CocosNode old = action.getTarget();
        if (old != null) {
            old.actions.remove(action);
            action.stop();
        }
        action.start(this);
        actions.add(action);
        return action;
    }

    public void stopAction(Action action) {
        if (actions.remove(action)) action.stop();
    }

    public void stopAction(int tag) {
        for (Action a : actions) {
            if (a.getTag() == tag) {
                stopAction(a);
                return;
            }
        }
    }

    public void stopAllActions() {
        ArrayList<Action> all = new ArrayList<>(actions);
        actions.clear();
        for (Action a : all) a.stop();
    }

    /** One frame of this node's actions; callbacks may change anything meanwhile. */
    void stepActions(float dt) {
        for (Action a : new ArrayList<>(actions)) {
            if (!running) return;
            if (a.getTarget() != this) continue;
            a.step(dt);
            if (a.getTarget() == this && a.isDone()) {
                actions.remove(a);
                a.stop();
            }
        }
    }

    // ---- selectors

    public void schedule(String selector) {
        schedule(selector, 0);
    }

    /** Calls this node's public selector(float dt) every interval seconds while it runs. */
    public void schedule(String selector, float interval) {
        unschedule(selector);
        Scheduler.Timer t = new Scheduler.Timer(this, selector, interval);
        selectors.put(selector, t);
        Scheduler.sharedScheduler().schedule(t);
    }

    public void unschedule(String selector) {
        Scheduler.Timer t = selectors.remove(selector);
        if (t != null) Scheduler.sharedScheduler().unschedule(t);
    }
}
