/*
 * Callbacks a host registers through setPanoramaListener: panorama and loading changes, errors,
 * hotspot and tunnel clicks, plus inherited orientation changes.
 */
package me.round.app.view.panview;

import me.round.app.model.Hotspot;

public interface PanoramaEventsListener extends OnOrientationChangedListener {

	void onPanoramaChanged(int panoramaId);

	void onStateChanged(boolean loading);

	void onViewException(Exception e);

	void onHotspotClicked(Hotspot hotspot);

	void onTunnelClicked(int panoramaId);
}
