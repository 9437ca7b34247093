/*
 * Geocodes a free-text query with the Google geocoding API and reports a list of addresses or an
 * error on the main thread. A successful reply is sorted into three outcomes in onNext. Transport
 * and HTTP failures go through onServiceException instead.
 */
package me.round.app.mvp.model;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.round.app.ApiKeys;
import me.round.app.api.GoogleApi;
import me.round.app.api.GoogleGeodingResponse;
import me.round.app.model.ErrorMessage;
import me.round.app.model.google.GeocoderAddress;
import me.round.app.modules.Dagger;
import me.round.app.networking.RMServiceException;
import me.round.app.networking.RMServiceSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Looks addresses up with Google's geocoder. A new query replaces the running one, so results of
 * older input never arrive.
 */
public class GeocoderModel {

    @Inject
    GoogleApi api;

    @Inject
    ApiKeys keys;

    private Subscription subscription;

    public GeocoderModel() {
        Dagger.component().inject(this);
    }

    public void geocode(String query, final DataReceiver<List<GeocoderAddress>> receiver) {
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Every query carries the geocoding key from the injected ApiKeys.
        subscription = api.geocode(query, keys.google_geocoding_key)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RMServiceSubscriber<GoogleGeodingResponse>() {
                    @Override
                    public void onNext(GoogleGeodingResponse response) {
                        // Google answers errors with status 200: no results but an error message.
                        if (response.getResults() != null) {
                            // A non-null result list is delivered even when empty, and any error
                            // message alongside it is ignored.
                            receiver.onReceived(response.getResults());
                        } else if (response.getErrorMessage() != null) {
                            // The error text is wrapped in an IOException so it fits the same
                            // ErrorMessage used for other failures.
                            receiver.onException(new ErrorMessage(new IOException(response.getErrorMessage())));
                        } else {
                            // When there are neither results nor an error, the receiver still gets
                            // an empty list rather than no callback.
                            receiver.onReceived(Collections.<GeocoderAddress>emptyList());
                        }
                    }

                    @Override
                    protected void onServiceException(RMServiceException e) {
                        super.onServiceException(e);
                        receiver.onException(new ErrorMessage(e));
                    }
                });
    }
}
