package me.round.app.mvp.presenter;

import android.support.annotation.Nullable;

import java.util.List;

import me.round.app.model.MapBounds;
import me.round.app.model.Tour;
import me.round.app.mvp.view.CollectionView;

/**
 * A tour list that can also be shown on a map.
 */
public interface TourCollectionPresenter extends PagedDataListPresenter<CollectionView<Tour>> {

    /**
     * Bounds to show on the map; null leaves the map where it is.
     */
    @Nullable
    MapBounds getCollectionBounds();

    /**
     * The tours currently held by the presenter.
     */
    List<Tour> getTourList();
}
