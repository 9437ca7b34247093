/*
 * Editor's-pick variant of the mutable geo collection screen for tours. It supplies an
 * EditorsPickGeoPresenter and the tag under which that presenter is stored. It also ties the
 * visibility of two views in the hosting activity to the toolbar. bindTo and unbindFrom attach
 * this fragment to the presenter as its view and detach it again.
 */
package me.round.app.fragment;

import android.support.v4.app.FragmentActivity;

import me.round.app.R;
import me.round.app.model.Tour;
import me.round.app.mvp.presenter.EditorsPickGeoPresenter;
import me.round.app.mvp.presenter.GeoPresenter;
import me.round.app.utils.ViewUtils;

public class FrEditorsPickGeoCollection extends FrMutableGeoCollection<GeoPresenter<Tour>, Tour> {
    /**
     * Uses the simple class name, so every instance of this fragment shares one tag.
     */
    public static final String PRESENTER_TAG = FrEditorsPickGeoCollection.class.getSimpleName();

    @Override
    protected String getPresenterTag() {
        return PRESENTER_TAG;
    }

    @Override
    protected void setToolbarVisible(boolean isToolbarVisible) {
        super.setToolbarVisible(isToolbarVisible);
        FragmentActivity activity = getActivity();
        // getActivity() is null while the fragment is detached, and the two activity views are
        // then left untouched.
        if (activity != null) {
            // Both views follow the toolbar, hidden when it is hidden and shown when it is shown.
            ViewUtils.setInvisible(activity.findViewById(R.id.back), !isToolbarVisible);
            ViewUtils.setInvisible(activity.findViewById(2131755199), !isToolbarVisible);
        }
    }

    @Override
    protected void unbindFrom(GeoPresenter<Tour> presenter) {
        presenter.unbindView(this);
    }

    @Override
    protected void bindTo(GeoPresenter<Tour> presenter) {
        presenter.bindView(this);
    }

    @Override
    protected GeoPresenter<Tour> createPresenter() {
        return new EditorsPickGeoPresenter();
    }

}
