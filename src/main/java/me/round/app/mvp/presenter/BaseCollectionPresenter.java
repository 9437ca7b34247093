package me.round.app.mvp.presenter;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.round.app.model.ErrorMessage;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.loaders.PagedListModel;
import me.round.app.mvp.view.CollectionView;

/**
 * Base implementation of the presenter for a paged collection of T items
 */
public abstract class BaseCollectionPresenter<T, Collection extends CollectionView<T>> extends BasePresenter<Collection> implements DataReceiver<List<T>>, PagedDataListPresenter<Collection> {

    /**
     * The pagination cache which holds all pages' items
     */
    private List<T> cache;


    /**
     * The model which loads the data
     */
    @Nullable
    private PagedListModel<T> model;

    public BaseCollectionPresenter(@Nullable PagedListModel<T> model) {
        this.cache = new ArrayList<>();
        this.model = model;
    }

    /**
     * Clears before repopulating so a view bound again does not show items twice; shows every
     * cached page at once, or starts loading when the cache is empty.
     */
    @Override
    protected void onViewBind(Collection view) {
        super.onViewBind(view);

        //refresh the view first
        view.clearCollection();

        PagedListModel<T> collectionModel = getCollectionModel();
        // A null model counts as not loading, so no spinner shows.
        boolean isLoading = collectionModel != null && collectionModel.isLoading();
        view.setProgressVisible(isLoading);

        //if we have cached results, publish them to the
        //view rightaway
        if (cache.size() == 0) {
            start();
        } else {
            view.addToCollection(cache);
        }
    }

    protected List<T> getCache() {
        return cache;
    }

    @Override
    public void loadMoreData() {

        PagedListModel<T> collectionModel = getCollectionModel();

        // Skips when a load is already in flight, so fast scrolling cannot request the same page
        // twice.
        if (collectionModel != null && !collectionModel.isLoading()) {
            // The return value says whether a page request went out; false means no pages are
            // left.
            boolean next = collectionModel.loadNext(this);

            for (Collection view : getViewList()) {
                view.setProgressVisible(next);

                //nothing more to load: notify the view with an empty page
                if (!next) {
                    // An empty page tells each view the list has ended, so it can stop asking for
                    // more.
                    view.addToCollection(Collections.<T>emptyList());
                }
            }
        }
    }

    @Override
    public void start() {
        if (cache.size() == 0) {
            loadMoreData();
        }
    }

    @Override
    public void stop() {

        if (getCollectionModel() != null) {
            getCollectionModel().stop();
        }
    }

    /**
     * Triggered when we got some data from the model
     * @param t the data we got
     */
    @Override
    public void onReceived(List<T> t) {
        // Each page is appended to the cache, so the cache holds every page received in order.
        cache.addAll(t);

        for (Collection view : getViewList()) {
            view.setProgressVisible(false);

            view.addToCollection(t);
        }
    }

    @Override
    public void onException(ErrorMessage errorMessage) {

        for (Collection view : getViewList()) {
            view.onHandleError(errorMessage);
            view.setProgressVisible(false);
        }
    }

    @Override
    public void refresh() {
        for (Collection view : getViewList()) {
            view.setProgressVisible(true);
            view.clearCollection();
        }

        // The cache is cleared before reloading so results from before the refresh are not kept.
        cache.clear();

        PagedListModel<T> collectionModel = getCollectionModel();
        if (collectionModel != null) {
            // Stops any load still running and resets the page count, so the next page loaded is
            // the first one.
            collectionModel.stop();
            collectionModel.resetLoadedCount();
            collectionModel.loadNext(this);
        }
    }

    protected PagedListModel<T> getCollectionModel() {
        return model;
    }

    protected void setCollectionModel(@Nullable PagedListModel<T> model) {
        this.model = model;
    }
}
