/*
 * Fetches and changes a user's offline tour settings through the injected api, running each
 * request on the IO scheduler and handing results to a DataReceiver on the Android main thread.
 * getOfflineTourList merges two requests, offline tours and offline drafts, and reports one
 * combined list once both have answered. setOffline patches one tour's offline flag. purchase
 * unlocks the offline-spaces feature and then reloads the current user into account data. The list
 * and update requests keep their Subscription so stop() can cancel them; the purchase chain keeps
 * none.
 */
package me.round.app.mvp.model.offline;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import me.round.app.api.ApiResponse;
import me.round.app.api.FeatureToken;
import me.round.app.api.RoundmeApi;
import me.round.app.api.error.ErrorResponseFactory;
import me.round.app.model.ErrorMessage;
import me.round.app.model.Tour;
import me.round.app.model.User;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.networking.RMServiceException;
import me.round.app.networking.RMServiceSubscriber;

import retrofit.client.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class OfflineTourModelImpl implements OfflineTourModel {

    @Inject
    RoundmeApi api;

    /**
     * Package-private. Holds the merged tours-and-drafts request so stop() can cancel it; the
     * error handlers of setOffline and purchase set it to null.
     */
    Subscription listSubscription;

    private Subscription updateSubscription;

    public OfflineTourModelImpl() {
        // Fills the @Inject field api through the app component at construction, so it is set
        // before any request method runs.
        Dagger.component().inject(this);
    }

    @Override
    public void stop() {
        stop(listSubscription);
        stop(updateSubscription);
    }

    /**
     * The null check covers a request that was never started, and the isUnsubscribed check skips
     * one that has already ended.
     */
    private void stop(Subscription s) {
        if (s != null && !s.isUnsubscribed()) {
            s.unsubscribe();
        }
    }

    @Override
    public void getOfflineTourList(final DataReceiver<List<Tour>> receiver) {
        int userId = Dagger.component().getAccountData().getUserId();
        Observable<ApiResponse<List<Tour>>> observables;
        observables = api.getOfflineTours(userId, true);
        // mergeWith emits each response as soon as its request finishes, so whether tours or
        // drafts come first in the combined list depends on timing.
        observables = observables.mergeWith(api.getOfflineDrafts(userId, true));
        listSubscription = observables
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RMServiceSubscriber<ApiResponse<List<Tour>>>() {

                    // one response each for tours and drafts
                    int responseCount = 2;

                    // Collects both responses and is handed to the receiver only once, when
                    // responseCount reaches zero.
                    List<Tour> tourList = new ArrayList<Tour>();

                    @Override
                    public void onNext(ApiResponse<List<Tour>> listApiResponse) {
                        // A null response still counts as one of the two expected answers, so the
                        // receiver is still called with whatever was collected.
                        if (listApiResponse != null) {
                            tourList.addAll(listApiResponse.get());
                        }

                        updCounter();
                    }

                    // Worked example: tours arrive (2 to 1, nothing sent), then drafts arrive (1
                    // to 0, combined list sent). Only the exact step to zero sends, so any further
                    // call drops the count below zero and sends nothing.
                    private void updCounter() {
                        responseCount--;
                        if (responseCount == 0) {
                            receiver.onReceived(tourList);
                        }
                    }

                    // A failure is reported at once and also counts as an answer. For example,
                    // tours arrive (count 1) and then drafts fail: the receiver gets onException
                    // and then onReceived with the tours alone.
                    protected void onServiceException(RMServiceException e) {
                        super.onServiceException(e);
                        receiver.onException(new ErrorMessage(e));
                        updCounter();
                    }
                });
    }

    @Override
    public void setOffline(final int tourId,
                           final boolean offline,
                           final DataReceiver<Response> receiver) {
        // The request body is a TourOfflinePatch that carries only the requested flag, and the
        // receiver gets the raw Response.
        updateSubscription =
                api.updateTour(tourId, new TourOfflinePatch(offline))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new RMServiceSubscriber<Response>(){
                            @Override
                            public void onNext(Response apiResponse) {
                                receiver.onReceived(apiResponse);
                            }

                            @Override
                            protected void onServiceException(RMServiceException exception) {
                                super.onServiceException(exception);
                                listSubscription = null;
                                // Wraps the error together with the tour-update error response
                                // built from the same exception.
                                receiver.onException(new ErrorMessage(exception,
                                        ErrorResponseFactory.newTourUpdateResponse(exception)));
                            }
                        });
    }

    @Override
    public void purchase(String token, final DataReceiver<Boolean> receiver) {
        api.unlockFeature(FeatureToken.offlineSpaces(token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RMServiceSubscriber<Response>() {
                    @Override
                    public void onNext(Response response) {
                        // Only a non-null response with status 201 counts as success; any other
                        // outcome reports false and leaves account data untouched.
                        if (response != null  && response.getStatus() == 201) {
                            OfflineTourModelImpl model = OfflineTourModelImpl.this;
                            // On success the current user is fetched again and stored in account
                            // data. The answer is the user's own hasOfflineSpacesFeature flag
                            // rather than a plain true.
                            model.api.getCurrentUser()
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new RMServiceSubscriber<ApiResponse<User>>() {
                                        @Override
                                        public void onNext(ApiResponse<User> userApiResponse) {
                                            if (userApiResponse != null &&
                                                    userApiResponse.get() != null) {

                                                User user = userApiResponse.get();
                                                Dagger.component().getAccountData().update(user);
                                                receiver.onReceived(user.hasOfflineSpacesFeature());
                                            }
                                            else {
                                                // A null response or an empty body reports false.
                                                receiver.onReceived(false);
                                            }
                                        }
                                    });
                        } else {
                            receiver.onReceived(false);
                        }
                    }

                    @Override
                    protected void onServiceException(RMServiceException exception) {
                        super.onServiceException(exception);
                        listSubscription = null;
                        receiver.onException(new ErrorMessage(exception,
                                ErrorResponseFactory.newBasicErrorResponse(exception)));
                    }
                });
    }

    /**
     * Payload for updateTour; offline is its only field.
     */
    class TourOfflinePatch {

        boolean offline;

        public TourOfflinePatch(boolean offline) {
            this.offline = offline;
        }
    }

}
