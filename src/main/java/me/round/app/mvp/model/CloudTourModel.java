/*
 * Fetches one tour by id and reports it, a draft or an error to a TourReceiver, and also favorites
 * or unfavorites tours. setTour must come before getTour. setAsynchronous chooses whether the
 * request runs on an io thread with delivery on the main thread or blocks the caller's thread.
 * Only getTour's subscription is kept, so isLoading and stopLoading cover that request and not
 * favorite.
 */
package me.round.app.mvp.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import javax.inject.Inject;

import me.round.app.api.ApiResponse;
import me.round.app.api.RoundmeApi;
import me.round.app.api.error.ErrorResponseFactory;
import me.round.app.model.Draft;
import me.round.app.model.ErrorMessage;
import me.round.app.model.Tour;
import me.round.app.modules.Dagger;
import me.round.app.networking.RMServiceException;
import me.round.app.networking.RMServiceSubscriber;

import retrofit.client.Response;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Loads tours from the server. A tour that is still a draft comes back as an error whose body is
 * a Draft, and is reported through onTourInDraft.
 */
public class CloudTourModel implements TourModel {

    @Inject
    RoundmeApi api;

    @Inject
    Gson gson;

    /**
     * -1 means no tour is chosen, and getTour does nothing while the id is negative.
     */
    private int tourId = -1;

    private boolean asynchronous = true;

    private Subscription subscription;

    public CloudTourModel() {
        Dagger.component().inject(this);
    }

    @Override
    public void setTour(int tourId) {
        this.tourId = tourId;
    }

    @Override
    public void getTour(final TourReceiver receiver) {
        if (tourId < 0) {
            // Returns without calling the receiver, so a caller that never set a tour gets no
            // callback at all.
            return;
        }
        RMServiceSubscriber<ApiResponse<Tour>> subscriber = new RMServiceSubscriber<ApiResponse<Tour>>() {
            @Override
            public void onNext(ApiResponse<Tour> tourApiResponse) {
                receiver.onReceived(tourApiResponse.get());
            }

            @Override
            protected void onServiceException(RMServiceException e) {
                super.onServiceException(e);
                // A draft error goes to onTourInDraft. Every other failure becomes an ErrorMessage
                // with a basic error response.
                Draft draft = readDraft(e);
                if (draft != null) {
                    receiver.onTourInDraft(draft);
                } else {
                    receiver.onException(new ErrorMessage(e, ErrorResponseFactory.newBasicErrorResponse(e)));
                }
            }
        };
        Observable<ApiResponse<Tour>> observable = api.getTour(tourId);
        if (asynchronous) {
            // isLoading turns false when the stream ends, since RxJava unsubscribes a subscriber
            // after completion or error.
            subscription = observable
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(subscriber);
        } else {
            // Blocks until the receiver has been called, on this thread, so nothing is left
            // loading afterwards.
            subscription = null;
            observable.toBlocking().subscribe(subscriber);
        }
    }

    /**
     * A draft is sent as an HTTP error whose body is the Draft, bare or inside "data"; any other
     * body gives null.
     */
    Draft readDraft(RMServiceException e) {
        // Only HTTP failures that carry a response have a body worth parsing, so other kinds yield
        // null at once.
        if (e.kind != RMServiceException.Kind.HTTP || e.getResponse() == null) {
            return null;
        }
        // A malformed body throws JsonParseException and an unexpected shape throws
        // ClassCastException. Both are swallowed and end in null.
        try {
            JsonElement json = new JsonParser().parse(e.getBody());
            if (json.isJsonObject()) {
                JsonObject object = json.getAsJsonObject();
                // Unwraps the body only when "data" holds an object. For example, {"data": {...}}
                // maps the inner object, while {"data": 3} maps the whole body.
                if (object.has("data") && object.get("data").isJsonObject()) {
                    object = object.getAsJsonObject("data");
                }
                Draft draft = gson.fromJson(object, Draft.class);
                // Gson maps many objects that are not drafts, so a Draft without a tour counts as
                // none.
                if (draft != null && draft.getTour() != null) {
                    return draft;
                }
            }
        } catch (JsonParseException | ClassCastException ignored) {
        }
        return null;
    }

    @Override
    public boolean isLoading() {
        return subscription != null && !subscription.isUnsubscribed();
    }

    @Override
    public void stopLoading() {
        if (subscription != null) {
            // The field is not cleared here, yet isLoading then reads false because it checks
            // isUnsubscribed.
            subscription.unsubscribe();
        }
    }

    @Override
    public void setAsynchronous(boolean asynchronous) {
        this.asynchronous = asynchronous;
    }

    @Override
    public void favorite(int tourId, boolean favorite, final DataReceiver<Response> receiver) {
        // Uses its own tourId argument, not the one given to setTour. It keeps no Subscription, so
        // stopLoading cannot cancel it.
        Observable<Response> observable = favorite ? api.favoriteTour(tourId) : api.unfavoriteTour(tourId);
        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RMServiceSubscriber<Response>() {
                    @Override
                    public void onNext(Response response) {
                        receiver.onReceived(response);
                    }

                    @Override
                    protected void onServiceException(RMServiceException e) {
                        super.onServiceException(e);
                        receiver.onException(new ErrorMessage(e, ErrorResponseFactory.newBasicErrorResponse(e)));
                    }
                });
    }
}
