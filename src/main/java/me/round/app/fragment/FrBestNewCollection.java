/*
 * Tour card list whose presenter factory returns the best-new presenter from the Dagger component;
 * the base class passes that factory to the presenter cache. Tapping a tour opens AcViewer for it.
 */
package me.round.app.fragment;

import android.support.annotation.Nullable;

import me.round.app.activity.AcViewer;
import me.round.app.model.Tour;
import me.round.app.modules.Dagger;
import me.round.app.mvp.PresenterFactory;
import me.round.app.mvp.presenter.PagedDataListPresenter;
import me.round.app.mvp.view.CollectionView;

public class FrBestNewCollection extends FrTourCardCollection {

    @Override
    protected PresenterFactory<PagedDataListPresenter<CollectionView<Tour>>> getPresenterFactory() {
        return new PresenterFactory<PagedDataListPresenter<CollectionView<Tour>>>() {
            @Nullable
            @Override
            public PagedDataListPresenter<CollectionView<Tour>> createPresenter() {
                return Dagger.component().getBestNewPresenter();
            }
        };
    }

    @Override
    public void onItemClick(Tour itemModel) {
        // Uses rootView's context, so this relies on the view having been created.
        AcViewer.open(rootView.getContext(), itemModel);
    }

}
