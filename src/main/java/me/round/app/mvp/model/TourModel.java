package me.round.app.mvp.model;

import me.round.app.model.Tour;

import retrofit.client.Response;

/**
 * Loads one tour at a time, set with setTour, and toggles favourites.
 */
public interface TourModel {

    /**
     * -1 means no tour; a later getTour then delivers nothing.
     */
    void setTour(int tourId);

    /**
     * The result reaches onReceived, onTourInDraft or onException.
     */
    void getTour(TourReceiver receiver);

    /**
     * In HybridTourModel this is true from getTour until delivery or stopLoading.
     */
    boolean isLoading();

    void stopLoading();

    /**
     * false makes the request run on the calling thread and report before getTour returns, for
     * callers that already work off the main thread.
     */
    void setAsynchronous(boolean asynchronous);

    /**
     * This uses its own tourId argument and does not depend on setTour.
     */
    void favorite(int tourId, boolean favorite, DataReceiver<Response> receiver);
}
