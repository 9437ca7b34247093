package me.round.app.view.panview;

/**
 * Live configuration during engine runtime
 */
public class Config {
    final boolean fixPitchHorizon;
    final boolean gyroNavigationV2;

    private boolean highResTexturesEnabled = true;

    private boolean tunnelsSelectable;

    /**
     * Whether the hotspots are displayed.
     *
     * @see #isHotspotsVisible()
     */
    private boolean hotspotsVisible;

    private boolean gyroscopeEnabled;

    long maxCameraAnimationTimeMillis;

    private ViewEngine engine;

    Config(ViewEngine engine) {
        this.fixPitchHorizon = false;
        this.gyroNavigationV2 = false;

        this.tunnelsSelectable = false;

        this.hotspotsVisible = true;
        this.gyroscopeEnabled = true;
        this.maxCameraAnimationTimeMillis = 1500;

        this.engine = engine;
    }

    public void setHighResTexturesEnabled(boolean highResTexturesEnabled) {
        this.highResTexturesEnabled = highResTexturesEnabled;
    }

    public boolean isHighResTexturesEnabled() {
        return highResTexturesEnabled;
    }

    public void setTunnelsSelectable(boolean tunnelsSelectable) {
        this.tunnelsSelectable = tunnelsSelectable;
    }

    /**
     * Toggle the hotspots visibility and call update method if hotspots visibility was changed.
     *
     * @param showHotspots Whether the hotspots should be displayed.
     */
    public void setHotspotsVisible(boolean showHotspots) {
        // Only a real change triggers a refresh, and displays are updated only once a panorama
        // exists.
        if (this.hotspotsVisible != showHotspots) {
            this.hotspotsVisible = showHotspots;

            if (engine.panorama != null) {
                // refresh the hotspot views of every display
                for (DisplayView displayView : engine.displayList)
                    displayView.updateHotspotViews();
            }
        }
    }

    public boolean isTunnelsSelectable() {
        return tunnelsSelectable;
    }

    public boolean isHotspotsVisible() {
        return hotspotsVisible;
    }

    /**
     * @return Whether the gyroscope is enabled.
     */
    public boolean isGyroscopeEnabled() {
        return gyroscopeEnabled;
    }

    /**
     * Sets the gyroscope status, enabled or disabled. If the gyroscope is available and the
     * engine is not paused, the gyroscope and gravity sensors are registered or unregistered
     * accordingly and the camera default is applied at the current pitch and yaw.
     *
     * @param enabled The status of the gyroscope.
     */
    public void setGyroscopeEnabled(boolean enabled) {
        if (this.gyroscopeEnabled != enabled) {
            this.gyroscopeEnabled = enabled;

            // Sensors are touched only when both exist, the gyroscope is present and the engine is
            // running; otherwise only the flag changes and it applies later.
            if (engine.gyroNavigation != null && engine.gravitySensor != null
                    && engine.gyroNavigation.isGyroscopeAvailable() && !engine.isPaused()) {
                engine.gyroNavigation.setCameraControlEnabled(enabled);
                engine.gravitySensor.setCameraControlEnabled(enabled);

                if (this.gyroscopeEnabled) {
                    engine.gyroNavigation.register();
                    engine.gravitySensor.register();
                } else {
                    engine.gyroNavigation.unregister();
                    engine.gravitySensor.unregister();
                }

                // Re-bases the camera at its current pitch and yaw so switching the input source
                // causes no jump.
                engine.applyCameraDefault(
                        (float) engine.projectionCamera.getPitch(), (float) engine.projectionCamera.getYaw());
            }
        }
    }
}
