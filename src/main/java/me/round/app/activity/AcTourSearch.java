package me.round.app.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import me.round.app.R;
import me.round.app.fragment.FrTourSearch;
import me.round.app.fragment.FrTourSearchGeoCollection;
import me.round.app.model.Tour;
import me.round.app.mvp.presenter.SearchPresenter;
import me.round.app.utils.ImageUtils;
import me.round.app.utils.ViewUtils;

/**
 * Tour search: results as a card list (FrTourSearch) or on a map (FrTourSearchGeoCollection).
 * Both fragments read the query kept under this screen's presenter tag. The extra
 * AcTourSearch:showmap opens the map first.
 */
public class AcTourSearch extends AcBaseSearch<Tour> {

    public static final String EXTRA_SHOW_MAP = "AcTourSearch:showmap";
    public static final String PRESENTER_TAG = "AcTourSearch:TourSearchQueryContainer";

    private static final String STATE_SHOW_MAP = "AcTourSearch:state_showmap";
    private static final String TAG_LIST = "AcTourSearch:list";
    private static final String TAG_MAP = "AcTourSearch:map";

    private boolean mapShown;
    private FrTourSearch frList;
    private FrTourSearchGeoCollection frMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The mode is needed by setUpFragments, which runs inside super.onCreate.
        if (savedInstanceState != null) {
            mapShown = savedInstanceState.getBoolean(STATE_SHOW_MAP, false);
        } else {
            mapShown = getIntent().getBooleanExtra(EXTRA_SHOW_MAP, false);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_SHOW_MAP, mapShown);
    }

    @Override
    protected void setUpFragments() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment list = fm.findFragmentByTag(TAG_LIST);
        Fragment map = fm.findFragmentByTag(TAG_MAP);
        frList = list instanceof FrTourSearch ? (FrTourSearch) list : new FrTourSearch();
        frMap = map instanceof FrTourSearchGeoCollection ? (FrTourSearchGeoCollection) map : new FrTourSearchGeoCollection();
        if (list == null || map == null) {
            android.support.v4.app.FragmentTransaction transaction = fm.beginTransaction();
            if (list == null) {
                transaction.add(R.id.ac_search_containerCollection, frList, TAG_LIST);
            }
            if (map == null) {
                transaction.add(R.id.ac_search_containerMap, frMap, TAG_MAP);
            }
            transaction.commitNow();
        }
        showMode();
    }

    @Override
    protected void onResume() {
        super.onResume();
        activateCurrentFragment();
    }

    @Nullable
    @Override
    protected SearchPresenter getCurrentSearchPresenter() {
        Object presenter = mapShown
                ? (frMap != null ? frMap.getPresenter() : null)
                : (frList != null ? frList.getPresenter() : null);
        return presenter instanceof SearchPresenter ? (SearchPresenter) presenter : null;
    }

    @Override
    protected String getPresenterTag() {
        return PRESENTER_TAG;
    }

    /**
     * While the nearby point is missing the nearby button is shown dimmed.
     */
    @Override
    protected void setMyLocationAvailable(boolean available) {
        fab.setAlpha(available ? 1f : 0.5f);
    }

    /**
     * With the input focused the button starts the search; otherwise it swaps list and map.
     */
    @Override
    protected void onSwitchViewClick() {
        if (getSearchQuery().isFocused()) {
            super.onSwitchViewClick();
        } else {
            mapShown = !mapShown;
            showMode();
            activateCurrentFragment();
        }
    }

    @Override
    protected void setInputFocused(boolean focused) {
        super.setInputFocused(focused);
        if (!focused) {
            showModeIcon();
        }
    }

    private void showMode() {
        ViewUtils.setInvisible(containerTourList, mapShown);
        ViewUtils.setInvisible(containerMap, !mapShown);
        showModeIcon();
    }

    /**
     * The icon names the mode the button switches to.
     */
    private void showModeIcon() {
        ImageUtils.load(btnSwitchView, mapShown ? R.drawable.ic_search_mode_list : R.drawable.ic_search_mode_map);
    }

    private void activateCurrentFragment() {
        if (mapShown) {
            if (frMap != null && frMap.isAdded()) {
                frMap.onFragmentActive(getSearchQuery());
            }
        } else if (frList != null && frList.isAdded()) {
            frList.onFragmentActive(getSearchQuery());
        }
    }
}
