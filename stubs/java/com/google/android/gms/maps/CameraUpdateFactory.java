// Stand-in for com.google.android.gms.maps.CameraUpdateFactory (Google Play services maps, not
// served here).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newCameraPosition(final CameraPosition cameraPosition) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(GoogleMap map) {
                return cameraPosition;
            }
        });
    }

    public static CameraUpdate newLatLng(final LatLng latLng) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(GoogleMap map) {
                CameraPosition current = map.getCameraPosition();
                return new CameraPosition(latLng, current.zoom, current.tilt, current.bearing);
            }
        });
    }

    public static CameraUpdate newLatLngZoom(final LatLng latLng, final float zoom) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(GoogleMap map) {
                CameraPosition current = map.getCameraPosition();
                return new CameraPosition(latLng, zoom, current.tilt, current.bearing);
            }
        });
    }

    /**
     * The largest zoom that shows the whole bounds inside the map view less its padding and
     * {@code padding} pixels on each side. As in the library, the map must have been laid out.
     */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, final int padding) {
        return new CameraUpdate(new CameraUpdate.Move() {
            @Override
            public CameraPosition apply(GoogleMap map) {
                int width = map.getWidth();
                int height = map.getHeight();
                if (width <= 0 || height <= 0) {
                    throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): "
                            + "Map size can't be 0. Most likely, layout has not yet occured for the map view.");
                }
                int[] mapPadding = map.getPadding();
                double availableWidth = Math.max(1, width - mapPadding[0] - mapPadding[2] - 2 * padding);
                double availableHeight = Math.max(1, height - mapPadding[1] - mapPadding[3] - 2 * padding);
                double west = Projection.x(bounds.southwest.longitude);
                double east = Projection.x(bounds.northeast.longitude);
                if (east < west) {
                    east += 1.0;
                }
                double north = Projection.y(bounds.northeast.latitude);
                double south = Projection.y(bounds.southwest.latitude);
                double worldPx = Projection.WORLD_DP * map.getDensity();
                double zoomX = east > west ? log2(availableWidth / (worldPx * (east - west))) : Double.MAX_VALUE;
                double zoomY = south > north ? log2(availableHeight / (worldPx * (south - north))) : Double.MAX_VALUE;
                LatLng center = new LatLng(Projection.latitude((north + south) / 2.0),
                        Projection.longitude((west + east) / 2.0));
                // Tilt and bearing are kept, where the library sets both to 0 for a bounds update.
                CameraPosition current = map.getCameraPosition();
                // The zoom is not clamped, so bounds of a single point give an infinite zoom,
                // where the library caps it at the map's maximum zoom level.
                return new CameraPosition(center, (float) Math.min(zoomX, zoomY), current.tilt, current.bearing);
            }
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }
}
