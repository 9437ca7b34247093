/*
 * Base for fragments that show a Google map inside a container view whose ID the subclass
 * supplies. After the base layout is inflated, it builds a MapManager on that container and
 * forwards each lifecycle callback to it. It also registers itself so that onMapReady can store
 * the GoogleMap. Until onCreateView finds the container, mapManager stays null, and every
 * forwarding method checks for that. A default camera update at fixed coordinates and zoom 3.5 is
 * built lazily. When Google Play services are unavailable, a snackbar offers an update action.
 */
package me.round.app.fragment;

import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import me.round.app.activity.MapManager;
import me.round.app.activity.MapManager.OnMapReadyListener;
import me.round.app.model.ErrorMessage;
import me.round.app.utils.GooglePlayUtils;
import me.round.app.utils.ViewUtils;

public abstract class BaseMapFragment extends BaseFragment implements OnMapReadyListener{

    private GoogleMap map;
    @Nullable
    private MapManager mapManager;
    /**
     * Built once and reused; it stays null until one of the three builders runs.
     */
    private CameraUpdate defaultCameraPosition;

    @Nullable
    protected MapManager getMapManager() {
        return mapManager;
    }

    protected abstract @IdRes int getMapContainerId();

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater,
                         @Nullable final ViewGroup container,
                         @Nullable final Bundle savedInstanceState) {
        final View rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView != null) {
            ViewGroup mapContainer = (ViewGroup) rootView.findViewById(getMapContainerId());
            if (mapContainer != null) {
                // A recreated view, for example after returning from the back stack, gets a fresh
                // manager. The old manager is destroyed first, and map is cleared so that onResume
                // requests the map again.
                if (mapManager != null) {
                    mapManager.onDestroy();
                }
                map = null;
                mapManager = new MapManager(mapContainer);
                mapManager.onCreate(savedInstanceState);

                // this.rootView is the field that super.onCreateView just set, so it is the same
                // view as the local.
                if(GooglePlayUtils.isGooglePlayServicesAvailable(this.rootView.getContext())) {
                    if(defaultCameraPosition == null) {
                        defaultCameraPosition = CameraUpdateFactory.newLatLngZoom(new LatLng(48.0, 9.0), 3.5f);
                    }
                } else {
                    // The snackbar's action button opens Google Play services so the user can
                    // update them.
                    ViewUtils.showSnackbar(this.rootView, new ErrorMessage(null, "Unsupported version of Google play services"))
                            .setAction("Update", new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    GooglePlayUtils.openGooglePlayServices(v.getContext());
                                }
                            });
                }

                mapManager.addOnMapReadyListener(this);
            }
        }
        return rootView;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mapManager != null) {
            mapManager.getMapView().onLowMemory();
        }
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        // super runs first, so BaseFragment's saved-state flags are set before the map view saves
        // its own state.
        super.onSaveInstanceState(outState);
        if (mapManager != null) {
            mapManager.onSaveInstanceState(outState);
        }
    }

    @Override
    public void onDestroy() {
        // super runs first, so onPresenterRemove, when it applies, runs before the map manager is
        // destroyed.
        super.onDestroy();
        if (mapManager != null) {
            mapManager.onDestroy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mapManager != null) {
            mapManager.onPause();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mapManager != null) {
            mapManager.onStart();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mapManager != null) {
            mapManager.onStop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mapManager != null) {
            mapManager.onResume();
            // map is null until onMapReady arrives for the current manager. Until then, each
            // resume asks again, with mapManager as the callback that receives the map.
            if(this.map == null) {
                mapManager.getMapView().getMapAsync(mapManager);
            }
            // Registration repeats on every resume, not only in onCreateView.
            mapManager.addOnMapReadyListener(this);
        }
    }

    @Override
    public void onMapReady(final GoogleMap map) {
        // Only stores the map; the camera is not moved here. Subclasses can apply
        // getDefaultCameraPosition themselves.
        this.map = map;
        if(defaultCameraPosition == null) {
            defaultCameraPosition = CameraUpdateFactory.newLatLngZoom(new LatLng(48.0, 9.0), 3.5f);
        }
    }

    public GoogleMap getMap() {
        return map;
    }

    @Nullable
    public CameraUpdate getDefaultCameraPosition() {
        // Returns null before onCreateView has set rootView, or when Play services are unavailable
        // and no earlier call built the update.
        if(defaultCameraPosition == null && rootView != null && GooglePlayUtils.isGooglePlayServicesAvailable(this.rootView.getContext())) {
            defaultCameraPosition = CameraUpdateFactory.newLatLngZoom(new LatLng(48.0, 9.0), 3.5f);
        }
        return defaultCameraPosition;
    }
}
