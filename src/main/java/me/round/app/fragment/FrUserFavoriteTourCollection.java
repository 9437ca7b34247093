/*
 * Paged tour cards of one user's favourites. A tap opens the viewer, and refresh is turned off.
 * userId comes from the parent class.
 */
package me.round.app.fragment;

import android.support.annotation.Nullable;

import me.round.app.activity.AcViewer;
import me.round.app.model.Tour;
import me.round.app.mvp.PresenterFactory;
import me.round.app.mvp.presenter.PagedDataListPresenter;
import me.round.app.mvp.presenter.collection.UserFavoritesPresenter;
import me.round.app.mvp.view.CollectionView;

public class FrUserFavoriteTourCollection extends FrTourCardCollection {

    @Override
    protected PresenterFactory<PagedDataListPresenter<CollectionView<Tour>>> getPresenterFactory() {
        return new PresenterFactory<PagedDataListPresenter<CollectionView<Tour>>>() {
            @Override public @Nullable PagedDataListPresenter<CollectionView<Tour>> createPresenter() {
                // A user id of zero or below yields no presenter.
                if(userId > 0) {
                    return new UserFavoritesPresenter(userId);
                }
                return null;
            }
        };
    }

    @Override protected String getPresenterTag() {
        // The user id is appended, for example "_42", so each user's favourites are cached under
        // their own presenter.
        return super.getPresenterTag() + "_" + userId;
    }

    @Override public void onItemClick(Tour item) {
        AcViewer.open(rootView.getContext(), item);
    }

    @Override protected boolean isRefreshable() {
        return false;
    }
}
