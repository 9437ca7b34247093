/*
 * Lets a map fragment drive MapManager: when the fragment is created, it passes the saved state to
 * MapManager.onCreate and, if no map is ready yet, asks the fragment for its map with the manager
 * as the callback.
 */
package me.round.app.activity;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.SupportMapFragment;

import me.round.app.fragment.SupportMapFragmentExt;

class MapManagerCreateListener implements SupportMapFragmentExt.IOnCreateListener {

    final MapManager mapManager;

    MapManagerCreateListener(final MapManager mapManager) {
        this.mapManager = mapManager;
    }

    @Override
    public void onCreate(final View rootView, final SupportMapFragment mapFragment, final Bundle savedInstanceState) {
        mapManager.onCreate(savedInstanceState);
        if (mapManager.map == null) {
            mapFragment.getMapAsync(mapManager);
        }
    }
}
