package me.round.app.mvp.presenter;

import me.round.app.mvp.view.CollectionView;

/**
 * Paged search results.
 */
public interface SearchPagedPresenter<T> extends PagedDataListPresenter<CollectionView<T>>, SearchPresenter {
}
