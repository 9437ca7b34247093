/*
 * Keeps only the selected id; everything is delivered synchronously, which is why isLoading always
 * returns false and stopLoading and setAsynchronous do nothing.
 */
package me.round.app.mvp.model;

import java.util.Collections;
import java.util.List;

import me.round.app.model.IdentityList;
import me.round.app.model.Tour;

import retrofit.client.Header;
import retrofit.client.Response;

/**
 * Serves the stub tours at once, the first one when the id is unknown; favourites always succeed.
 */
public class TourModelStub implements TourModel {

    private int tourId = -1;

    @Override
    public void setTour(int tourId) {
        this.tourId = tourId;
    }

    @Override
    public void getTour(TourReceiver receiver) {
        // As in HybridTourModel, a negative id delivers nothing.
        if (tourId < 0) {
            return;
        }
        List<Tour> tours = Tour.stubList();
        Tour tour = IdentityList.find(tours, tourId);
        // Example: after setTour(12345), with no stub tour of that id, the first stub tour is
        // delivered; this needs a non-empty stub list.
        receiver.onReceived(tour != null ? tour : tours.get(0));
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void setAsynchronous(boolean asynchronous) {
    }

    @Override
    public void favorite(int tourId, boolean favorite, DataReceiver<Response> receiver) {
        receiver.onReceived(new Response("stub", 200, "OK", Collections.<Header>emptyList(), null));
    }
}
