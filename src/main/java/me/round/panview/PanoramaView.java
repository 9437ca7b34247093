/*
 * Declares the public controls of a panorama viewer: listeners, the shown model, loading state,
 * config and orientation. It is separate from render.PanoramaView, which the view classes always
 * name in full.
 */
package me.round.panview;

import android.view.GestureDetector;

import me.round.panview.model.PanoramaModel;

public interface PanoramaView extends Lifecycle {

    void setPanoramaListener(PanoramaListener panoramaListener);

    void setTapListener(GestureDetector.OnDoubleTapListener tapListener);

    void setPanorama(PanoramaModel item);

    boolean isLoading();

    PanoramaModel getPanorama();

    PanoramaConfig getConfig();

    void setOrientation(float pitch, float yaw, float roll);

}
