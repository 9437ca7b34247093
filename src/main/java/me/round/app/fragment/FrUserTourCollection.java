/*
 * Shows one user's tours as a card grid, either drafts or published, depending on arguments
 * written by create(). init copies those arguments into userId and listType, and both the
 * presenter factory and the presenter tag read them, so each user and list pair gets its own
 * UserTourPresenterImpl. The fragment acts as its own collection view: it hands out itemList,
 * which is also the list the adapter is built on, and refreshes the adapter on request. Check
 * changes go to the presenter when it supports them, and a click opens the tour in the viewer.
 */
package me.round.app.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import java.util.List;
import java.util.Locale;

import me.round.app.activity.AcViewer;
import me.round.app.adapter.AdtCardList;
import me.round.app.model.Tour;
import me.round.app.mvp.PresenterFactory;
import me.round.app.mvp.presenter.PagedDataListPresenter;
import me.round.app.mvp.presenter.UserTourPresenter;
import me.round.app.mvp.presenter.UserTourPresenterImpl;
import me.round.app.mvp.view.UpdatableCollection;

public class FrUserTourCollection extends FrCardCollection<Tour, UpdatableCollection<Tour>>
        implements UpdatableCollection<Tour> {
    private static final String EXTRA_USER_ID = "FrUserTourCollection:userid";
    private static final String EXTRA_TYPE = "FrUserTourCollection:list_type";

    /**
     * Stored under EXTRA_TYPE. Only TYPE_PUBLISHED is tested later, so any other value is treated
     * as the drafts list.
     */
    public static final int TYPE_DRAFTS = 0;
    public static final int TYPE_PUBLISHED = 1;

    /**
     * Both stay 0 when the fragment has no arguments, which means user 0 and the drafts list.
     */
    int userId;
    int listType;

    @Override
    protected boolean isRefreshable() {
        return false;
    }

    @Override
    protected UpdatableCollection<Tour> getCollectionView() {
        return this;
    }

    @Override
    protected void init(View view) {
        super.init(view);
        if (getArguments() != null) {
            userId = getArguments().getInt(EXTRA_USER_ID);
            listType = getArguments().getInt(EXTRA_TYPE);
        }
    }

    @Override
    protected PresenterFactory<PagedDataListPresenter<UpdatableCollection<Tour>>> getPresenterFactory() {
        return new PresenterFactory<PagedDataListPresenter<UpdatableCollection<Tour>>>() {
            @Nullable
            @Override
            public PagedDataListPresenter<UpdatableCollection<Tour>> createPresenter() {
                // Turns listType back into the boolean that create() started from: TYPE_PUBLISHED
                // gives true, anything else gives false.
                return new UserTourPresenterImpl(userId, listType == TYPE_PUBLISHED);
            }
        };
    }

    @Override
    protected String getPresenterTag() {
        // Example: user 42 with the published list gives "userpresenter_42_1". Locale.US keeps the
        // digits ASCII whatever the device locale is.
        return String.format(Locale.US, "userpresenter_%d_%d", userId, listType);
    }

    public static FrUserTourCollection create(int userId, boolean published) {
        FrUserTourCollection fragment = new FrUserTourCollection();
        Bundle args = new Bundle();
        args.putInt(EXTRA_USER_ID, userId);
        args.putInt(EXTRA_TYPE, published ? TYPE_PUBLISHED : TYPE_DRAFTS);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onItemChecked(Tour item, boolean checked) {
        super.onItemChecked(item, checked);

        // Only a presenter that also implements UserTourPresenter receives the check state. With
        // any other presenter, only the superclass handling runs.
        PagedDataListPresenter<UpdatableCollection<Tour>> presenter = getPresenter();
        if (presenter instanceof UserTourPresenter) {
            ((UserTourPresenter) presenter).setItemChecked(item, checked);
        }
    }

    @Override
    public void onItemClick(Tour item) {
        AcViewer.open(rootView.getContext(), item);
    }

    @Override
    public List<Tour> getCollection() {
        return itemList;
    }

    @Override
    public void notifyCollectionChanged() {
        // Call after itemList has changed, since the adapter displays that same list.
        getAdapter().notifyDataSetChanged();
    }

    @NonNull
    @Override
    protected AdtCardList<Tour> createCardListAdapter() {
        return new AdtCardList<>(getColumnCount(), itemList, AdtCardList.LayoutConfig.USER_TOUR, getPicassoTag(), this);
    }
}
