/*
 * Shows one user's published tours in the geo (map) collection. newInstance stores the user id and
 * a per-user presenter tag, but only for positive ids. createPresenter builds a
 * UserTourPresenterImpl with published set to true, or returns null when there are no arguments.
 * In that case getPresenterTag falls back to the shared PRESENTER_TAG. bindTo and unbindFrom
 * attach and detach this fragment as the presenter's view, and toolbar visibility also toggles the
 * activity's logo container.
 */
package me.round.app.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import java.util.List;

import me.round.app.R;
import me.round.app.model.Tour;
import me.round.app.mvp.presenter.UserTourPresenterImpl;
import me.round.app.mvp.view.UpdatableCollection;
import me.round.app.utils.ViewUtils;

public class FrUserTourGeoCollection extends FrBasicGeoCollection<UserTourPresenterImpl, Tour>
        implements UpdatableCollection<Tour> {

    private static final String PRESENTER_TAG = "FrUserTourGeoCollection:user_tour_list";
    private static final String EXTRA_PRESENTER_TAG = "FrMap:presenter_tag_usr";
    private static final String EXTRA_USER_ID = "FrMap:userId";

    public static FrUserTourGeoCollection newInstance(int userId) {
        FrUserTourGeoCollection fragment = new FrUserTourGeoCollection();
        // An id of 0 or below leaves the fragment without arguments, so createPresenter returns
        // null and the shared tag is used.
        if (userId > 0) {
            Bundle args = new Bundle();
            args.putInt(EXTRA_USER_ID, userId);
            // Example: user 7 gets the tag "FrUserTourGeoCollection:user_tour_list7", which keeps
            // each user's presenter separate.
            args.putString(EXTRA_PRESENTER_TAG, PRESENTER_TAG + userId);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected UserTourPresenterImpl createPresenter() {
        Bundle arguments = getArguments();
        return arguments != null ? new UserTourPresenterImpl(arguments.getInt(EXTRA_USER_ID), true) : null;
    }

    @Override
    protected String getPresenterTag() {
        Bundle arguments = getArguments();
        return arguments != null ? arguments.getString(EXTRA_PRESENTER_TAG) : PRESENTER_TAG;
    }

    @Override
    protected void unbindFrom(UserTourPresenterImpl presenter) {
        presenter.unbindView(this);
    }

    @Override
    protected void setToolbarVisible(boolean visible) {
        super.setToolbarVisible(visible);

        FragmentActivity activity = getActivity();
        // getActivity is null while the fragment is detached, so the logo is only touched while it
        // is attached.
        if (activity != null) {
            View logoContainer = activity.findViewById(R.id.logo_container);
            // The logo container is made invisible exactly when the toolbar is hidden.
            ViewUtils.setInvisible(logoContainer, !visible);
        }
    }

    @Override
    protected void bindTo(UserTourPresenterImpl presenter) {
        presenter.bindView(this);
    }

    @Override
    public List<Tour> getCollection() {
        return null;
    }

    @Override
    public void notifyCollectionChanged() {

    }
}
