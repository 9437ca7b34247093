/*
 * Loads a list one page at a time from an Observable that a subclass builds for an offset and a
 * page size. The request runs on the IO scheduler and its result is delivered on the Android main
 * thread. The running total of items received becomes the offset for the next request. The stored
 * subscription doubles as the loading flag: it is set when a request starts and cleared when its
 * response or service error arrives.
 */
package me.round.app.mvp.model.loaders;

import java.util.List;

import me.round.app.api.ApiResponse;
import me.round.app.api.RoundmeApi;
import me.round.app.model.ErrorMessage;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.networking.RMServiceException;
import me.round.app.networking.RMServiceSubscriber;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

abstract class BasicPageLoader<E> implements PageLoader<E> {
    /**
     * Default page size; a subclass can return another value from getPageSize.
     */
    public static final int PAGE_SIZE = 20;
    private Subscription subscription;

    /**
     * Offset for the next page; with full 20-item pages it goes 0, 20, 40.
     */
    private volatile int loadedCount = 0;
    private RoundmeApi api = Dagger.component().getApi();

    @Override
    public void loadNextPage(final DataReceiver<List<E>> receiver) {
        // The offset is read here when the call is made, so pages line up only if each call waits
        // until the previous response has added its count.
        this.setSubscription(
                getObservable(
                        getLoadedCount(),
                        getPageSize())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RMServiceSubscriber<ApiResponse<List<E>>>() {
                            @Override
                            protected void onServiceException(RMServiceException e) {
                                super.onServiceException(e);
                                BasicPageLoader.this.setSubscription(null);
                                receiver.onException(new ErrorMessage(e));
                            }

                            @Override
                            public void onNext(ApiResponse<List<E>> listApiResponse) {
                                // A null response counts as zero items and still clears the
                                // subscription, but the receiver is not called.
                                int count = listApiResponse != null ? listApiResponse.get().size() : 0;
                                setLoadedCount(getLoadedCount() + count);
                                setSubscription(null);
                                if (listApiResponse != null) {
                                    receiver.onReceived(listApiResponse.get());
                                }
                            }
                        }));
    }

    protected abstract Observable<ApiResponse<List<E>>> getObservable(int skip, int limit);

    protected int getPageSize() {
        return PAGE_SIZE;
    }

    public RoundmeApi getApi() {
        return api;
    }

    @Override
    public boolean isLoading() {
        // True from subscribing until the response or error clears the field, or until stop
        // unsubscribes it.
        return getSubscription() != null && !getSubscription().isUnsubscribed();
    }

    @Override
    public void stop() {
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    public Subscription getSubscription() {
        return subscription;
    }

    public void setSubscription(Subscription subscription) {
        this.subscription = subscription;
    }

    @Override
    public void setLoadedCount(int loadedCount) {
        this.loadedCount = loadedCount;
    }

    @Override
    public int getLoadedCount() {
        return loadedCount;
    }
}
