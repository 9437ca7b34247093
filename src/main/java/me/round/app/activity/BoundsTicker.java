/*
 * Every 250 ms on the manager's handler, while view bounds are set, checks the camera and animates
 * it back. If the view is zoomed out past the manager's zoomDistance, it fits the whole bounds
 * with padding; otherwise it moves the target inside. The running flag stops start() from posting
 * a second loop, and stop() only raises a flag that the next tick obeys.
 */
package me.round.app.activity;

import android.graphics.Point;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import me.round.app.utils.GeoUtils;

// Periodically pulls the camera back inside the manager's view bounds.
class BoundsTicker implements Runnable {
    final MapManager mapManager;
    boolean running;
    private boolean stopped;
    BoundsTicker(final MapManager mapManager) {
        this.mapManager = mapManager;
    }

    @Override
    public void run() {
        running = true;
        if (mapManager.map != null) {
            fixCameraPosition(mapManager.map.getCameraPosition());
        }
        // Reposting only while bounds exist lets setViewBounds(null) end the loop on the next
        // tick; ending also marks it stopped so both flags agree.
        if (mapManager.viewBounds != null && !stopped) {
            mapManager.handler.postDelayed(this, 250);
        } else {
            running = false;
            stopped = true;
        }
    }

    public void stop() {
        stopped = true;
    }

    public void start() {
        // A run still posted after stop() then goes on looping instead of ending it.
        stopped = false;
        if (!running) {
            mapManager.handler.post(this);
        }
    }

    private void fixCameraPosition(final CameraPosition currentCameraPosition) {
        CameraUpdate cameraUpdate = null;
        if (mapManager.viewBounds != null && mapManager.map != null) {
            if (mapManager.mapViewCenter == null) {
                mapManager.mapViewCenter = mapManager.mapView != null ? new Point(mapManager.mapView.getWidth() / 2, mapManager.mapView.getHeight() / 2) :
                        new Point(mapManager.mapViewContainer.getWidth() / 2, mapManager.mapViewContainer.getHeight() / 2);
                // A 0,0 center means layout has not happened yet, so it is cleared and recomputed
                // on a later tick.
                if (mapManager.mapViewCenter.x == 0 && mapManager.mapViewCenter.y == 0) mapManager.mapViewCenter = null;
            }
            final float currentZoomDistance = GeoUtils.distanceBetween(mapManager.map.getProjection().getVisibleRegion().latLngBounds);
            // zoomDistance comes from setViewBounds; a visible diagonal larger than it means the
            // view shows too much, so the camera refits the bounds instead of moving.
            if (currentZoomDistance > mapManager.zoomDistance) {
                cameraUpdate = CameraUpdateFactory.newLatLngBounds(mapManager.viewBounds.toBounds(), mapManager.getAvailablePadding(mapManager.zoomPaddingPx));
            } else {
                final LatLng cameraTarget = currentCameraPosition.target;
                // moveInside yields a corrected target or null; null leaves the camera as it is.
                final LatLng corrected = mapManager.viewBounds.moveInside(cameraTarget);
                if (corrected != null) {
                    cameraUpdate = CameraUpdateFactory.newLatLng(corrected);
                }
            }
            if (cameraUpdate != null) {
                mapManager.map.animateCamera(cameraUpdate, 150, null);
            }
        }
    }
}
