/*
 * Holds the viewer's behaviour flags and inertia timings, and for three of the flags pushes a
 * change straight into the engine. The setters for head tracking, gyroscope, input and inertia
 * duration only store the value. The touch, sensor tracking and sound setters compare with the old
 * value first, so a repeated call with the same value does nothing. On a real change they rebuild
 * hotspot buttons, start or stop sensor listening and re-aim the camera, or restart or pause
 * sounds. The engine passed in is kept for these side effects and supplies the views, controllers,
 * camera and sound controller.
 */
package me.round.panview.render;

import me.round.panview.PanoramaConfig;
import me.round.panview.PanoramaEngine;

public class DefaultConfig implements PanoramaConfig {

    private final PanoramaEngine engine;

    private boolean headTrackingEnabled;
    private boolean gyroscopeEnabled;
    private boolean touchEnabled;
    private boolean sensorTrackingEnabled;
    private long inertiaDuration;
    private long minInertiaDuration;
    private boolean soundEnabled;
    /**
     * Input starts enabled through this initializer rather than the constructor, and isEnabled
     * reports this flag.
     */
    private boolean inputEnabled = true;

    // Constructor
    ///////////////////////////////////////////////////////////////////////////

    DefaultConfig(final PanoramaEngine engine) {
        // Defaults: head tracking, touch, sensor tracking and sound are on, gyroscope is off.
        // Inertia lasts 1500 ms with a 350 ms floor.
        this.engine = engine;
        this.headTrackingEnabled = true;
        this.gyroscopeEnabled = false;
        this.touchEnabled = true;
        this.sensorTrackingEnabled = true;
        this.inertiaDuration = 1500;
        this.minInertiaDuration = 350;
        this.soundEnabled = true;
    }

    // PanoramaConfig Interface
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void setHeadTrackingEnabled(boolean headTrackingEnabled) {
        this.headTrackingEnabled = headTrackingEnabled;
    }

    @Override
    public boolean isHeadTrackingEnabled() {
        return headTrackingEnabled;
    }

    @Override
    public void setGyroscopeEnabled(boolean gyroscopeEnabled) {
        this.gyroscopeEnabled = gyroscopeEnabled;
    }

    @Override
    public void setTouchEnabled(boolean touchEnabled) {
        // Work runs only on a real change, and only once a panorama is set; each attached view
        // then has addHotspotButtons called again.
        if (this.touchEnabled != touchEnabled) {
            this.touchEnabled = touchEnabled;
            if (engine.getPanorama() != null) {
                for (PanoramaView view : engine.getItems()) {
                    view.addHotspotButtons();
                }
            }
        }
    }

    @Override
    public boolean isGyroscopeEnabled() {
        return gyroscopeEnabled;
    }

    @Override
    public boolean isTouchEnabled() {
        return touchEnabled;
    }

    @Override
    public boolean isSensorTrackingEnabled() {
        return sensorTrackingEnabled;
    }

    @Override
    public void setSensorTrackingEnabled(boolean sensorTrackingEnabled) {
        if (this.sensorTrackingEnabled != sensorTrackingEnabled) {
            this.sensorTrackingEnabled = sensorTrackingEnabled;
            // Controllers are switched only when both exist, a sensor is present, and the engine is
            // not paused.
            if (engine.getGyroscopeController() != null && engine.getOrientationTracker() != null && engine.getGyroscopeController().hasSensor() && !engine.isPaused()) {
                engine.getGyroscopeController().setEnabled(sensorTrackingEnabled);
                engine.getOrientationTracker().setEnabled(sensorTrackingEnabled);
                if (sensorTrackingEnabled) {
                    engine.getGyroscopeController().startListening();
                    engine.getOrientationTracker().startListening();
                }
                else {
                    engine.getGyroscopeController().stopListening();
                    engine.getOrientationTracker().stopListening();
                }
                // Re-aims the camera at its current pitch and yaw. With duration -1,
                // animateOrientation derives the time from a yaw distance of zero, so it falls
                // back to the 350 ms minimum.
                engine.animateOrientation((float) engine.getProjectionCamera().getPitch(), (float) engine.getProjectionCamera().getYaw(), -1);
            }
        }
    }

    @Override
    public boolean isSoundEnabled() {
        return soundEnabled;
    }

    @Override
    public void setSoundEnabled(boolean soundEnabled) {
        if (this.soundEnabled != soundEnabled) {
            this.soundEnabled = soundEnabled;
            // Turning sound on restarts the sound controller; turning it off pauses the sounds.
            if (this.soundEnabled) engine.getSoundController().restart();
            else engine.getSoundController().pauseSounds();
        }
    }

    @Override
    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    @Override
    public boolean isEnabled() {
        return inputEnabled;
    }

    @Override
    public void c(boolean notFullscreen) {
    }

    public long getInertiaDuration() {
        return inertiaDuration;
    }

    /**
     * Stored without a range check. setPanorama uses it as the duration of the first turn, and
     * animateOrientation scales it by yaw distance: a 90 degree turn with 1500 ms gives 750 ms.
     */
    public void setInertiaDuration(long inertiaDuration) {
        this.inertiaDuration = inertiaDuration;
    }

    /**
     * Floor for derived turn times. A 30 degree turn would take 30/180*1500 = 250 ms, so 350 ms is
     * used instead; only the constructor sets this value.
     */
    public long getMinInertiaDuration() {
        return minInertiaDuration;
    }
}
