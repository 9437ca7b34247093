package me.round.app.fragment;

import me.round.app.mvp.view.CollectionView;

/**
 * Fragment, that holds paged data collection.
 * <p/>
 * Subclasses should implement data access methods.
 */
public abstract class FrPagedDataCollection<T> extends
        FrBasicPagedDataCollection<T, CollectionView<T>> {

    /**
     * The fragment is its own CollectionView, so subclasses only need to provide the data access
     * methods.
     */
    @Override
    protected CollectionView<T> getCollectionView() {
        return this;
    }
}
