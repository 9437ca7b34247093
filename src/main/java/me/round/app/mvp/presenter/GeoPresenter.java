package me.round.app.mvp.presenter;

import me.round.app.model.IdentityList;
import me.round.app.model.MapBounds;
import me.round.app.mvp.view.CollectionView;

/**
 * Defines a {@link Presenter} which works with maps data
 */
public interface GeoPresenter<T extends IdentityList.Searchable> extends Presenter<CollectionView<T>> {

    /**
     * Requests the data for the given map bounds
     *
     * @param mapBounds the bounds of the map
     */
    void getData(MapBounds mapBounds);
}
