/*
 * Fetches the tour category list on an io thread and delivers it to a DataReceiver on the Android
 * main thread. It keeps the Subscription so that isLoading can report a request in flight.
 */
package me.round.app.mvp.model;

import java.util.List;

import javax.inject.Inject;

import me.round.app.api.ApiResponse;
import me.round.app.api.RoundmeApi;
import me.round.app.model.ErrorMessage;
import me.round.app.model.TourCategory;
import me.round.app.modules.Dagger;
import me.round.app.networking.RMServiceException;
import me.round.app.networking.RMServiceSubscriber;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The list of tour categories.
 */
public class CategoryModel {

    @Inject
    RoundmeApi api;

    /**
     * Non-null from a getCategoryList call until one of its callbacks runs, and both callbacks
     * reset it.
     */
    private Subscription subscription;

    public CategoryModel() {
        Dagger.component().inject(this);
    }

    public boolean isLoading() {
        // A finished or cancelled subscription also counts as not loading, even if the field is
        // still set.
        return subscription != null && !subscription.isUnsubscribed();
    }

    public void getCategoryList(final DataReceiver<List<TourCategory>> receiver) {
        subscription = api.getCategoryList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RMServiceSubscriber<ApiResponse<List<TourCategory>>>() {
                    @Override
                    public void onNext(ApiResponse<List<TourCategory>> listApiResponse) {
                        // Cleared before the receiver runs, so a receiver that checks isLoading
                        // already sees false.
                        subscription = null;
                        receiver.onReceived(listApiResponse.get());
                    }

                    @Override
                    protected void onServiceException(RMServiceException e) {
                        // The base handling runs first. Only then is the error passed on, wrapped
                        // in an ErrorMessage.
                        super.onServiceException(e);
                        subscription = null;
                        receiver.onException(new ErrorMessage(e));
                    }
                });
    }
}
