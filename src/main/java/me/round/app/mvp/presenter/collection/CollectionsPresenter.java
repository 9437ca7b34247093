/*
 * Shows a paged list of tour collections. The injected page loader is wrapped in a paged list
 * model for the shared collection presenter base.
 */
package me.round.app.mvp.presenter.collection;

import javax.inject.Inject;

import me.round.app.model.TourCollection;
import me.round.app.mvp.model.loaders.PageLoader;
import me.round.app.mvp.model.loaders.PagedListModelImpl;
import me.round.app.mvp.presenter.SimpleCollectionPresenter;

public class CollectionsPresenter extends SimpleCollectionPresenter<TourCollection> {

    @Inject
    public CollectionsPresenter(PageLoader<TourCollection> loader) {
        super(new PagedListModelImpl<>(loader));
    }
}
