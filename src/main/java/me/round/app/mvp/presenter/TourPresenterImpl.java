/*
 * Loads one tour through an injected model and sends the tour, a draft notice or errors to every
 * bound view. The result is cached, so onViewBind can replay it to views that bind later. setTour
 * resets that cache and restarts loading through start. stop, and unbinding the last view, both
 * set the model's tour to -1. setFavorite sends a separate request and reports a boolean back to
 * the views.
 */
package me.round.app.mvp.presenter;

import javax.inject.Inject;
import javax.inject.Named;

import me.round.app.model.Draft;
import me.round.app.model.ErrorMessage;
import me.round.app.model.Tour;
import me.round.app.modules.Dagger;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.TourModel;
import me.round.app.mvp.model.TourReceiver;
import me.round.app.mvp.view.TourView;

import retrofit.client.Response;

public class TourPresenterImpl extends BasePresenter<TourView> implements TourPresenter {
    @Named("hybrid_tour_model")
    @Inject
    TourModel model;

    private int tourId;
    Tour tour;
    Draft draft;

    /**
     * this() runs first so the model is injected before setTour, which calls into it.
     */
    public TourPresenterImpl(int tourId) {
        this();
        setTour(tourId);
    }

    public TourPresenterImpl() {
        Dagger.component().inject(this);
    }

    @Override
    protected void onViewBind(TourView view) {
        super.onViewBind(view);
        // Only the first bound view triggers model.setTour; views that bind later just receive the
        // cached state.
        if (getViewList().size() == 1) {
            model.setTour(tourId);
        }
        if (tour != null) {
            view.setTour(tour);
        } else if (draft != null) {
            view.onTourInDraft(draft);
        }
    }

    /**
     * Empty hook called when a tour arrives, before any view receives it.
     */
    protected void onTourReceived(Tour tour) {
    }

    @Override
    public void start() {
        // Nothing is requested while a request is in flight, when a tour is already cached, or
        // when the id is 0 or negative, so a fresh instance with tourId 0 loads nothing.
        if (!model.isLoading() && tour == null && tourId > 0) {
            model.setTour(tourId);
            model.getTour(new TourReceiver() {
                @Override
                public void onTourInDraft(Draft draft) {
                    TourPresenterImpl.this.draft = draft;
                    for (TourView view : getViewList()) {
                        view.onTourInDraft(draft);
                    }
                }

                @Override
                public void onReceived(Tour tour) {
                    TourPresenterImpl.this.tour = tour;
                    onTourReceived(tour);
                    for (TourView view : getViewList()) {
                        view.setTour(tour);
                    }
                }

                @Override
                public void onException(ErrorMessage m) {
                    for (TourView view : getViewList()) {
                        view.onHandleError(m);
                    }
                    // After reporting the error, no new request is started here.
                }
            });
        }
    }

    @Override
    public void stop() {
        model.stopLoading();
        model.setTour(-1);
    }

    @Override
    public void unbindView(TourView view) {
        super.unbindView(view);
        if (getViewList().size() == 0) {
            model.setTour(-1);
        }
    }

    @Override
    public void setFavorite(final boolean favorite) {
        model.favorite(tourId, favorite, new DataReceiver<Response>() {
            @Override
            public void onReceived(Response data) {
                // This parses as (status == 200) == favorite. Status 200 echoes the requested
                // value and any other status reports its opposite; for example, favorite false
                // with status 404 gives true.
                boolean point = data.getStatus() == 200 == favorite;
                for (TourView view : getViewList()) {
                    view.setFavorite(point);
                }
            }

            @Override
            public void onException(ErrorMessage m) {
                for (TourView view : getViewList()) {
                    view.setFavorite(!favorite);
                    view.onHandleError(m);
                }
            }
        });
    }

    public int getTourId() {
        return tourId;
    }

    @Override
    public Tour getTour() {
        return tour;
    }

    @Override
    public void setTour(int tourId) {
        // Passing the current id again does nothing. A new id clears the stale tour and draft and
        // stops any running load before start requests the new tour.
        if (this.tourId != tourId) {
            this.tourId = tourId;
            this.tour = null;
            this.draft = null;
            if (model.isLoading()) {
                model.stopLoading();
            }
            start();
        }
    }
}
