/*
 * Engine that keeps only a panorama and a listener: it tells the listener about panorama changes
 * and ignores or answers null/false to everything else. Its Config swallows every setter.
 */
package me.round.app.view.panview;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.GestureDetector;

import me.round.app.model.Panorama;

class EmptyViewEngine implements PanoramaViewEngine {

    private Panorama panorama;
    private PanoramaEventsListener panoramaListener;

    @Override
    public ViewEngine addDisplay(DisplayView displayView) {
        // Returns null rather than an engine, so callers can't chain on the result.
        return null;
    }

    @Override
    public ViewEngine addController(CameraController controller) {
        return null;
    }

    @Override
    public GyroNavigation getGyroNavigation() {
        return null;
    }

    @Override
    public Parcelable onRestoreInstanceState(Parcelable state) {
        return null;
    }

    @Override
    public Parcelable onSaveInstanceState(Parcelable parcelable) {
        return null;
    }

    @Override
    public void setPanorama(Panorama panorama) {
        // Compared by identity: setting the same instance twice notifies once, and setting null
        // clears it without notifying.
        if (this.panorama != panorama) {
            this.panorama = panorama;
            if (this.panorama != null && panoramaListener != null) {
                panoramaListener.onPanoramaChanged(this.panorama.getId());
            }
        }
    }

    @Override
    public Panorama getPanorama() {
        return panorama;
    }

    @Override
    public void setOrientation(float pitch, float yaw, float roll) {

    }

    @Override
    public void setPanoramaListener(PanoramaEventsListener listener) {
        this.panoramaListener = listener;
        // A listener set after the panorama is told about it at once.
        if (listener != null && panorama != null) {
            listener.onPanoramaChanged(panorama.getId());
        }
    }

    @Override
    public void setTapListener(GestureDetector.OnDoubleTapListener tapListener) {

    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public Config getConfig() {
        return config;
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onSaveState(Bundle savedState) {

    }

    @Override
    public void onRestoreState(Bundle savedState) {

    }

    /**
     * Initialized at construction like any field initializer, even though it is declared after the
     * methods.
     */
    private Config config = new EmptyConfig();

    private class EmptyConfig extends Config {

        EmptyConfig() {
            // Passes null to Config's constructor.
            super(null);
        }

        /**
         * Setters do nothing, so the inherited getters keep Config's initial values.
         */
        @Override
        public void setHighResTexturesEnabled(boolean enabled) {}

        @Override
        public void setTunnelsSelectable(boolean selectable) {}

        @Override
        public void setHotspotsVisible(boolean visible) {}

        @Override
        public void setGyroscopeEnabled(boolean enabled) {}

    }

}
