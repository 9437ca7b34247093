/*
 * Shows the "recent" tour feed by wrapping the injected named loader in a paged list model for the
 * shared collection presenter base.
 */
package me.round.app.mvp.presenter.collection;

import javax.inject.Inject;
import javax.inject.Named;

import me.round.app.model.Tour;
import me.round.app.mvp.model.loaders.PagedListModelImpl;
import me.round.app.mvp.model.loaders.TourLoader;
import me.round.app.mvp.presenter.SimpleCollectionPresenter;

public class RecentPresenter extends SimpleCollectionPresenter<Tour> {

    @Inject
    public RecentPresenter(@Named("recent") TourLoader loader) {
        super(new PagedListModelImpl<>(loader));
    }
}
