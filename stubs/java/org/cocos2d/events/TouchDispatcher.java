// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.events;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import android.view.MotionEvent;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;

/**
 * Passes the view's touches to the registered running layers: lower priority value first, then
 * front-most first, until one returns true.
 */
public class TouchDispatcher {
    private static final TouchDispatcher instance = new TouchDispatcher();
    private final LinkedHashMap<Layer, Integer> delegates = new LinkedHashMap<>();

    public static TouchDispatcher sharedDispatcher() {
        return instance;
    }

    /** Registers the layer once; registering again only changes its priority. */
    public void addDelegate(Layer layer, int priority) {
        delegates.put(layer, priority);
    }

    public void removeDelegate(Layer layer) {
        delegates.remove(layer);
    }

    public boolean dispatch(MotionEvent event) {
        ArrayList<CocosNode> order = Director.sharedDirector().drawOrder();
        ArrayList<Layer> layers = new ArrayList<>();
        for (Layer l : delegates.keySet()) if (l.isRunning()) layers.add(l);
        layers.sort((a, b) -> {
            int c = Integer.compare(delegates.get(a), delegates.get(b));
            return c != 0 ? c : Integer.compare(order.indexOf(b), order.indexOf(a));
        });
        for (Layer l : layers) {
            if (!delegates.containsKey(l)) continue;
            boolean taken;
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN: taken = l.ccTouchesBegan(event); break;
                case MotionEvent.ACTION_MOVE: taken = l.ccTouchesMoved(event); break;
                case MotionEvent.ACTION_UP: taken = l.ccTouchesEnded(event); break;
                case MotionEvent.ACTION_CANCEL: taken = l.ccTouchesCancelled(event); break;
                default: return false;
            }
            if (taken) return true;
        }
        return false;
    }
}
