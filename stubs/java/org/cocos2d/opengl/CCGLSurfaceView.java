// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.events.TouchDispatcher;

/** A plain View (no GL surface) that hands its touches to the TouchDispatcher. */
public class CCGLSurfaceView extends View {
    public CCGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The engine's view is a GLSurfaceView that renders each frame, whereas this one only
        // forwards touches.
        TouchDispatcher.sharedDispatcher().dispatch(event);
        return true;
    }
}
