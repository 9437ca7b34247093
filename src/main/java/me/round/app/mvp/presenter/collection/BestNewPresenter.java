/*
 * Shows the "best_new" tour feed. The injected named loader is wrapped in a paged list model, and
 * the shared collection presenter base drives that model.
 */
package me.round.app.mvp.presenter.collection;

import javax.inject.Inject;
import javax.inject.Named;

import me.round.app.model.Tour;
import me.round.app.mvp.model.loaders.PagedListModelImpl;
import me.round.app.mvp.model.loaders.TourLoader;
import me.round.app.mvp.presenter.SimpleCollectionPresenter;

public class BestNewPresenter extends SimpleCollectionPresenter<Tour> {

    @Inject
    public BestNewPresenter(@Named("best_new") TourLoader loader) {
        super(new PagedListModelImpl<>(loader));
    }
}
