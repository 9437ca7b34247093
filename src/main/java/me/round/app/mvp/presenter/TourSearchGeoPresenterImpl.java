/*
 * Loads tours for the visible map area according to a SearchQuery borrowed from a container
 * presenter, which is found by tag in PresenterCache. ensureSearchQuery fetches that query lazily
 * and subscribes to its changes. requestGeoData then runs either a recent search or a
 * text-and-category search bounded by the projection. Results are added through addItems and
 * errors go to every view. searchQuery clears the cache or stops the model as needed before
 * requesting again.
 */
package me.round.app.mvp.presenter;

import java.util.List;

import me.round.app.model.ErrorMessage;
import me.round.app.model.MapBounds;
import me.round.app.model.SearchQuery;
import me.round.app.model.Tour;
import me.round.app.model.TourCategory;
import me.round.app.mvp.PresenterCache;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.SearchTourListModel;
import me.round.app.mvp.view.CollectionView;
import me.round.app.mvp.view.View;

public class TourSearchGeoPresenterImpl extends BaseGeoPresenter<Tour>
        implements SearchQuery.QueryChangeListener, DataReceiver<List<Tour>>,
        TourSearchGeoPresenter {

    private final SearchTourListModel model;

    private SearchQuery searchQuery;

    /**
     * Tracks whether the last search was in recent mode, so that switching out of it stops the
     * running request.
     */
    private boolean isRecent = true;

    private String containerPresenterTag;

    public TourSearchGeoPresenterImpl(String containerPresenterTag, SearchTourListModel model) {
        this.model = model;
        this.containerPresenterTag = containerPresenterTag;
    }

    @Override
    protected boolean requestGeoData(MapBounds projectionBounds) {
        // Without a container presenter, nothing is requested.
        if (ensureSearchQuery()) {

            searchQuery.setProjectionBounds(projectionBounds);
            for (CollectionView<Tour> v : getViewList()) {
                v.setProgressVisible(true);
            }
            if (searchQuery.isRecent()) {
                model.searchRecent(searchQuery != null ? searchQuery.getNearby() : null,
                        searchQuery.getProjectionBounds(), this);
            } else {
                if (searchQuery != null) {
                    String query = searchQuery.getQuery();
                    MapBounds mapBounds = searchQuery.getProjectionBounds();
                    // When the query carries its own map bounds, the text is dropped and only the
                    // categories and projection bounds are sent.
                    if (searchQuery.getMapBounds() != null) {
                        query = null;
                    }
                    model.search(query, searchQuery.getCategories(), mapBounds, null,
                            this);
                } else {
                    model.search(null, null, searchQuery.getProjectionBounds(), null,
                            this);
                }
            }
        }

        // Returns false on every path, whether or not a request was started.
        return false;
    }

    @Override
    public void onReceived(List<Tour> data) {
        addItems(data);
    }

    @Override
    public void onException(ErrorMessage m) {
        for (View v : getViewList()) {
            v.onHandleError(m);
        }
    }

    @Override
    public void searchQuery() {
        if (ensureSearchQuery()) {

            if (!searchQuery.isRecent()) {
                // Non-recent searches clear the cache every time but stop the model only on the
                // switch out of recent mode.
                getCache().clear();
                if (isRecent) {
                    model.stop();
                    isRecent = false;
                }
                requestGeoData(searchQuery.getProjectionBounds());

            } else {
                model.stop();
                isRecent = true;
                requestGeoData(searchQuery.getProjectionBounds());
            }
        }
    }

    private boolean ensureSearchQuery() {
        // The lookup runs once: after the query is found and the listener added, later calls
        // return true at once. A missing container leaves the field null, so a later call tries
        // again.
        if (searchQuery == null) {
            SearchQueryContainerPresenter container =
                    PresenterCache.getInstance().getPresenter(containerPresenterTag, null);
            if (container == null) {
                return false;
            }
            searchQuery = container.getQuery();
            searchQuery.addOnQueryChangeListener(this);
        }
        return true;
    }

    @Override
    public boolean hasCache() {
        return getCache().size() > 0;
    }

    /**
     * Example: recent false, query "park" and categories with ids 3 and 7 give
     * "park{categories}}:3 7 ". Recent true gives "recent" whatever the other arguments are.
     */
    @Deprecated
    public static String toHash(boolean recentQuery, String query, List<TourCategory> categories) {
        String hash;
        if (recentQuery) {
            hash = "recent";
        } else {
            hash = query != null ? query : "";
            if (categories != null) {
                hash += "{categories}}:";
                for (TourCategory category : categories) {
                    hash += category.getId() + " ";
                }
            }
        }
        return hash;
    }

    @Override
    public void onQueryChanged(SearchQuery q) {
        for (View view : getViewList()) {
            if (view instanceof SearchQuery.QueryChangeListener) {
                ((SearchQuery.QueryChangeListener) view).onQueryChanged(q);
            }
        }
    }
}
