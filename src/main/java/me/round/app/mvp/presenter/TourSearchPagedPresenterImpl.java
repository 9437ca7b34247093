/*
 * Shows a paged list of tours for a SearchQuery taken lazily from a container presenter in
 * PresenterCache. searchQuery clears the views and cache, then starts either a recent search or a
 * text-and-category search. loadMoreData pulls further pages through the same model, and each
 * batch is appended to the cache and to every view. refresh restarts paging from the first page,
 * and query changes are forwarded to views that listen for them.
 */
package me.round.app.mvp.presenter;

import java.util.List;

import me.round.app.model.SearchQuery;
import me.round.app.model.Tour;
import me.round.app.mvp.PresenterCache;
import me.round.app.mvp.model.SearchTourListModel;
import me.round.app.mvp.model.loaders.PagedListModel;
import me.round.app.mvp.view.CollectionView;

public class TourSearchPagedPresenterImpl extends SimpleCollectionPresenter<Tour>
        implements SearchQuery.QueryChangeListener, SearchPagedPresenter<Tour> {

    private SearchQuery searchQuery;
    /**
     * True while in recent mode. Leaving it stops the model once; later non-recent searches do not
     * stop it.
     */
    private boolean isRecent = true;
    private final SearchTourListModel model;
    private final String containerPresenterTag;

    public TourSearchPagedPresenterImpl(String containerPresenterTag, SearchTourListModel model) {
        super(model);
        this.model = model;
        this.containerPresenterTag = containerPresenterTag;
    }

    public void loadMoreData() {
        PagedListModel<Tour> model = getModel();
        // Progress is shown only when a loader exists, nothing is loading and loadNext reports
        // that it started.
        if (model.hasLoader() && !model.isLoading()) {
            if (model.loadNext(this)) {
                for (CollectionView<Tour> view : getViewList()) {
                    view.setProgressVisible(true);
                }
            }
        }
    }

    private PagedListModel<Tour> getModel() {
        return model;
    }

    @Override
    public void start() {
        super.start();
        // A first search runs only when the cache is empty and nothing is loading, so restarting
        // with data kept does not reload.
        if (getCache().size() == 0 && !getModel().isLoading()) {
            searchQuery();
        }
    }

    @Override
    public void stop() {
        super.stop();
    }

    @Override
    public void onReceived(List<Tour> data) {
        getCache().addAll(data);
        for (CollectionView<Tour> view : getViewList()) {
            view.setProgressVisible(false);
            view.addToCollection(data);
        }
    }

    @Override
    public void searchQuery() {

        String query = null;

        // lazy init
        if (searchQuery == null) {

            SearchQueryContainerPresenter container =
                    PresenterCache.getInstance().getPresenter(containerPresenterTag, null);
            // Without a container presenter the search is abandoned, and searchQuery stays null so
            // the next call tries again.
            if (container == null) {
                return;
            }
            searchQuery = container.getQuery();
            searchQuery.addOnQueryChangeListener(this);
        }

        if (!searchQuery.isRecent()) {
            if (isRecent) {
                model.stop();
                isRecent = false;
            }
            for (CollectionView<Tour> view : getViewList()) {
                view.clearCollection();
                view.setProgressVisible(true);
            }
            getCache().clear();

            // Map bounds take priority over text: when bounds are set, the text query is sent as
            // null.
            if (searchQuery.getMapBounds() != null) {
                query = null;
            } else {
                query = searchQuery.getQuery();
            }
            model.search(query, searchQuery.getCategories(), searchQuery.getMapBounds(),
                    searchQuery.getNearby(), this);
        } else {
            // Recent mode always stops the running request and clears views and cache before
            // searching again.
            model.stop();
            for (CollectionView<Tour> view : getViewList()) {
                view.clearCollection();
                view.setProgressVisible(true);
            }
            getCache().clear();
            isRecent = true;
            model.searchRecent(searchQuery.getNearby(), searchQuery.getMapBounds(), this);
        }
    }

    @Override
    public boolean hasCache() {
        return getCache().size() > 0;
    }

    @Override
    public void refresh() {

        PagedListModel<Tour> model = getModel();
        if (model != null) {
            for (CollectionView<Tour> view : getViewList()) {
                view.clearCollection();
                view.setProgressVisible(true);
            }
            getCache().clear();
            model.stop();
            // Resetting the loaded count makes loadNext fetch the first page again once the
            // running request has stopped.
            model.resetLoadedCount();
            model.loadNext(this);
        }

    }

    @Override
    public void onQueryChanged(SearchQuery q) {
        for (CollectionView<Tour> view : getViewList()) {
            if (view instanceof SearchQuery.QueryChangeListener) {
                ((SearchQuery.QueryChangeListener) view).onQueryChanged(q);
            }
            // Every view's collection is cleared here, but the cache stays until the next
            // searchQuery or refresh.
            view.clearCollection();
        }
    }

}
