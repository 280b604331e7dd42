// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CocosNode;

public class MoveBy extends MoveTo {
    private final float dx, dy;

    private MoveBy(float d, float dx, float dy) {
        super(d, 0, 0);
        this.dx = dx;
        this.dy = dy;
    }

    public static MoveBy action(float d, float dx, float dy) {
        return new MoveBy(d, dx, dy);
    }

    @Override
    public void start(CocosNode target) {
        endX = target.getPositionX() + dx;
        endY = target.getPositionY() + dy;
        super.start(target);
    }
}
