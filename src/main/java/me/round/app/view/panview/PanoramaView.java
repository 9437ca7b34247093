/*
 * Contract a panorama widget offers its host besides what StateDependent adds: setting and reading
 * the panorama, listeners, loading state, config and orientation.
 */
package me.round.app.view.panview;

import android.view.GestureDetector;

import me.round.app.model.Panorama;

interface PanoramaView extends StateDependent {

	void setPanorama(Panorama panorama);

	void setPanoramaListener(PanoramaEventsListener listener);

	void setTapListener(GestureDetector.OnDoubleTapListener tapListener);

	boolean isLoading();

	Config getConfig();

	Panorama getPanorama();

	void setOrientation(float pitch, float yaw, float roll);
}
