package me.round.app.mvp.presenter.collection;

import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import me.round.app.model.MapBounds;
import me.round.app.model.Tour;
import me.round.app.model.TourCollection;
import me.round.app.mvp.presenter.TourCollectionPresenter;
import me.round.app.mvp.view.CollectionView;

/**
 * The tours of a collection as the collection list delivered them: there is one page only, so
 * loading more and refreshing show the same tours again.
 */
public class CollectionToursPresenter implements TourCollectionPresenter {

    private final List<CollectionView<Tour>> viewList = new ArrayList<>();
    private final List<Tour> tourList;

    public CollectionToursPresenter(TourCollection collection) {
        // A copy, so later additions or removals in the collection's list do not change what is
        // shown.
        tourList = new ArrayList<>(collection.getTourList());
    }

    @Override
    public void bindView(CollectionView<Tour> view) {
        // A view is bound once and gets the whole list when it is.
        if (viewList.contains(view)) {
            return;
        }
        viewList.add(view);
        view.clearCollection();
        view.setProgressVisible(false);
        // An empty list adds nothing, leaving the view cleared with no progress.
        if (tourList.size() > 0) {
            view.addToCollection(tourList);
        }
    }

    @Override
    public void unbindView(CollectionView<Tour> view) {
        viewList.remove(view);
    }

    /**
     * start, stop and loadMoreData do nothing: every tour is present from construction.
     */
    @Override
    public void start() {}

    @Override
    public void stop() {}

    @Override
    public void loadMoreData() {}

    @Override
    public void refresh() {
        // There is no source to reload from, so the same list is shown again in every bound view.
        for (CollectionView<Tour> view : viewList) {
            view.clearCollection();
            view.setProgressVisible(false);
            view.addToCollection(tourList);
        }
    }

    /**
     * Bounds around the tours that have a location; null unless at least two have one.
     */
    @Nullable
    @Override
    public MapBounds getCollectionBounds() {
        return MapBounds.from(tourList);
    }

    @Override
    public List<Tour> getTourList() {
        // The held list itself, not a copy; changes by callers show on the next bind or refresh.
        return tourList;
    }
}
