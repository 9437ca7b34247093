package me.round.app.mvp.presenter;

import me.round.app.model.TourCategory;
import me.round.app.mvp.view.CollectionView;

/**
 * A {@link Presenter} which presents Tour categories
 */
public interface CategoryPresenter extends Presenter<CollectionView<TourCategory>> {

    /**
     * Triggered when we need to fill up the list of categories
     */
    void updateCategoryList();
}
