/*
 * Owns a MapView placed in a given container and, once it is ready, its GoogleMap. It forwards the
 * host's lifecycle calls to the view and keeps two listener lists, one for map-ready and one for
 * camera-change callbacks. CompositeCameraListener delivers camera events to the change listeners
 * and is installed on the map only when bounds or change listeners exist. setViewBounds derives a
 * zoom limit and starts a BoundsTicker that keeps the camera inside the bounds; onPause and
 * onDestroy stop it, and onResume restarts it.
 */
package me.round.app.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nonnull;

import me.round.app.App;
import me.round.app.fragment.SupportMapFragmentExt;
import me.round.app.model.MapBounds;
import me.round.app.model.SimpleGeoPoint;
import me.round.app.utils.GeoUtils;
import me.round.app.utils.ImageUtils;
import me.round.app.view.MapController;

public class MapManager implements OnMapReadyCallback {

    /**
     * onCreate reads the same string back as a literal, so the two must stay equal for the view
     * state to be restored.
     */
    private static final String MAPVIEW_SAVED_INSTANCE_STATE = "MapView:SavedInstanceState";
    MapView mapView;
    GoogleMap map;
    private final CompositeCameraListener cameraListener = new CompositeCameraListener(this);

    int zoomPaddingPx;
    @Nullable private MapController mapController;
    Point mapViewCenter;
    MapBounds viewBounds;
    /**
     * Largest visible diagonal BoundsTicker accepts before refitting; -1 while no bounds are set.
     */
    float zoomDistance;
    private BoundsTicker boundsTicker = new BoundsTicker(this);
    private List<OnMapReadyListener> onMapReadyListeners = new ArrayList<>();
    List<OnCameraChangeListener> cameraChangeListenerList = new ArrayList<>();
    /**
     * Bound to the constructing thread's looper, so BoundsTicker ticks run on that thread.
     */
    Handler handler = new Handler();
    View mapViewContainer;
    private SupportMapFragmentExt.IOnCreateListener onCreateListener = new MapManagerCreateListener(this);

    public MapManager(final ViewGroup parent) {
        mapViewContainer = parent;
        mapView = new MapView(parent.getContext());
        parent.addView(mapView);
        // The map arrives later through onMapReady; until then map is null and map work is
        // skipped.
        mapView.getMapAsync(this);
        zoomPaddingPx = ImageUtils.dpToPx(parent.getResources(), 100);
        MapsInitializer.initialize(parent.getContext().getApplicationContext());
    }

    public void clearMap() {
        if (map != null) {
            map.clear();
        }
        if (mapController != null) {
            mapController.clearMarkerMap();
        }
    }

    /**
     * Keeps the preferred padding if the view is at least twice that size in both directions;
     * otherwise uses half the smaller side minus 5 px, with 0 as the minimum. Example: 100 on a
     * 150x400 view gives (150-10)/2 = 70, and on a 0x0 view (0-10)/2 = -5 becomes 0.
     */
    public int getAvailablePadding(final int preferredPadding) {
        final int paddingsum2 = preferredPadding * 2;
        int result = preferredPadding;
        final int height = getMapView().getHeight();
        final int width = getMapView().getWidth();
        if (height < paddingsum2 || width < paddingsum2) {
            result = (Math.min(height, width) - 10) / 2;
            if (result < 0) result = 0;
        }
        return result;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        Bundle mapViewSavedInstanceState = savedInstanceState != null ? savedInstanceState.getBundle("MapView:SavedInstanceState") : null;
        mapView.onCreate(mapViewSavedInstanceState);
    }

    @Nullable
    public GoogleMap getMap() {
        return map;
    }

    /**
     * Duplicates are ignored. A listener added after the map is ready is called at once; listeners
     * added earlier are called from setUpMap.
     */
    public void addOnMapReadyListener(final OnMapReadyListener onMapReadyListener) {
        if (!onMapReadyListeners.contains(onMapReadyListener)) {
            onMapReadyListeners.add(onMapReadyListener);
            if (map != null) {
                onMapReadyListener.onMapReady(map);
            }
        }
    }

    public void removeOnMapReadyListener(final OnMapReadyListener onMapReadyListener) {
        onMapReadyListeners.remove(onMapReadyListener);
    }

    @Override
    public void onMapReady(final GoogleMap googleMap) {
        map = googleMap;
        setUpMap();
    }

    public MapView getMapView() {
        return mapView;
    }

    public void setViewBounds(final MapBounds viewBounds) {
        this.viewBounds = viewBounds;
        if (viewBounds != null) {
            // The scale is twice the corner-to-corner distance divided by 1000; zoomDistance is
            // the distance between the corners after GeoUtils.scaleBy applies that scale, with
            // true for northeast and false for southwest.
            float scale = 2 * (GeoUtils.distanceBetween(this.viewBounds.toBounds().northeast, this.viewBounds.toBounds().southwest) / 1000f);
            zoomDistance = GeoUtils.distanceBetween(GeoUtils.scaleBy(this.viewBounds.toBounds().northeast, scale, true), GeoUtils.scaleBy(this.viewBounds.toBounds().southwest, scale, false));
        } else {
            zoomDistance = -1f;
        }
        // BoundsTicker relies on camera events here, so the listener is installed now if the map
        // is ready; otherwise setUpMap installs it.
        if (map != null) {
            setCameraListener(map);
        }
        if (this.viewBounds != null && !boundsTicker.running) boundsTicker.start();
    }

    private void setCameraListener(@Nonnull final GoogleMap map) {
        map.setOnCameraMoveStartedListener(cameraListener);
        map.setOnCameraMoveCanceledListener(cameraListener);
        map.setOnCameraIdleListener(cameraListener);
    }

    public void onDestroy() {
        getMapView().onDestroy();
        if (map != null) {
            requestMyLocationEnabled(false);
        }
        boundsTicker.stop();
    }

    public void onPause() {
        getMapView().onPause();
        boundsTicker.stop();
    }

    public void onResume() {
        getMapView().onResume();
        if (viewBounds != null) boundsTicker.start();
    }

    public void onStart() {
        getMapView().onStart();
    }

    public void onStop() {
        getMapView().onStop();
    }

    public boolean isLayoutOccurred() {
        return getMapView().getWidth() > 0 && getMapView().getHeight() > 0;
    }

    public CameraUpdate extractCameraUpdate(final MapBounds bounds, final int padding) {
        final CameraUpdate cameraUpdate;
        // Bounds with a total distance over 250 are fitted with padding; smaller ones are centered
        // at the CITY average zoom, (9 + 13) / 2 = 11.
        if (bounds.getTotalDistance() > 250) {
            cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds.toBounds(), getAvailablePadding(padding));
        } else {
            cameraUpdate = CameraUpdateFactory.newLatLngZoom(bounds.toBounds().getCenter(), ZoomLevel.CITY.getAvg());
        }
        return cameraUpdate;
    }

    private void setUpMap() {
        if (viewBounds != null || cameraChangeListenerList.size() > 0) {
            setCameraListener(map);
        }
        for (final OnMapReadyListener onMapReadyListener : onMapReadyListeners) {
            onMapReadyListener.onMapReady(map);
        }
    }

    @Nullable
    public LatLng getRegionCenter(final List<SimpleGeoPoint> boundsOverlays) {
        final LatLng result;
        if (boundsOverlays == null || boundsOverlays.size() <= 0) {
            result = null;
        } else if (boundsOverlays.size() > 1) {
            // Extremes are kept in integer microdegrees; the cast truncates toward zero, so
            // 55.7558123 becomes 55755812.
            int top=Integer.MIN_VALUE, bottom=Integer.MAX_VALUE, right=Integer.MIN_VALUE, left=Integer.MAX_VALUE;
            for (final SimpleGeoPoint overlay : boundsOverlays) {
                if (overlay == null) continue;
                final int lat = (int) (overlay.getLat() * 1E6);
                final int lng = (int) (overlay.getLng() * 1E6);
                if (lat > top) top = lat;
                if (lat < bottom) bottom = lat;
                if (lng > right) right = lng;
                if (lng < left) left = lng;
            }
            // Gives the midpoint of the box, not the mean of the points: (10, 20), (11, 21) and
            // (12, 24) give (11, 22). Null entries are skipped, and a single point returns null
            // just like an empty list does.
            final int lat = (top + bottom) / 2;
            final int lng = (right + left) / 2;
            final double ru_lat = lat / 1E6;
            final double ru_lng = lng / 1E6;

            result = new LatLng(ru_lat, ru_lng);
        } else {
            result = null;
        }
        return result;
    }

    public void addOnCameraChangeListener(final OnCameraChangeListener listener) {
        // The first listener installs the camera listener on a ready map; if no map exists yet,
        // setUpMap installs it because the list is then non-empty.
        if (cameraChangeListenerList.size() == 0) {
            if (map != null) {
                setCameraListener(map);
            }
        }
        if (!cameraChangeListenerList.contains(listener)) {
            cameraChangeListenerList.add(listener);
        }
    }

    public void setMapController(final MapController mapController) {
        this.mapController = mapController;
    }

    public boolean requestMyLocationEnabled(final boolean value) {
        final boolean result;
        final Context context = mapViewContainer.getContext();
        // On API 23 and above, either location permission is enough; with neither, the map is left
        // untouched and false is returned. Below API 23 the call goes straight through.
        if (Build.VERSION.SDK_INT >= 23 && ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                ActivityCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            result = false;
        } else {
            map.setMyLocationEnabled(value);
            result = true;
        }
        return result;
    }

    public void onSaveInstanceState(final Bundle outState) {
        Bundle mapViewSaveState = new Bundle();
        // If saving fails, the error is reported and an empty bundle is still stored, so onCreate
        // always finds the key.
        try {
            getMapView().onSaveInstanceState(mapViewSaveState);
        } catch (IllegalStateException e) {
            e.printStackTrace();
            App.handleSilentException(e);
        }
        outState.putBundle(MAPVIEW_SAVED_INSTANCE_STATE, mapViewSaveState);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMapReadyListener {
        void onMapReady(GoogleMap map);
    }

    public enum ZoomLevel {
        STREETS(12.9f, 21.0f),
        CITY(9.0f, 13.0f),
        WORLD(0f, 8.9f);

        private final float start, end;
        final float avg;


        ZoomLevel(final float start, final float end) {
            this.start = start;
            this.end = end;
            this.avg = (end + start) / 2f;
        }

        public float getStart() {
            return start;
        }

        public float getEnd() {
            return end;
        }

        public float getAvg() {
            return avg;
        }

        /**
         * Checks levels in declaration order and takes the first whose inclusive range contains
         * the zoom, so 13.0 gives STREETS rather than CITY. A zoom outside every range, such as
         * 8.95 or 22, also falls back to STREETS.
         */
        public static ZoomLevel get(final float zoom) {
            ZoomLevel result = STREETS;
            for (final ZoomLevel level : values()) {
                if (zoom <= level.end && zoom >= level.start) {
                    result = level;
                    break;
                }
            }
            return result;
        }
    }
}
