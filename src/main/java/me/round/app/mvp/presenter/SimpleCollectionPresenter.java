/*
 * Fixes the view type of BaseCollectionPresenter to CollectionView, so a list screen names only
 * the item type. The model, null allowed, goes straight to the base.
 */
package me.round.app.mvp.presenter;

import android.support.annotation.Nullable;

import me.round.app.mvp.model.loaders.PagedListModel;
import me.round.app.mvp.view.CollectionView;

/**
 * A paged collection presenter for plain {@link CollectionView}s.
 */
public class SimpleCollectionPresenter<T> extends BaseCollectionPresenter<T, CollectionView<T>> {

    public SimpleCollectionPresenter(@Nullable PagedListModel<T> model) {
        super(model);
    }
}
