/*
 * Shows a tour collection on a map. When the map is ready it adds the presenter's tour list to the
 * map controller's collection and positions the camera, either by fitting the collection bounds or
 * by restoring saved state. The presenter is attached and detached through the base class's bindTo
 * and unbindFrom hooks. The host activity's toolbar and collection controls are shown or hidden
 * together.
 */
package me.round.app.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;

import me.round.app.R;
import me.round.app.activity.AcTourCollection;
import me.round.app.model.MapBounds;
import me.round.app.model.Tour;
import me.round.app.mvp.presenter.TourCollectionPresenter;
import me.round.app.utils.ViewUtils;

public class FrTourGeoCollection extends FrBasicGeoCollection<TourCollectionPresenter, Tour> {

    /**
     * Padding passed to extractCameraUpdate together with the collection bounds when the camera is
     * fitted.
     */
    private static final int MAP_PADDING_PX = 250;

    @Override protected void unbindFrom(TourCollectionPresenter presenter) {
        presenter.unbindView(this);
    }

    @Override protected void bindTo(TourCollectionPresenter presenter) {
        presenter.bindView(this);
    }

    @Override public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);

        // With no presenter, nothing is drawn and the camera is left as the base class set it.
        if(getPresenter() != null) {
            // The collection is cleared before adding, so a repeated map-ready call does not add
            // the tours twice.
            getMapController().clearCollection();
            getMapController().addToCollection(getPresenter().getTourList());
            // Bounds are fitted only when there is no saved camera position and layout has already
            // happened. Every other case takes the else branch, including a fresh start before
            // layout.
            if (getSavedCameraPosition() == null && getMapManager().isLayoutOccurred()) {
                MapBounds bounds = getPresenter().getCollectionBounds();
                // If the bounds are null, the camera is not moved.
                if (bounds != null) {
                    googleMap.moveCamera(getMapManager().extractCameraUpdate(bounds, MAP_PADDING_PX));
                }

            } else {
                applySavedState(googleMap);
            }
        }
    }

    @Override protected String getPresenterTag() {
        return AcTourCollection.PRESENTER_TAG;
    }

    /**
     * Both views follow the same flag, since visible ? false : true equals !visible. With visible
     * false, each view gets setInvisible(true). Without an activity, nothing changes.
     */
    @Override protected void setToolbarVisible(boolean visible) {
        FragmentActivity activity = getActivity();
        if(activity != null) {
            View toolbar = activity.findViewById(R.id.act_collection_layout_toolbar);
            ViewUtils.setInvisible(toolbar, !visible);

            View controls = activity.findViewById(R.id.act_collection_layout_controls);
            ViewUtils.setInvisible(controls, visible? false : true);
        }
    }

    @Override protected TourCollectionPresenter createPresenter() {
        return null;
    }
}
