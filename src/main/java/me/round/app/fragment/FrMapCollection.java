/*
 * Toggles the collection screen's app bar and content layout together with the map's toolbar
 * visibility.
 */
package me.round.app.fragment;

import android.support.v4.app.FragmentActivity;

import me.round.app.R;
import me.round.app.utils.ViewUtils;

/**
 * Map fragment shown on the collection screen.
 */
public class FrMapCollection extends FrMap {

    @Override
    protected void setToolbarVisible(boolean visible) {
        FragmentActivity fragmentActivity = getActivity();
        // Skips the update when the fragment has no activity, as when it is detached.
        if(fragmentActivity != null) {
            ViewUtils.setInvisible(fragmentActivity.findViewById(R.id.ac_collection_layoutAppBar), !visible);
            ViewUtils.setInvisible(fragmentActivity.findViewById(R.id.ac_collection_layoutContent), !visible);
        }
    }
}
