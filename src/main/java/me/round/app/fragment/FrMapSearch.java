/*
 * Shows tour search results on the map. It supplies a search-specific presenter and its own tag
 * for it, toggles the search screen's category bar and toolbar shade, and pushes the progress
 * layout down whenever it is shown.
 */
package me.round.app.fragment;

import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;

import me.round.app.R;
import me.round.app.model.Tour;
import me.round.app.mvp.presenter.GeoPresenter;
import me.round.app.mvp.presenter.TourSearchGeoPresenterImpl;
import me.round.app.utils.ImageUtils;
import me.round.app.utils.ViewUtils;

/**
 * Fragment for displaying user search result on map.
 */
public class FrMapSearch extends FrMap {

    private static final String PRESENTER_TAG = "FrMapSearch:presenter_SearchTourGeo";

    @Override
    public void setProgressVisible(boolean visible) {
        super.setProgressVisible(visible);

        // Only a visible progress layout is moved. setY takes pixels, so 150 dp is converted for
        // the screen density first.
        if(ViewUtils.isVisible(layoutProgress)) {
            layoutProgress.setY(ImageUtils.dpToPx(getResources(), 150));
        }
    }

    @Override
    protected String getPresenterTag() {
        return PRESENTER_TAG;
    }

    @NonNull
    @Override
    protected GeoPresenter<Tour> createGeoPresenter() {
        return new TourSearchGeoPresenterImpl();
    }

    @Override
    protected void setToolbarVisible(boolean visible) {
        // Does not call super, so only these two search-screen views are toggled.
        FragmentActivity fragmentActivity = getActivity();
        if(fragmentActivity != null) {
            ViewUtils.setInvisible(fragmentActivity.findViewById(R.id.ac_search_layoutCategories), !visible);
            ViewUtils.setInvisible(fragmentActivity.findViewById(R.id.ac_search_toolbarShade), !visible);
        }
    }
}
