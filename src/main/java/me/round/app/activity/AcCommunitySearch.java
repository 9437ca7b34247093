package me.round.app.activity;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import me.round.app.R;
import me.round.app.fragment.FrCommunitySearch;
import me.round.app.model.User;
import me.round.app.mvp.PresenterCache;
import me.round.app.mvp.presenter.Presenter;
import me.round.app.mvp.presenter.SearchPresenter;
import me.round.app.utils.ViewUtils;

/**
 * User search: the typed name goes to FrCommunitySearch, whose presenter reads the query kept
 * under this screen's tag. There is no map, no category drawer, no nearby search and no address
 * autocomplete.
 */
public class AcCommunitySearch extends AcBaseSearch<User> {

    public static final String PRESENTER_TAG = "AcCommunitySearch:TourSearchQueryContainer";

    private static final String TAG_LIST = "AcCommunitySearch:list";

    @Override
    protected void setUpFragments() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag(TAG_LIST) == null) {
            fm.beginTransaction()
              .add(R.id.ac_search_containerCollection, new FrCommunitySearch(), TAG_LIST)
              .commitNow();
        }
        ViewUtils.setInvisible(containerMap, true);
        ViewUtils.setGone(layoutDrawerCategories, true);
        ViewUtils.setGone(rvSimpleCategories, true);
        ViewUtils.setGone(rvCategories, true);
        ViewUtils.setGone(fab, true);
    }

    /**
     * The list fragment keeps its presenter in PresenterCache under its own tag.
     */
    @Nullable
    @Override
    protected SearchPresenter getCurrentSearchPresenter() {
        Presenter presenter = PresenterCache.getInstance().getPresenter(FrCommunitySearch.PRESENTER_TAG, null);
        return presenter instanceof SearchPresenter ? (SearchPresenter) presenter : null;
    }

    @Override
    protected String getPresenterTag() {
        return PRESENTER_TAG;
    }

    @Override
    protected void setMyLocationAvailable(boolean available) {
        // No nearby search here.
    }

    @Override
    protected boolean isAutocompleteEnabled() {
        return false;
    }
}
