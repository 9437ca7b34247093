/*
 * Adds callbacks to the orientation updates for loading and running state, panorama changes,
 * tunnel and hotspot clicks, and view exceptions.
 */
package me.round.panview;

public interface PanoramaListener extends OrientationListener {

    void onStateChanged(boolean loading, boolean running);

    void onPanoramaChanged(int panoramaId);

    void onTunnelClicked(int panoramaId);

    void onHotspotClicked(int hotspot);

    void onViewException(Exception e);

}
