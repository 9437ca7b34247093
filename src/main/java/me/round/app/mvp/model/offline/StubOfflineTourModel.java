/*
 * Serves the OfflineTourModel calls without the offline endpoints. The list is one page of
 * "editor" spaces, with offline flags copied from locally stored tour entities. setOffline and
 * purchase answer at once without any request. Only the space-page request is kept as a
 * Subscription for stop() to cancel.
 */
package me.round.app.mvp.model.offline;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import me.round.app.api.ApiResponse;
import me.round.app.api.RoundmeApi;
import me.round.app.model.ErrorMessage;
import me.round.app.model.IdentityList;
import me.round.app.model.Tour;
import me.round.app.model.offline.OfflineEntity;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.networking.RMServiceException;
import me.round.app.networking.RMServiceSubscriber;
import me.round.app.offline.OfflineTourProvider;

import retrofit.client.Header;
import retrofit.client.Response;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class StubOfflineTourModel implements OfflineTourModel {

    @Inject
    OfflineTourProvider provider;

    @Inject
    RoundmeApi api;

    private Subscription subscription;

    /**
     * Written by the provider callback and read when the network page arrives; it is null until
     * the provider answers.
     */
    List<OfflineEntity<Tour>> localData;

    public StubOfflineTourModel() {
        Dagger.component().inject(this);
    }


    @Override
    public void stop() {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void getOfflineTourList(final DataReceiver<List<Tour>> receiver) {
        // The local lookup starts before the network request, and its result is used only if it
        // has arrived by the time onNext runs. If it comes later, or fails (errors are ignored),
        // the tours keep the flags they came with.
        provider.getEntityList(new DataReceiver<List<OfflineEntity<Tour>>>() {
            @Override
            public void onReceived(List<OfflineEntity<Tour>> data) {
                localData = data;
            }

            @Override
            public void onException(ErrorMessage error) {

            }
        });
        final String status = "editor";
        subscription = api.getSpacePage(status, 0, 10)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new RMServiceSubscriber<ApiResponse<List<Tour>>>() {
            @Override
            public void onNext(ApiResponse<List<Tour>> listApiResponse) {
                List<Tour> data;
                // A missing body becomes an empty immutable list, so the receiver never gets null
                // here.
                if (listApiResponse.get() != null) {
                    data = listApiResponse.get();
                } else {
                    data = Collections.emptyList();
                }

                if (localData != null) {
                    for (OfflineEntity<Tour> local : localData) {
                        // Each local entity is matched to a tour by identity, and a matched tour
                        // takes the local enabled flag as its offline value. Local entities with
                        // no match in the page are skipped.
                        Tour dto = IdentityList.find(data, local.getIdentity());
                        if (dto != null) {
                            dto.setOffline(local.getLocal().isEnabled());
                        }
                    }
                }
                receiver.onReceived(data);
            }

            @Override
            protected void onServiceException(RMServiceException exception) {
                super.onServiceException(exception);
                receiver.onException(new ErrorMessage(exception));
            }
        });

    }

    @Override
    public void setOffline(int tourId, boolean offline, DataReceiver<Response> receiver) {
        // Always reports a Response with status 200 without sending or storing anything, so no
        // tour changes.
        Response response = new Response("url", 200, "reason", Collections.<Header>emptyList(), null);
        receiver.onReceived(response);
    }

    @Override
    public void purchase(String token, DataReceiver<Boolean> receiver) {
        // Marks the signed-in user through stubPurchase when there is one, and reports true either
        // way.
        if (Dagger.component().getAccountData().getUser() != null) {
            Dagger.component().getAccountData().getUser().stubPurchase();
        }
        receiver.onReceived(true);
    }
}
