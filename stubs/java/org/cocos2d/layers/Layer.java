// Stands in for the cocos2d-android engine (org.cocos2d): a plain stand-in that draws nothing.
package org.cocos2d.layers;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

import org.cocos2d.events.TouchDispatcher;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.types.CCSize;

/**
 * A screen-sized node that can take touches and accelerometer events. While it runs, a
 * touch-enabled layer is registered with the TouchDispatcher and an accelerometer-enabled one
 * with the SensorManager; onExit unregisters both.
 */
public class Layer extends CocosNode implements SensorEventListener {
    protected boolean isTouchEnabled_;
    protected boolean isAccelerometerEnabled_;
    protected SensorManager sensorManager;
    protected Sensor accelerometer;
    private boolean listening;

    public Layer() {
        CCSize s = Director.sharedDirector().winSize();
        setRelativeAnchorPoint(false);
        setAnchorPoint(0.5f, 0.5f);
        setContentSize(s.width, s.height);
    }

    public void setIsTouchEnabled(boolean enabled) {
        isTouchEnabled_ = enabled;
        if (!enabled) TouchDispatcher.sharedDispatcher().removeDelegate(this);
        else if (isRunning()) registerWithTouchDispatcher();
    }

    public void registerWithTouchDispatcher() {
        TouchDispatcher.sharedDispatcher().addDelegate(this, 0);
    }

    /** Enabling takes the SensorManager from the view's Context. */
    public void setIsAccelerometerEnabled(boolean enabled) {
        isAccelerometerEnabled_ = enabled;
        if (enabled && sensorManager == null) {
            Context c = Director.sharedDirector().context();
            if (c != null) sensorManager = (SensorManager) c.getSystemService(Context.SENSOR_SERVICE);
        }
        if (!enabled) unregisterWithAccelerometer();
        else if (isRunning()) registerWithAccelerometer();
    }

    private void registerWithAccelerometer() {
        if (listening || sensorManager == null) return;
        if (accelerometer == null) accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        listening = sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
    }

    public void unregisterWithAccelerometer() {
        if (!listening) return;
        listening = false;
        if (sensorManager != null) sensorManager.unregisterListener(this);
    }

    @Override
    public void onEnter() {
        if (isTouchEnabled_) registerWithTouchDispatcher();
        if (isAccelerometerEnabled_) registerWithAccelerometer();
        super.onEnter();
    }

    @Override
    public void onExit() {
        TouchDispatcher.sharedDispatcher().removeDelegate(this);
        unregisterWithAccelerometer();
        super.onExit();
    }

    @Override
    public void shutdown() {
        TouchDispatcher.sharedDispatcher().removeDelegate(this);
        unregisterWithAccelerometer();
        super.shutdown();
    }

    public boolean ccTouchesBegan(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesMoved(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesCancelled(MotionEvent event) {
        return false;
    }

    /** Raw accelerometer values in m/s^2. */
    public void ccAccelerometerChanged(float x, float y, float z) {
    }

    public void onSensorChanged(SensorEvent event) {
        ccAccelerometerChanged(event.values[0], event.values[1], event.values[2]);
    }

    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
