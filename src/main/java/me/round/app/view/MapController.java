/*
 * Keeps the markers on a Google map in step with geo-located items delivered through the
 * collection view by a presenter. Items that arrive before the map exists or before layout has
 * happened are buffered in markerTmpList and turned into markers in onMapReady. Once layout has
 * happened and region requests are on, camera changes ask the presenter for data inside the
 * visible bounds. markerMap links each marker back to its item, which lets marker clicks reach the
 * item listener and lets setActiveMarkerId swap between the normal and active icons.
 */
package me.round.app.view;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.round.app.activity.MapManager;
import me.round.app.model.ErrorMessage;
import me.round.app.model.GeoLocated;
import me.round.app.model.MapBounds;
import me.round.app.mvp.presenter.GeoPresenter;
import me.round.app.mvp.view.CollectionView;
import me.round.app.utils.GooglePlayUtils;

public class MapController<G extends GeoLocated> implements
        GoogleMap.OnMarkerClickListener, MapManager.OnCameraChangeListener,
        MapManager.OnMapReadyListener, CollectionView<G> {

    private final MapManager mapManager;
    private GoogleMap map;
    /**
     * When false, camera moves no longer start presenter requests; the first request made in
     * onMapReady still runs.
     */
    private boolean regionRequests = true;

    private BitmapDescriptor markerIcon;
    private BitmapDescriptor activeMarkerIcon;
    /**
     * Maps each marker placed by addMarkers to its item; used for click lookups, icon swaps and
     * getItemList.
     */
    private HashMap<Marker, G> markerMap = new HashMap<>();
    private ArrayList<G> markerTmpList = new ArrayList<>();

    public MapController(MapManager mapManager, Context context) {
        this.mapManager = mapManager;
        this.mapManager.setMapController(this);
        this.map = mapManager.getMap();
        // With no map yet, the controller waits for onMapReady, which stores the map and places
        // the buffered items.
        if (map == null) {
            mapManager.addOnMapReadyListener(this);
        }
        // Icons are built only when Play Services are available; otherwise both stay null.
        if (GooglePlayUtils.isGooglePlayServicesAvailable(context)) {
            markerIcon = BitmapDescriptorFactory.fromResource(2130903074);
            activeMarkerIcon = BitmapDescriptorFactory.fromResource(2130903075);

        }
    }

    @Override
    public void setProgressVisible(boolean visible) {

    }

    @Override
    public void addToCollection(List<G> list) {
        // Markers are placed only when the map exists and layout has happened; otherwise items
        // wait in markerTmpList.
        if (map != null && mapManager.isLayoutOccurred()) {
            addMarkers(list);
        } else {
            markerTmpList.addAll(list);
        }
    }

    @Override
    public void clearCollection() {
        // Removes the markers from the map through the manager, then drops both the placed and the
        // buffered items.
        mapManager.clearMap();
        clearMarkerMap();
    }

    @Override
    public void onHandleError(ErrorMessage error) {

    }

    public void clearMarkerMap() {
        markerTmpList.clear();
        markerMap.clear();
    }

    @Nullable
    private MapController.OnMarkerItemClickListener<G> listener;
    @Nullable
    private GeoPresenter<G> presenter;
    /**
     * Identity of the highlighted item. It starts at 0, and setActiveMarkerId treats -1 as no
     * active marker.
     */
    private int activeMarkerId;
    private CameraPosition lastCameraPosition;

    public interface OnMarkerItemClickListener<T extends GeoLocated> {
        void onMarkerClick(T item);
    }

    @Nullable
    public GeoPresenter getPresenter() {
        return presenter;
    }

    public List<G> getItemList() {
        // Merges placed and still-buffered items into a new list, so changing the result does not
        // touch the controller's collections.
        ArrayList<G> result = new ArrayList<>(markerMap.values());
        result.addAll(markerTmpList);
        return result;
    }

    @SuppressWarnings("unused")
    @Deprecated
    public void setGeoData(List<G> geoData) {
        clearCollection();
        addToCollection(geoData);
    }

    private void addMarkers(List<G> geoData) {
        G activeItem = null;
        for (G item : geoData) {
            // The active item is held back and added after the loop, so its marker is created
            // last. If several items share the active identity, only the last one is added, and
            // items with no geo location get no marker.
            if (item.getIdentity() != activeMarkerId) {
                if (item.getGeoLocation() != null) {
                    Marker marker = map.addMarker(new MarkerOptions()
                            .icon(markerIcon)
                            .position(item.getGeoLocation().getLatLng())
                            .snippet(String.valueOf(item.getIdentity())));
                    markerMap.put(marker, item);
                }
            } else {
                activeItem = item;
            }
        }
        if (activeItem != null && activeItem.getGeoLocation() != null) {
            Marker marker = map.addMarker(new MarkerOptions()
                    .icon(activeMarkerIcon)
                    .position(activeItem.getGeoLocation().getLatLng())
                    .snippet(String.valueOf(activeItem.getIdentity())));
            markerMap.put(marker, activeItem);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Ignores callbacks whose camera position equals the last one, so a request is made only
        // when the view has actually moved.
        if (regionRequests && mapManager.isLayoutOccurred()
                && (lastCameraPosition == null || !lastCameraPosition.equals(cameraPosition))) {
            this.lastCameraPosition = cameraPosition;
            this.getVisibleRegionData();
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Only the first map assigned here starts an immediate request for the visible region;
        // later calls only reattach the listeners.
        if (map == null) {
            map = googleMap;
            this.getVisibleRegionData();
        }
        map = googleMap;
        mapManager.addOnCameraChangeListener(this);
        map.setOnMarkerClickListener(this);
        // Buffered items are placed here even if layout has not happened yet, and the buffer is
        // then emptied.
        if (markerTmpList.size() > 0) {
            addMarkers(markerTmpList);
        }
        markerTmpList.clear();
    }

    private void getVisibleRegionData() {
        if (map != null) {
            // The projection's visible LatLngBounds are wrapped in MapBounds for the presenter.
            this.getRegionData(new MapBounds(map.getProjection().
                    getVisibleRegion().latLngBounds));
        }
    }

    private void getRegionData(MapBounds bounds) {
        if (map != null && presenter != null) {
            presenter.getData(bounds);
        }
    }

    public void setPresenter(@Nullable GeoPresenter<G> presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // With a listener set, every marker click is consumed (true), even for a marker that has
        // no item; with no listener, false is returned so the map's default handling runs.
        boolean result = false;
        if (listener != null) {
            G item = markerMap.get(marker);
            if (item != null) {
                listener.onMarkerClick(item);
            }
            result = true;
        }
        return result;
    }

    public void setMarkerClickListener(MapController.OnMarkerItemClickListener<G> listener) {
        this.listener = listener;
    }

    public void setRegionRequestsEnabled(boolean regionRequestsEnabled) {
        this.regionRequests = regionRequestsEnabled;
    }

    public void setActiveMarkerId(int activeMarkerId) {
        // maxCount is the number of markers to restyle: 2 for the new and old ids, minus one for
        // each id that is -1. For example, going from 5 to 7 gives 2, going from -1 to 7 gives 1,
        // and going from -1 to -1 gives 0, which returns early, as does an unchanged id.
        int maxCount = 2;
        if (activeMarkerId == -1) {
            maxCount--;
        }
        if (this.activeMarkerId == -1) {
            maxCount--;
        }
        if (activeMarkerId == this.activeMarkerId || maxCount <= 0) {
            return;
        }
        for (Map.Entry<Marker, G> entry : markerMap.entrySet()) {
            if (entry.getValue().getIdentity() == activeMarkerId) {
                // When the count reaches zero, the loop stops at once. So showInfoWindow runs only
                // while another marker is still waiting to be restyled; going from -1 to 7 stops
                // right after setting the icon.
                entry.getKey().setIcon(activeMarkerIcon);
                maxCount--;
                if (maxCount == 0) {
                    break;
                }
                entry.getKey().showInfoWindow();
            }
            if (entry.getValue().getIdentity() == this.activeMarkerId) {
                entry.getKey().setIcon(markerIcon);
                maxCount--;
                if (maxCount == 0) {
                    break;
                }
            }
        }
        // Stored even if no marker matched, so later addMarkers calls give that item the active
        // icon.
        this.activeMarkerId = activeMarkerId;
    }
}
