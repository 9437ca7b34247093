/*
 * Contract for a presenter that holds one tour by id, exposes the loaded tour and toggles its
 * favorite flag.
 */
package me.round.app.mvp.presenter;

import me.round.app.model.Tour;
import me.round.app.mvp.view.TourView;

public interface TourPresenter extends Presenter<TourView> {
    int getTourId();

    Tour getTour();

    void setTour(int id);

    void setFavorite(boolean favorite);
}
