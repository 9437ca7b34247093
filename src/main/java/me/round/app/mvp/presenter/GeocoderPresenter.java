package me.round.app.mvp.presenter;

import java.util.List;

import me.round.app.model.ErrorMessage;
import me.round.app.model.google.GeocoderAddress;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.GeocoderModel;
import me.round.app.mvp.view.GeocoderView;

/**
 * A {@link DataReceiver} which will receive {@link GeocoderAddress}es
 * and populate the list
 */
public class GeocoderPresenter implements DataReceiver<List<GeocoderAddress>> {

    private final GeocoderView view;
    private final GeocoderModel model;

    /**
     * Creates a  new instance of {@link GeocoderPresenter}
     * @param view the view which presents this response
     */
    public GeocoderPresenter(GeocoderView view) {
        this.view = view;
        this.model = new GeocoderModel();
    }

    /**
     * Triggers a Geocode process
     * @param query the {@link String} query
     */
    public void geocode(String query) {

        // Null queries and queries of one character or less after trimming are ignored, and no
        // progress shows for them.
        if (query != null && query.trim().length() > 1) {
            model.geocode(query, this);
            view.setGeocodeProgressVisible(true);
        }
    }

    @Override
    public void onReceived(List<GeocoderAddress> geocoderAddresses) {
        // Progress is hidden before the addresses are set.
        view.setGeocodeProgressVisible(false);
        view.setAddresses(geocoderAddresses);
    }

    @Override
    public void onException(ErrorMessage errorMessage) {
        // Progress is hidden before the error is handled.
        view.setGeocodeProgressVisible(false);
        view.onHandleError(errorMessage);
    }
}
