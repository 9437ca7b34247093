package me.round.app.utils;

import android.location.Location;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class GeoUtils {
    /**
     * Natural log of 2, used to turn a scale ratio into a base-2 zoom level.
     */
    private static final double LN2 = 0.6931471805599453;
    /**
     * Width and height in pixels of the whole world at zoom 0.
     */
    private static final int WORLD_PX_HEIGHT = 256;
    private static final int WORLD_PX_WIDTH = 256;
    private static final int ZOOM_MAX = 21;

    /**
     *
     * @param lat1 beginning latitude
     * @param lng1 beginning longitude
     * @param lat2 ending latitude
     * @param lng2 ending longitude
     * @return distance between two coordinates specified in latitude, longitude
     */
    public static float distanceBetween(double lat1, double lng1, double lat2, double lng2) {
        // Returns 0 if the platform call throws.
        float distance = 0;
        try {
            float[] results = new float[3];
            Location.distanceBetween(lat1, lng1, lat2, lng2, results);
            distance = results[0];
        } catch (Exception e) {
            e.printStackTrace();
        }

        return distance;
    }

    /**
     * @param bounds of corners of a rectangle on surface
     * @return distance between two corner specified in <code>bounds</code>
     */
    public static float distanceBetween(LatLngBounds bounds) {
        return distanceBetween(bounds.northeast.latitude, bounds.northeast.longitude,
                bounds.southwest.latitude, bounds.southwest.longitude);
    }

    /**
     * @param point1 point on the surface
     * @param point2 point on the surface
     * @return distance between <code>point1</code> and <code>point2</code> in meters.
     */
    public static float distanceBetween(LatLng point1, LatLng point2) {
        return distanceBetween(point1.latitude, point1.longitude,
                point2.latitude, point2.longitude);
    }

    /**
     * Zoom that fits the bounds in the map, after padding them by half the diagonal length; capped
     * at ZOOM_MAX.
     */
    public int getBoundsZoomLevel(int mapWidthPx, int mapHeightPx, LatLngBounds bounds) {
        //bounds: rectangle top right, bottom left
        float distKm = distanceBetween(bounds) / 1000f / 2f;

        LatLng south = scaleBy(bounds.northeast, distKm, true);
        LatLng north = scaleBy(bounds.southwest, distKm, false);

        double latFraction = (latRad(south.latitude) - latRad(north.latitude)) / Math.PI;

        double lngDiff = south.longitude - north.longitude;
        // Adds 360 when the span crosses the antimeridian, e.g. -10 becomes 350.
        double lngFraction = ((lngDiff < 0) ? (lngDiff + 360) : lngDiff) / 360.;

        int latZoom = (int) zoom(mapHeightPx, WORLD_PX_HEIGHT, latFraction);
        int lngZoom = (int) zoom(mapWidthPx, WORLD_PX_WIDTH, lngFraction);

        return Math.min(Math.min(latZoom, lngZoom), ZOOM_MAX);
    }

    public static LatLng scaleBy(LatLng point, float distanceKm, boolean isNorth) {
        // length in km of 1 degree of longitude = 40075 km * cos( latitude ) / 360
        // length in km of 1 degree of latitude = always 111.32 km

        double KM_PER_DEG_LAT = 6378 * (Math.PI / 180); //6378 is the radius of the Earth in km
        // Degrees of longitude shrink with latitude, so km per degree is scaled by cos(latitude).
        double KM_PER_DEG_LNG = KM_PER_DEG_LAT * Math.cos(Math.toRadians(point.latitude));

        double length = isNorth ? 1 : -1;
        return new LatLng(
                length * (distanceKm / KM_PER_DEG_LAT) + point.latitude,
                length * (distanceKm / KM_PER_DEG_LNG) + point.longitude);
    }

    private static double latRad(double lat) {
        double sin = Math.sin(lat * Math.PI / 180);
        double radX2 = Math.log((1 + sin) / (1 - sin)) / 2;
        // Mercator y, clamped to ±π before halving.
        return Math.max(Math.min(radX2, Math.PI), -Math.PI) / 2d;
    }

    private static double zoom(int mapPx, int worldPx, double fraction) {
        // Division in double: mapPx / worldPx keeps its fraction, e.g. 500/256 gives 1.95, before
        // dividing by fraction.
        return Math.floor(Math.log((double) mapPx / worldPx / fraction) / LN2);
    }
}
