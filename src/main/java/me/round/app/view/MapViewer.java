package me.round.app.view;

import android.content.Context;
import android.support.annotation.Nullable;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.round.app.R;
import me.round.app.activity.MapManager;
import me.round.app.model.ErrorMessage;
import me.round.app.model.GeoData;
import me.round.app.model.MapBounds;
import me.round.app.model.Tour;
import me.round.app.mvp.presenter.GeoPresenter;
import me.round.app.mvp.presenter.collection.MixedBestNewPresenter;
import me.round.app.mvp.view.CollectionView;
import me.round.app.utils.GooglePlayUtils;

/**
 * Class wraps {@link com.google.android.gms.maps.GoogleMap} to request and show
 * tours in the visible region.
 *
 *
 */
public class MapViewer implements CollectionView<Tour>, GoogleMap.OnCameraChangeListener,
        MapManager.OnMapReadyListener, GoogleMap.OnMarkerClickListener {
    private final MapManager mapManager;
    private final Context context;
    @Nullable
    private GeoPresenter presenter;
    /**Google map object*/
    private GoogleMap map;

    /**
     * Maps each map marker to its tour, for clicks and active-marker lookup.
     */
    private HashMap<Marker, Tour> hitMap;
    @Nullable
    private OnMarkerItemClickListener listener;

    /**
     * Region requests are on by default.
     */
    private boolean regionRequests;
    private GeoData geoData;
    private BitmapDescriptor hitMarkerIcon;
    private BitmapDescriptor hitActiveMarkerIcon;
    private int activeTourId;

    /**
     * Map viewer constructor.
     * @param mapManager Map manager which implements actual {@link com.google.android.gms.maps.GoogleMap}.
     * @param context Application context.
     */
    public MapViewer(MapManager mapManager, Context context) {
        geoData = new GeoData();
        hitMap = new HashMap<>();
        this.context = context;
        this.mapManager = mapManager;
        regionRequests = true;

        // Registers itself with the manager before asking for the map, which may not be ready yet.
        this.mapManager.setMapViewer(this);

        this.map = mapManager.getMap();
        // Without a map, markers and region requests wait for onMapReady.
        if(this.map == null) {
            mapManager.addOnMapReadyListener(this);
        }

        // Marker icons are only created when Play Services are available; otherwise they stay
        // null.
        if(GooglePlayUtils.isGooglePlayServicesAvailable(context)) {
            hitMarkerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_marker_blue);
            hitActiveMarkerIcon = BitmapDescriptorFactory.fromResource(R.mipmap.ic_map_marker_green);
        }
    }

    @Override
    public void setProgressVisible(boolean visible) {
    }

    @Override
    public void addToCollection(List<Tour> list) {
        // Tours arriving before the map is ready are not drawn.
        if(map != null) {
            addMarkers(list);
        }
    }

    @Override
    public void clearCollection() {
        geoData.getClusterList().clear();
        geoData.getTourList().clear();
        mapManager.clearMap();
        clearMarkerMap();
    }

    public void clearMarkerMap() {
        hitMap.clear();
    }

    @Override
    public void onHandleError(ErrorMessage error) {
    }

    /**
     * Gets a presenter which populates current map with data.
     *
     * @return Geo data presenter.
     */
    @Nullable
    public GeoPresenter getPresenter() {
        return presenter;
    }

    /**
     * @return Region requests enabled/disabled.
     */
    public boolean isRegionRequestsEnabled() {
        return regionRequests;
    }

    /**
     * Sets current geo data into a map.
     *
     * @param data Geo data set.
     */
    public void setGeoData(GeoData data) {
        // Clears everything first so the new data replaces the old rather than adding to it.
        clearCollection();

        geoData.getTourList().addAll(data.getTourList());

        if(map != null) {
            // Marker map is cleared again before redrawing from the stored tour list.
            clearMarkerMap();
            addMarkers(geoData.getTourList());
        }
    }

    /**
     * Adds list of tours as markers in map.
     *
     * @param tourList Tour list.
     */
    private void addMarkers(List<Tour> tourList) {
        /* Find active marker */
        Tour activeTour = null;
        for (Tour tour : tourList) {
            // The active tour is skipped in the loop and added after all others with the active
            // icon.
            if (tour.getId() == activeTourId) {
                activeTour = tour;
            } else if (tour.getGeoLocation() != null) {
                hitMap.put(map.addMarker(new MarkerOptions()
                        .icon(hitMarkerIcon)
                        .position(tour.getGeoLocation().getLatLng())
                        .snippet(String.valueOf(tour.getId()))), tour);
            }
        }

        /* Add marker at last */
        if (activeTour != null && activeTour.getGeoLocation() != null) {
            hitMap.put(map.addMarker(new MarkerOptions()
                    .icon(hitActiveMarkerIcon)
                    .position(activeTour.getGeoLocation().getLatLng())
                    .snippet(String.valueOf(activeTour.getId()))), activeTour);
        }
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Only asks for data once the map layout has happened, since the visible region is read
        // from the projection.
        if(regionRequests && mapManager.isLayoutOccured()) {
            getVisibleRegionData();
        }
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // Only the first ready map triggers an initial region request; listeners are attached
        // every time.
        if(this.map == null) {
            this.map = map;
            getVisibleRegionData();
        }

        this.map = map;
        mapManager.addOnCameraChangeListener(this);
        map.setOnMarkerClickListener(this);
    }

    /**
     * Gets tours from current map presenter in visible region.
     */
    private void getVisibleRegionData() {
        if(map != null) {
            getRegionData(new MapBounds(map.getProjection().getVisibleRegion().latLngBounds));
        }
    }

    /**
     * Request geo data by presenter.
     *
     * @param bounds Geo region.
     */
    private void getRegionData(MapBounds bounds) {
        if(map != null && presenter != null) {
            // Needs both a map and a presenter; otherwise the request is dropped.
            presenter.getData(bounds);
        }
    }

    /**
     * Sets current map data presenter. And gets data from it.
     *
     * @param presenter Geo data presenter.
     */
    public void setPresenter(@Nullable GeoPresenter presenter) {
        this.presenter = presenter;
        // Only this presenter type gets an immediate request; others wait for a camera change.
        if(presenter instanceof MixedBestNewPresenter) {
            getVisibleRegionData();
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // With a listener the click is consumed even on an unknown marker, so the default map
        // behaviour is suppressed.
        if(listener != null) {
            Tour tour = hitMap.get(marker);
            if(tour != null) {
                listener.onTourClick(tour);
            }

            return true;
        }

        return false;
    }

    /**
     * Sets tour marker click listener.
     *
     * @param listener Listener instance.
     */
    public void setMarkerClickListener(OnMarkerItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Listener to be notified about click action on tour marker.
     */
    public interface OnMarkerItemClickListener {
        void onTourClick(Tour tour);
    }

    /**
     * Enables/disables region change requests in map. These requests reads visible area data
     * and sends request via presenter.
     *
     * @param enabled {@code true} enables requests. {@code false} otherwise.
     */
    public void setRegionRequestsEnabled(boolean enabled) {
        this.regionRequests = enabled;
    }

    /**
     * Marks the given tour's marker as active and resets the previously active one.
     *
     * @param id Tour ID, or -1 for none.
     */
    public void setActiveTourId(int id) {
        // count is how many markers must change: the new one and the old one, less one for each
        // that is -1. Example: old -1, new 5 gives 1, so the loop stops after setting tour 5's
        // marker.
        int count = 2;

        if(id == -1) { count--; }
        if(activeTourId == -1) { count--; }

        if(id != activeTourId && count > 0) {
            for (Map.Entry<Marker, Tour> entry : hitMap.entrySet()) {
                if(entry.getValue().getId() == id) {
                    entry.getKey().setIcon(hitActiveMarkerIcon);
                    count--;

                    // Stopping here when only the new marker was pending skips its info window.
                    if (count == 0) {
                        break;
                    }

                    // The info window opens on the new active marker while the old one still needs
                    // resetting.
                    entry.getKey().showInfoWindow();
                }

                if(entry.getValue().getId() == activeTourId) {
                    entry.getKey().setIcon(hitMarkerIcon);
                    count--;

                    if (count == 0) {
                        break;
                    }
                }
            }

            // Stored even if no marker matched, so a later addMarkers draws that tour as active.
            activeTourId = id;
        }
    }
}
