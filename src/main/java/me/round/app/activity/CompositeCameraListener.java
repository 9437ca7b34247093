/*
 * Routes the map's move-started, move-canceled and idle events into one fan-out that passes the
 * map's current camera position to every listener in MapManager's cameraChangeListenerList.
 */
package me.round.app.activity;

import com.google.android.gms.maps.GoogleMap.OnCameraIdleListener;
import com.google.android.gms.maps.GoogleMap.OnCameraMoveCanceledListener;
import com.google.android.gms.maps.GoogleMap.OnCameraMoveStartedListener;
import com.google.android.gms.maps.model.CameraPosition;

class CompositeCameraListener implements OnCameraIdleListener, OnCameraMoveCanceledListener, OnCameraMoveStartedListener {
    final MapManager mapManager;

    CompositeCameraListener(final MapManager mapManager) {
        this.mapManager = mapManager;
    }

    @Override
    public void onCameraMoveStarted(final int reason) {
        notifyCameraMoved();
    }

    @Override
    public void onCameraMoveCanceled() {
        notifyCameraMoved();
    }

    @Override
    public void onCameraIdle() {
        notifyCameraMoved();
    }

    /**
     * The position is read from the map because none of the three callbacks carries one; nothing
     * is sent while the map or its position is null.
     */
    private void notifyCameraMoved() {
        final CameraPosition cameraPosition;
        if (mapManager.getMap() != null) {
            cameraPosition = mapManager.getMap().getCameraPosition();
            if (cameraPosition != null) {
                for (final MapManager.OnCameraChangeListener cameraChangeListener : mapManager.cameraChangeListenerList) {
                    cameraChangeListener.onCameraChange(cameraPosition);
                }
            }
        }
    }
}
