/*
 * Card list of tour collections: the fragment itself is the view the presenter binds to, the
 * presenter factory returns the collections presenter from the Dagger component, and tapping a
 * card opens AcTourCollection for that collection.
 */
package me.round.app.fragment;

import android.support.annotation.Nullable;

import me.round.app.activity.AcTourCollection;
import me.round.app.model.TourCollection;
import me.round.app.modules.Dagger;
import me.round.app.mvp.PresenterFactory;
import me.round.app.mvp.presenter.PagedDataListPresenter;
import me.round.app.mvp.view.CollectionView;

public class FrCollections extends FrCardCollection<TourCollection, CollectionView<TourCollection>> {

    @Override
    protected CollectionView<TourCollection> getCollectionView() {
        // Returning this makes the fragment the view that the base class binds and unbinds in
        // onResume, onPause and setPagedPresenter.
        return this;
    }

    @Override
    protected PresenterFactory<PagedDataListPresenter<CollectionView<TourCollection>>> getPresenterFactory() {
        return new PresenterFactory<PagedDataListPresenter<CollectionView<TourCollection>>>() {
            @Nullable
            @Override
            public PagedDataListPresenter<CollectionView<TourCollection>> createPresenter() {
                return Dagger.component().getCollectionsPresenter();
            }
        };
    }

    @Override
    public void onItemClick(TourCollection itemModel) {
        AcTourCollection.open(rootView.getContext(), itemModel);
    }
}
