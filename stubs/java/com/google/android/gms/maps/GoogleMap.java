// Stand-in for com.google.android.gms.maps.GoogleMap (Google Play services maps, not served here).
// A map that draws nothing: it keeps its camera, markers and listeners, moves the camera on
// moveCamera/animateCamera and calls the camera listeners back on the main looper, and answers
// taps on its MapView with the marker/map click listeners.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_SATELLITE = 2;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_HYBRID = 4;

    /**
     * These zoom limits are fixed here, unlike the library, where the maximum depends on map type
     * and place.
     */
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;
    /** Length of animateCamera when no duration is given. */
    private static final int DEFAULT_ANIMATION_MS = 300;
    /** Half the size of the area around a marker's anchor that a tap hits. */
    private static final int MARKER_HIT_DP = 24;

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

        void onCameraMoveStarted(int reason);
    }

    public interface OnCameraMoveCanceledListener {
        void onCameraMoveCanceled();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    /** The older single camera callback; kept for the classes that implement it. */
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Marker> markers = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final int[] padding = new int[4];
    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), MIN_ZOOM);
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;

    private OnMapClickListener onMapClickListener;
    private OnMarkerClickListener onMarkerClickListener;
    private OnCameraMoveStartedListener onCameraMoveStartedListener;
    private OnCameraMoveCanceledListener onCameraMoveCanceledListener;
    private OnCameraIdleListener onCameraIdleListener;

    /** The running animation, if any, and its callback. */
    private Runnable animationEnd;
    private CancelableCallback animationCallback;

    GoogleMap(View view) {
        this.view = view;
    }

    public final CameraPosition getCameraPosition() {
        return camera;
    }

    public final Projection getProjection() {
        return new Projection(camera, getWidth(), getHeight(), getDensity(), padding);
    }

    public final UiSettings getUiSettings() {
        return uiSettings;
    }

    public final void setMapType(int type) {
        mapType = type;
    }

    public final void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
    }

    /**
     * As in the library, showing the user's location needs a location permission.
     */
    public final void setMyLocationEnabled(boolean enabled) {
        if (enabled && !hasPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                && !hasPermission(Manifest.permission.ACCESS_COARSE_LOCATION)) {
            throw new SecurityException("my location requires permission ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        myLocationEnabled = enabled;
    }

    private boolean hasPermission(String permission) {
        return view.getContext().checkPermission(permission, Process.myPid(), Process.myUid())
                == PackageManager.PERMISSION_GRANTED;
    }

    public final Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public final void clear() {
        markers.clear();
    }

    public final void setOnMapClickListener(OnMapClickListener listener) {
        onMapClickListener = listener;
    }

    public final void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public final void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) {
        onCameraMoveStartedListener = listener;
    }

    public final void setOnCameraMoveCanceledListener(OnCameraMoveCanceledListener listener) {
        onCameraMoveCanceledListener = listener;
    }

    public final void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    /**
     * Jumps at once; the listeners hear of it on the main looper.
     */
    public final void moveCamera(CameraUpdate update) {
        CameraPosition target = clamp(update.move.apply(this));
        cancelAnimation();
        camera = target;
        post(new Runnable() {
            @Override
            public void run() {
                notifyMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
                notifyIdle();
            }
        });
    }

    public final void animateCamera(CameraUpdate update) {
        animateCamera(update, DEFAULT_ANIMATION_MS, null);
    }

    public final void animateCamera(CameraUpdate update, CancelableCallback callback) {
        animateCamera(update, DEFAULT_ANIMATION_MS, callback);
    }

    /**
     * The camera stays where it is until the animation ends, then takes the target. A move that
     * starts before then cancels it (onCameraMoveCanceled, callback.onCancel).
     */
    public final void animateCamera(CameraUpdate update, int durationMs, final CancelableCallback callback) {
        if (durationMs <= 0) {
            throw new IllegalArgumentException("durationMs must be positive");
        }
        final CameraPosition target = clamp(update.move.apply(this));
        cancelAnimation();
        post(new Runnable() {
            @Override
            public void run() {
                notifyMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
            }
        });
        animationCallback = callback;
        animationEnd = new Runnable() {
            @Override
            public void run() {
                animationEnd = null;
                animationCallback = null;
                camera = target;
                if (callback != null) {
                    callback.onFinish();
                }
                notifyIdle();
            }
        };
        handler.postDelayed(animationEnd, durationMs);
    }

    private void cancelAnimation() {
        if (animationEnd != null) {
            handler.removeCallbacks(animationEnd);
            final CancelableCallback callback = animationCallback;
            animationEnd = null;
            animationCallback = null;
            post(new Runnable() {
                @Override
                public void run() {
                    if (onCameraMoveCanceledListener != null) {
                        onCameraMoveCanceledListener.onCameraMoveCanceled();
                    }
                    if (callback != null) {
                        callback.onCancel();
                    }
                }
            });
        }
    }

    private CameraPosition clamp(CameraPosition position) {
        float zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, position.zoom));
        return zoom == position.zoom ? position
                : new CameraPosition(position.target, zoom, position.tilt, position.bearing);
    }

    private void post(Runnable runnable) {
        handler.post(runnable);
    }

    private void notifyMoveStarted(int reason) {
        if (onCameraMoveStartedListener != null) {
            onCameraMoveStartedListener.onCameraMoveStarted(reason);
        }
    }

    private void notifyIdle() {
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    /** The view has a new size: the visible region changed, so the camera settles again. */
    void onLayout() {
        post(new Runnable() {
            @Override
            public void run() {
                notifyIdle();
            }
        });
    }

    /**
     * A tap on the map view: the topmost marker near the tap gets the marker click; when there is
     * none, the map click listener gets the tapped place. An unconsumed marker click centres the
     * camera on the marker and shows its info window, as the library does.
     */
    void onTap(int x, int y) {
        Projection projection = getProjection();
        // A tap hits a fixed square around the anchor here, unlike the library, which tests the
        // marker's icon bounds.
        int hit = Math.round(MARKER_HIT_DP * getDensity());
        for (int i = markers.size() - 1; i >= 0; i--) {
            Marker marker = markers.get(i);
            Point point = projection.toScreenLocation(marker.getPosition());
            if (Math.abs(point.x - x) <= hit && Math.abs(point.y - y) <= hit) {
                if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
                    animateCamera(CameraUpdateFactory.newLatLng(marker.getPosition()));
                    marker.showInfoWindow();
                }
                return;
            }
        }
        if (onMapClickListener != null) {
            onMapClickListener.onMapClick(projection.fromScreenLocation(new Point(x, y)));
        }
    }

    int getWidth() {
        return view.getWidth();
    }

    int getHeight() {
        return view.getHeight();
    }

    float getDensity() {
        return view.getResources().getDisplayMetrics().density;
    }

    int[] getPadding() {
        return padding;
    }
}
