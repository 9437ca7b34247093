// Stand-in for com.google.android.gms.maps.Projection (Google Play services maps, not served
// here). Web Mercator as the library uses it: at zoom z the world is 256 * 2^z dp wide; the camera
// target sits at the centre of the map view inside its padding.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    static final double WORLD_DP = 256.0;

    private final double centerX;
    private final double centerY;
    /** Pixels per world width. */
    private final double scale;
    private final int width;
    private final int height;
    /** Screen position of the camera target. */
    private final double targetX;
    private final double targetY;

    /**
     * Tilt and bearing are ignored, so screen points and the visible region are always an upright
     * rectangle, unlike the library.
     */
    Projection(CameraPosition camera, int width, int height, float density, int[] padding) {
        this.centerX = x(camera.target.longitude);
        this.centerY = y(camera.target.latitude);
        this.scale = WORLD_DP * density * Math.pow(2.0, camera.zoom);
        this.width = width;
        this.height = height;
        this.targetX = padding[0] + (width - padding[0] - padding[2]) / 2.0;
        this.targetY = padding[1] + (height - padding[1] - padding[3]) / 2.0;
    }

    public Point toScreenLocation(LatLng location) {
        double dx = x(location.longitude) - centerX;
        // The nearer copy of the world is the one shown.
        if (dx > 0.5) dx -= 1.0;
        if (dx < -0.5) dx += 1.0;
        return new Point((int) Math.round(targetX + dx * scale),
                (int) Math.round(targetY + (y(location.latitude) - centerY) * scale));
    }

    public LatLng fromScreenLocation(Point point) {
        return new LatLng(latitude(centerY + (point.y - targetY) / scale),
                longitude(centerX + (point.x - targetX) / scale));
    }

    public VisibleRegion getVisibleRegion() {
        double left = centerX - targetX / scale;
        double right = centerX + (width - targetX) / scale;
        double top = centerY - targetY / scale;
        double bottom = centerY + (height - targetY) / scale;
        double west = right - left >= 1.0 ? -180.0 : longitude(left);
        double east = right - left >= 1.0 ? 180.0 - 1e-9 : longitude(right);
        LatLng nearLeft = new LatLng(latitude(bottom), west);
        LatLng nearRight = new LatLng(latitude(bottom), east);
        LatLng farLeft = new LatLng(latitude(top), west);
        LatLng farRight = new LatLng(latitude(top), east);
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight,
                new LatLngBounds(nearLeft, farRight));
    }

    /** Longitude to world fraction, 0 at -180. */
    static double x(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** Latitude to world fraction, 0 at the top edge (about 85.05 N). */
    static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double longitude(double x) {
        return x * 360.0 - 180.0;
    }

    static double latitude(double y) {
        double clamped = Math.max(0.0, Math.min(1.0, y));
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * clamped))));
    }
}
