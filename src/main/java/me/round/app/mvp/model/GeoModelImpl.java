/*
 * Fetches clusters and tours for the given map bounds and passes the GeoData to a DataReceiver on
 * the Android main thread.
 */
package me.round.app.mvp.model;

import javax.inject.Inject;

import me.round.app.api.ApiResponse;
import me.round.app.api.RoundmeApi;
import me.round.app.model.ErrorMessage;
import me.round.app.model.GeoData;
import me.round.app.model.MapBounds;
import me.round.app.modules.Dagger;
import me.round.app.networking.RMServiceException;
import me.round.app.networking.RMServiceSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Geo data of tours inside map bounds. A new request replaces the running one, so only the
 * latest bounds are answered.
 */
public class GeoModelImpl implements GeoModel {

    @Inject
    RoundmeApi api;

    private Subscription subscription;

    public GeoModelImpl() {
        Dagger.component().inject(this);
    }

    @Override
    public void requestTourGeoData(MapBounds mapBounds, final DataReceiver<GeoData> receiver) {
        // Unsubscribing the previous chain keeps its late answer from reaching its receiver. On a
        // finished request the call does nothing.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Unlike EditorsGeoModel, this sends the bounds in toArray form.
        subscription = api.getTourGeo(mapBounds.toArray())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RMServiceSubscriber<ApiResponse<GeoData>>() {
                    @Override
                    public void onNext(ApiResponse<GeoData> geoDataApiResponse) {
                        // The subscription is not cleared after delivery and stays until the next
                        // request replaces it.
                        receiver.onReceived(geoDataApiResponse.get());
                    }

                    @Override
                    protected void onServiceException(RMServiceException e) {
                        super.onServiceException(e);
                        receiver.onException(new ErrorMessage(e));
                    }
                });
    }
}
