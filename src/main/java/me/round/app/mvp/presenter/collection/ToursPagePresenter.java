/*
 * Pages through tours loaded from one URL and sends every result to each bound view. The model
 * calls back onReceived or onException. Received tours are appended to tourList, which is replayed
 * to views that bind later. refresh clears the views and the list, stops the model, resets its
 * count and loads again.
 */
package me.round.app.mvp.presenter.collection;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import me.round.app.model.ErrorMessage;
import me.round.app.model.MapBounds;
import me.round.app.model.Tour;
import me.round.app.mvp.model.DataReceiver;
import me.round.app.mvp.model.loaders.LdrToursPage;
import me.round.app.mvp.model.loaders.PagedListModelImpl;
import me.round.app.mvp.presenter.TourCollectionPresenter;
import me.round.app.mvp.view.CollectionView;

public class ToursPagePresenter implements DataReceiver<List<Tour>>, TourCollectionPresenter {

    private final PagedListModelImpl<Tour> model;
    private List<CollectionView<Tour>> viewList = new ArrayList<>();
    /**
     * Holds every tour received since the last refresh, so a newly bound view can be filled at
     * once. getTourList returns this live list, not a copy.
     */
    private List<Tour> tourList = new LinkedList<>();

    public ToursPagePresenter(String url) {
        model = new PagedListModelImpl<>(new LdrToursPage(url));
    }

    @Override
    public void bindView(CollectionView<Tour> view) {
        // A view that is already bound is ignored, so it is never added twice or cleared and
        // refilled.
        if (viewList.contains(view))
            return;

        viewList.add(view);
        view.clearCollection();
        if (tourList.size() > 0) {
            view.addToCollection(tourList);
        }
    }

    @Override
    public void unbindView(CollectionView<Tour> view) {
        viewList.remove(view);
    }

    @Override
    public void loadMoreData() {
        // This guard prevents overlapping requests. The boolean from loadNext sets each view's
        // progress indicator.
        if (!model.isLoading()) {
            boolean moreAvalaille = model.loadNext(this);
            for (CollectionView<Tour> view : viewList) {
                view.setProgressVisible(moreAvalaille);
            }
        }
    }

    @Override
    public void start() {
        loadMoreData();
    }

    @Override
    public void stop() {
        model.stop();
    }

    @Override
    public void onReceived(List<Tour> tours) {
        tourList.addAll(tours);
        for (CollectionView<Tour> view : viewList) {
            view.setProgressVisible(false);
            view.addToCollection(tours);
        }
    }

    @Override
    public void onException(ErrorMessage e) {
        for (CollectionView<Tour> view : viewList) {
            view.onHandleError(e);
        }
    }

    @Override
    public void refresh() {
        // The views and tourList are cleared before reloading, so the first page is not appended
        // after the old tours.
        for (CollectionView<Tour> view : viewList) {
            view.setProgressVisible(true);
            view.clearCollection();
        }
        tourList.clear();
        // The model is stopped and its loaded count reset first, so the next loadNext fetches from
        // the start instead of after the old pages.
        model.stop();
        model.resetLoadedCount();
        model.loadNext(this);
    }

    @Nullable
    @Override
    public MapBounds getCollectionBounds() {
        // This collection has no computed map bounds, so callers always get null.
        return null;
    }

    @Override
    public List<Tour> getTourList() {
        return tourList;
    }
}
