/*
 * Declares a paged card-list presenter that also serves as a CollectionProvider, keeping a scroll
 * position and able to detach all its views.
 */
package me.round.app.mvp.presenter;

import me.round.app.mvp.view.CollectionView;
import me.round.panview.CollectionProvider;

public interface VrCardListPresenter<T> extends PagedDataListPresenter<CollectionView<T>>,
        CollectionProvider {

    @Override
    void setScrollPos(int pos);

    @Override
    int getScrollPos();

    void unbindAllViews();
}
