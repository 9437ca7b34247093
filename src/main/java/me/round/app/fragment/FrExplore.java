/*
 * Switches one screen between a map mode and a tabbed pager mode, and keeps the chosen mode in
 * isMapVisible across state restores. init binds the views and calls ensureFragments, which shows
 * either layoutMap or layoutExplore. It also builds that mode's content on first use: a child map
 * fragment added once under a tag, or an AdtCollections pager whose three tabs are set up once.
 * The mode button flips the flag and reruns ensureFragments, and getToolbar picks the toolbar from
 * layoutMap's current visibility. The floating button opens tour search.
 */
package me.round.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import me.round.app.R;
import me.round.app.activity.AcTourSearch;
import me.round.app.adapter.AdtCollections;
import me.round.app.utils.ImageUtils;
import me.round.app.utils.ViewUtils;

/**
 * Hosts two explore modes: map and tabs
 */
public class FrExplore extends BaseFragment implements TabLayout.OnTabSelectedListener, View.OnClickListener {

    @InjectView(R.id.layoutViewPager)
    ViewPager viewPager;
    @InjectView(R.id.layoutTablayout)
    TabLayout tablayout;

    @InjectView(R.id.layoutTabToolbar)
    Toolbar tabToolbar;
    @InjectView(R.id.layoutMapToolbar)
    Toolbar mapToolbar;

    @InjectView(R.id.layoutAppBar)
    AppBarLayout layoutAppBar;

    @InjectView(R.id.layoutCollapsingToolbar)
    @Optional
    CollapsingToolbarLayout layoutCollapsingToolbar;

    @InjectView(R.id.layoutExplore)
    CoordinatorLayout layoutExplore;

    @InjectView(R.id.layoutMap)
    View layoutMap;

    /**
     * Null until tab mode is first shown; it also marks that the tabs and pager listeners are
     * already set up.
     */
    private AdtCollections adapter;

    /**
     * False by default, so a fresh screen opens in tab mode.
     */
    private boolean isMapVisible;

    private static final String STATE_MAP_VISIBILITY = "FrExplore:state_map_visible";

    private static final String MAP_FRAGMENT_TAG = "FrExplore:FrMap";

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Read before delegating to super, so the restored mode is in place before the base
            // class creates the view.
            isMapVisible = savedInstanceState.getBoolean(STATE_MAP_VISIBILITY, false);
        }

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_MAP_VISIBILITY, isMapVisible);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    protected void init(View view) {
        super.init(view);
        ButterKnife.inject(this, view);
        ensureFragments();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected Toolbar getToolbar() {
        // Decided by layoutMap's live visibility rather than by isMapVisible, so callers get the
        // toolbar for whatever is on screen.
        return layoutMap.getVisibility() == View.VISIBLE ? mapToolbar : tabToolbar;
    }

    @Override
    protected int getLayoutResId() {
        return 2130968672;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Tapping a tab moves the pager; the reverse direction is handled by the
        // TabLayoutOnPageChangeListener added in ensureFragments.
        viewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View v) {
        // Flips the mode; for example, with the map shown (true) the flag becomes false and
        // ensureFragments swaps to the pager.
        isMapVisible = !isMapVisible;
        ensureFragments();
    }

    private void ensureFragments() {
        if (isMapVisible) {
            ViewUtils.setInvisible(layoutMap, false);
            ViewUtils.setInvisible(layoutExplore, true);
            // Runs after layoutMap's visibility is updated, because getToolbar returns mapToolbar
            // only while layoutMap is VISIBLE.
            initToolbar();

            FragmentManager fm = getChildFragmentManager();
            // The tag lookup stops repeated toggles or restored child fragments from adding a
            // second map fragment.
            if (fm.findFragmentByTag(MAP_FRAGMENT_TAG) == null) {
                // commitAllowingStateLoss lets the add go through even after state has been saved,
                // but that transaction can then be lost on restore.
                fm.beginTransaction()
                        .add(R.id.mapContainer, new FrBestNewGeoCollection(), MAP_FRAGMENT_TAG)
                        .commitAllowingStateLoss();
            }

            ImageUtils.load((ImageButton) mapToolbar.findViewById(R.id.btnMode), 2130903112);
            mapToolbar.findViewById(R.id.btnMode).setOnClickListener(this);
        } else {
            ViewUtils.setInvisible(layoutMap, true);
            ViewUtils.setInvisible(layoutExplore, false);

            // Built only once; later switches back to tab mode reuse the adapter, tabs and
            // listeners, so no duplicate tabs are added.
            if (adapter == null) {
                adapter = new AdtCollections(getChildFragmentManager());

                viewPager.setAdapter(adapter);

                tablayout.addTab(tablayout.newTab().setText(2131296504));
                tablayout.addTab(tablayout.newTab().setText(2131296505));
                tablayout.addTab(tablayout.newTab().setText(2131296506));

                // Keeps the selected tab in step with pager swipes.
                viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tablayout));
                tablayout.setOnTabSelectedListener(this);
            }
            ImageUtils.load((ImageButton) mapToolbar.findViewById(R.id.btnMode), 2130903114);
            tabToolbar.findViewById(R.id.btnMode).setOnClickListener(this);

        }

    }

    @OnClick(R.id.fab)
    void onFabClick() {
        // Opens AcTourSearch from the hosting activity.
        Intent intent = new Intent(getActivity(), AcTourSearch.class);
        startActivity(intent);
    }

}
