/*
 * Pager adapter that shows one FrPreviewItem page per tour in tourList and is also the
 * CollectionView that fills that list. addToCollection and clearCollection change tourList and
 * then call notifyDataSetChanged, which first pushes the tour at each registered position into its
 * live fragment and then lets the pager rebuild, with getItemPosition dropping pages past the new
 * end.
 */
package me.round.app.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import me.round.app.fragment.FrPreviewItem;
import me.round.app.model.ErrorMessage;
import me.round.app.model.Tour;
import me.round.app.model.User;
import me.round.app.mvp.presenter.ProfilePresenter;
import me.round.app.mvp.view.CollectionView;
import me.round.app.mvp.view.ProfileView;

public class AdtMapPreviews extends AdtViewPager implements CollectionView<Tour>, ProfileView {

    public final List<Tour> tourList = new ArrayList<>();
    private final ViewPager viewPager;

    public AdtMapPreviews(final FragmentManager fm, final ViewPager pager) {
        super(fm);
        viewPager = pager;
    }

    @Override
    public Fragment getItem(int position) {
        final Fragment fragment = new FrPreviewItem();
        final Bundle args = new Bundle();
        // New pages carry their tour and their position in the arguments, and getItemPosition
        // later reads the position back under the same key.
        args.putParcelable("FrPreview:TourId", tourList.get(position));
        args.putInt("FrPreview:Pos", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return tourList.size();
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        final Fragment fragment = super.instantiateItem(container, position);

        if (fragment instanceof FrPreviewItem) {
            final FrPreviewItem fr = (FrPreviewItem) fragment;
            // A restored or reused fragment gets the current tour only when it already holds one
            // whose id differs from the tour now at its position; a fragment with no tour is left
            // as it is.
            if (fr.getTour() != null && fr.getTour().getId() != tourList.get(position).getId()) {
                fr.setTour(tourList.get(position), position);
            }
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Fragments whose saved position is at or beyond the list end are dropped.
        if (object instanceof Fragment && ((FrPreviewItem) object).getArguments().getInt("FrPreview:Pos") >= tourList.size()) {
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public void notifyDataSetChanged() {
        // Keys are used as page positions: the fragment registered at key 2 gets tourList.get(2)
        // when the list holds at least three tours, and keys past the end are skipped, leaving
        // those pages to getItemPosition.
        final SparseArray<Fragment> rsf = getRegisteredFragments();
        for (int i = 0; i < rsf.size(); ++i) {
            final int key = rsf.keyAt(i);
            final Fragment fragment = rsf.get(key);

            if (key < tourList.size()) {
                ((FrPreviewItem) fragment).setTour(tourList.get(key), key);
            }
        }

        super.notifyDataSetChanged();
    }

    @Deprecated
    public void setSingleItem(final Tour item) {
        tourList.clear();
        tourList.add(item);

        notifyDataSetChanged();
        // Setting the adapter again makes the pager discard its current pages and build them anew
        // for the single tour.
        viewPager.setAdapter(this);
    }

    public List<Tour> getTourList() {
        return tourList;
    }


    /**
     * This and the next ProfileView callbacks ignore their input; only the CollectionView methods
     * below change what the pager shows.
     */
    @Override
    public void setUser(User user) {
        // do nothing
    }

    @Override
    public void setPresenter(ProfilePresenter profilePresenter) {
        // do nothing
    }

    @Override
    public void setIsFollowing(boolean isFollowing) {
        // do nothing
    }

    @Override
    public void onHandleError(ErrorMessage messagError) {
        // do nothing
    }

    @Override
    public void setProgressVisible(boolean isVisible) {
        // do nothing
    }

    @Override
    public void addToCollection(List<Tour> collection) {
        tourList.addAll(collection);
        notifyDataSetChanged();
    }

    @Override
    public void clearCollection() {
        tourList.clear();

        notifyDataSetChanged();
    }
}
