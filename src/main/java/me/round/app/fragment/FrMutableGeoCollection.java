package me.round.app.fragment;

import android.view.View;

import me.round.app.model.GeoLocated;
import me.round.app.mvp.presenter.GeoPresenter;

/**
 * Map whose markers follow the camera: the map controller asks the presenter for the items of the
 * visible region and gets them straight from it, while this fragment only shows progress and
 * errors.
 */
public abstract class FrMutableGeoCollection<P extends GeoPresenter<G>, G extends GeoLocated>
        extends FrBasicGeoCollection<P, G> {

    @Override
    protected void initWithMap(View view) {
        super.initWithMap(view);
        // The controller gets the presenter once the map exists; the view binding itself happens
        // in onResume.
        getMapController().setPresenter(getPresenter());
    }

    /**
     * The controller is bound while the fragment is resumed; FrBasicGeoCollection.onPause unbinds
     * it.
     */
    @Override
    public void onResume() {
        super.onResume();
        P presenter = getPresenter();
        // getPresenter may return null, and then nothing is bound.
        if (presenter != null) {
            presenter.bindView(getMapController());
        }
    }
}
