/*
 * Requests editor's pick tours for the given map bounds and hands the list to a DataReceiver on
 * the Android main thread.
 */
package me.round.app.mvp.model;

import java.util.List;

import javax.inject.Inject;

import me.round.app.api.ApiResponse;
import me.round.app.api.RoundmeApi;
import me.round.app.model.ErrorMessage;
import me.round.app.model.MapBounds;
import me.round.app.model.Tour;
import me.round.app.modules.Dagger;
import me.round.app.networking.RMServiceException;
import me.round.app.networking.RMServiceSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Editor's pick tours inside map bounds; a new request replaces the running one.
 */
public class EditorsGeoModel {

    @Inject
    RoundmeApi api;

    private Subscription subscription;

    public EditorsGeoModel() {
        Dagger.component().inject(this);
    }

    public void requestEditorGeoData(MapBounds mapBounds, final DataReceiver<List<Tour>> receiver) {
        // Cancelling the previous chain keeps an answer for old bounds from reaching its receiver.
        // Unsubscribing a request that has already finished has no effect.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // The bounds are sent in the form toApiArray gives, not the toArray form that GeoModelImpl
        // uses.
        subscription = api.getEditorPage(mapBounds.toApiArray())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RMServiceSubscriber<ApiResponse<List<Tour>>>() {
                    @Override
                    public void onNext(ApiResponse<List<Tour>> listApiResponse) {
                        receiver.onReceived(listApiResponse.get());
                    }

                    @Override
                    protected void onServiceException(RMServiceException e) {
                        super.onServiceException(e);
                        // Errors carry only the exception, with no basic error response attached.
                        receiver.onException(new ErrorMessage(e));
                    }
                });
    }
}
