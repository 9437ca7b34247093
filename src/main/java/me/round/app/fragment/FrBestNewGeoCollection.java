/*
 * Map screen of best tours built on FrMutableGeoCollection with a BestTourGeoPresenter. It binds
 * and unbinds this fragment as the presenter's view through the bindTo and unbindFrom hooks,
 * stores the presenter under a fixed tag, and sets an image on the floating button after the
 * map-based init. Showing or hiding the toolbar also shows or hides the pin image and text in the
 * host activity, and the floating button opens AcTourSearch with a flag asking for the map.
 */
package me.round.app.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;

import me.round.app.R;
import me.round.app.activity.AcTourSearch;
import me.round.app.model.Tour;
import me.round.app.mvp.presenter.BestTourGeoPresenter;
import me.round.app.mvp.presenter.GeoPresenter;
import me.round.app.utils.ImageUtils;
import me.round.app.utils.ViewUtils;

public class FrBestNewGeoCollection extends FrMutableGeoCollection<GeoPresenter<Tour>, Tour> {

    /**
     * Fixed key for the presenter instead of one derived from the class name.
     */
    private static final String PRESENTER_TAG = "Map:BestNew";

    @Override
    protected void initWithMap(View rootView) {
        super.initWithMap(rootView);

        ImageUtils.load(btnFab, 2130903089);
    }

    @Override
    protected void setToolbarVisible(boolean visible) {
        super.setToolbarVisible(visible);
        final FragmentActivity activity = getActivity();
        // getActivity returns null when the fragment is detached; then only the toolbar changes.
        if (activity != null) {
            ViewUtils.setInvisible(activity.findViewById(R.id.imagePin), !visible);
            ViewUtils.setInvisible(activity.findViewById(R.id.textPin), !visible);
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
    }

    @Override
    public void onFabClick() {
        // The boolean extra under this key is read by AcTourSearch.
        startActivity(new Intent(getActivity(), AcTourSearch.class).putExtra("AcTourSearch:showmap", true));
    }

    @Override
    protected GeoPresenter<Tour> createPresenter() {
        return new BestTourGeoPresenter();
    }

    @Override
    protected String getPresenterTag() {
        return PRESENTER_TAG;
    }

    @Override
    protected void unbindFrom(GeoPresenter<Tour> presenter) {
        presenter.unbindView(this);
    }

    @Override
    protected void bindTo(GeoPresenter<Tour> presenter) {
        presenter.bindView(this);
    }
}
