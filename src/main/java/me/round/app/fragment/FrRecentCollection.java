/*
 * A tour card list that takes its presenter from the Dagger component's getRecentPresenter.
 * Tapping a tour opens it in AcViewer.
 */
package me.round.app.fragment;

import android.support.annotation.Nullable;

import me.round.app.activity.AcViewer;
import me.round.app.model.Tour;
import me.round.app.modules.Dagger;
import me.round.app.mvp.PresenterFactory;
import me.round.app.mvp.presenter.PagedDataListPresenter;
import me.round.app.mvp.view.CollectionView;

public class FrRecentCollection extends FrTourCardCollection {

    @Override
    protected PresenterFactory<PagedDataListPresenter<CollectionView<Tour>>> getPresenterFactory() {
        // The factory does no work until createPresenter is called, and each call fetches the
        // presenter from the component.
        return new PresenterFactory<PagedDataListPresenter<CollectionView<Tour>>>() {
            @Nullable
            @Override
            public PagedDataListPresenter<CollectionView<Tour>> createPresenter() {
                return Dagger.component().getRecentPresenter();
            }
        };
    }

    @Override
    public void onItemClick(Tour tour) {
        // Uses the root view's context, so this assumes the view has been created.
        AcViewer.open(this.rootView.getContext(), tour);
    }
}
