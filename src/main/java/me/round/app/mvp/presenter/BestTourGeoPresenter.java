package me.round.app.mvp.presenter;

import javax.inject.Inject;

import me.round.app.model.ErrorMessage;
import me.round.app.model.GeoData;
import me.round.app.model.MapBounds;
import me.round.app.model.Tour;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.GeoModel;
import me.round.app.mvp.view.View;

/**
 * A Presenter responsible to present Tours rated best
 */
public class BestTourGeoPresenter extends BaseGeoPresenter<Tour> implements DataReceiver<GeoData> {

    @Inject
    GeoModel model;

    /**
     * Injection runs in the constructor, so model is set before requestGeoData can be called.
     */
    public BestTourGeoPresenter() {
        Dagger.component().inject(this);
    }

    /**
     * Makes a request to a {@link Model} in order to get
     * the map data
     *
     * @param mapBounds the bounds of the map
     * @return true if the request was issued successfully (or is questionable)
     */
    @Override
    protected boolean requestGeoData(MapBounds mapBounds) {
        model.requestTourGeoData(mapBounds, this);
        // Always returns true, so getData shows progress on every non-null bounds.
        return true;
    }

    @Override
    public void onReceived(GeoData geoData) {
        // Tours go through addItems, so duplicates are dropped and the 1000-item cap applies.
        addItems(geoData.getTourList());
    }

    @Override
    public void onException(ErrorMessage errorMessage) {

        // Progress is not hidden here, unlike in the collection presenters.
        for (View view : getViewList()) {
            view.onHandleError(errorMessage);
        }
    }
}
