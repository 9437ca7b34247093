package me.round.app.fragment;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * Map fragment whose view creation is reported through IOnCreateListener, so the owner can restore
 * map state and request the map from it.
 */
public class SupportMapFragmentExt extends SupportMapFragment {

    public interface IOnCreateListener {
        /**
         * savedInstanceState is null on a first creation and holds the saved map state on a
         * re-creation.
         */
        void onCreate(View rootView, SupportMapFragment mapFragment, Bundle savedInstanceState);
    }
}
