/*
 * Extends the base map with a search icon on its floating button and hides the explore screen's
 * map shade and toolbar along with the toolbar. Its button opens tour search with a show-map flag
 * set.
 */
package me.round.app.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import me.round.app.R;
import me.round.app.activity.AcTourSearch;
import me.round.app.utils.ImageUtils;
import me.round.app.utils.ViewUtils;

/**
 * Map fragment shown on the explore screen; its button opens tour search.
 */
public class FrMapExplore extends FrMap {

    @Override
    protected void initWithMap(View v) {
        super.initWithMap(v);

        ImageUtils.load(btnFab, R.mipmap.ic_search);
    }

    @Override
    protected void setToolbarVisible(boolean visible) {
        // Keeps the base toggling and adds the two explore-specific views on top of it.
        super.setToolbarVisible(visible);

        FragmentActivity fragmentActivity = getActivity();
        if(fragmentActivity != null) {
            ViewUtils.setInvisible(fragmentActivity.findViewById(R.id.fr_explore_mapShade), !visible);
            ViewUtils.setInvisible(fragmentActivity.findViewById(R.id.fr_explore_mapToolbar), !visible);
        }
    }

    @Override
    public void onFabClick() {
        startActivity(new Intent(getActivity(), AcTourSearch.class).putExtra("AcTourSearch:showmap", true));
    }
}
