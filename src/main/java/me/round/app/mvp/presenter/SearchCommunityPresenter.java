package me.round.app.mvp.presenter;

import me.round.app.model.SearchQuery;
import me.round.app.model.User;
import me.round.app.mvp.PresenterCache;
import me.round.app.mvp.model.loaders.SearchCommunityModel;
import me.round.app.mvp.view.CollectionView;

/**
 * Paged user search with the query of the community search screen, found in the PresenterCache
 * under the container's tag.
 */
public class SearchCommunityPresenter extends SimpleCollectionPresenter<User> implements SearchPagedPresenter<User> {

    private final SearchCommunityModel model;
    private final String containerPresenterTag;

    public SearchCommunityPresenter(String containerPresenterTag) {
        this(containerPresenterTag, new SearchCommunityModel());
    }

    private SearchCommunityPresenter(String containerPresenterTag, SearchCommunityModel model) {
        super(model);
        // Kept with its own type so search, stop, isLoading and hasLoader can be reached.
        this.model = model;
        this.containerPresenterTag = containerPresenterTag;
    }

    /**
     * Before the first search there is nothing to page through, so nothing is loaded.
     */
    @Override
    public void loadMoreData() {
        if (model.hasLoader()) {
            super.loadMoreData();
        }
    }

    @Override
    public void start() {
        super.start();
        // Searches on start only when nothing is cached and no request runs, so coming back to the
        // screen keeps earlier results.
        if (getCache().size() == 0 && !model.isLoading()) {
            searchQuery();
        }
    }

    /**
     * Does nothing while the screen's query container is not in the PresenterCache.
     */
    @Override
    public void searchQuery() {
        SearchQueryContainerPresenter container =
                PresenterCache.getInstance().getPresenter(containerPresenterTag, null);
        if (container == null) {
            return;
        }
        SearchQuery query = container.getQuery();
        // The model is stopped and the cache and views emptied before the new search, so old and
        // new results do not mix.
        model.stop();
        getCache().clear();
        for (CollectionView<User> view : getViewList()) {
            view.clearCollection();
            view.setProgressVisible(true);
        }
        // Results come back through this presenter as the receiver.
        model.search(query.getQuery(), query.getMapBounds(), this);
    }

    @Override
    public boolean hasCache() {
        return getCache().size() > 0;
    }
}
