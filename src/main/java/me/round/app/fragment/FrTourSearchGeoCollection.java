/*
 * Shows tour search results on a map, using a geo presenter from the Dagger component. Each query
 * change sets the map manager's view bounds from the query. If the map manager does not exist yet,
 * the query is held and applied in onMapReady. The floating button is hidden whenever the query
 * carries map bounds.
 */
package me.round.app.fragment;

import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.google.android.gms.maps.GoogleMap;

import me.round.app.model.SearchQuery;
import me.round.app.model.Tour;
import me.round.app.modules.Dagger;
import me.round.app.mvp.presenter.GeoPresenter;
import me.round.app.utils.ImageUtils;
import me.round.app.utils.ViewUtils;

public class FrTourSearchGeoCollection extends FrMutableGeoCollection<GeoPresenter<Tour>, Tour> implements SearchQuery.QueryChangeListener {

    private static final String PRESENTER_TAG = "FrMapSearch:presenter_SearchTourGeo";

    /**
     * Query waiting for the map manager. It is set in onFragmentActive and cleared after
     * onMapReady replays it.
     */
    private SearchQuery searchQuery;

    @Override public void setProgressVisible(boolean visible) {
        super.setProgressVisible(visible);
        // Only a visible progress layout is moved. Its y is set to 150 dp converted to pixels for
        // the current resources.
        if(ViewUtils.isVisible(layoutProgress)) {
            layoutProgress.setY(ImageUtils.dpToPx(getResources(), 150));
        }
    }

    @Override
    protected GeoPresenter<Tour> createPresenter() {
        return Dagger.component().createSearchGeoPresenter();
    }

    @Override protected String getPresenterTag() {
        return PRESENTER_TAG;
    }

    @Override
    protected void unbindFrom(GeoPresenter<Tour> presenter) {
        presenter.unbindView(this);
    }

    @Override
    protected void bindTo(GeoPresenter<Tour> presenter) {
        presenter.bindView(this);
    }

    /**
     * Both views take the same state, because visible ? false : true equals !visible. Without an
     * activity, nothing changes.
     */
    @Override protected void setToolbarVisible(boolean visible) {
        FragmentActivity activity = getActivity();
        if(activity != null) {
            View toolbar = activity.findViewById(2131755175);
            ViewUtils.setInvisible(toolbar, !visible);

            View controls = activity.findViewById(2131755174);
            ViewUtils.setInvisible(controls, visible? false : true);
        }
    }

    @Override public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        // The held query is replayed through onFragmentActive and then forgotten.
        if(searchQuery != null) {
            onFragmentActive(searchQuery);
            searchQuery = null;
        }
    }

    public void onFragmentActive(SearchQuery query) {
        if(getMapManager() != null) {
            getMapManager().setViewBounds(query.getMapBounds());
        } else {
            searchQuery = query;
        }
        // The button state is updated at once, even when applying the bounds is deferred. Example:
        // a query with bounds makes btnFab invisible, and one with null bounds makes it visible.
        boolean hasBounds = query.getMapBounds() != null;
        ViewUtils.setInvisible(btnFab, hasBounds);
    }

    @Override public void onQueryChanged(SearchQuery query) {
        onFragmentActive(query);
    }
}
