/*
 * Binds the community screen's four views to the fragment's fields and sends clicks on the
 * find-user button to onFabClick. This injector implements Injector directly, so no parent binding
 * runs first and reset clears nothing beyond these fields. Every lookup is required, so inject
 * needs the full layout inflated before it runs.
 */
package me.round.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import me.round.app.R;

public class FrCommunity$$ViewInjector<T extends me.round.app.fragment.FrCommunity> implements Injector<T> {
    @Override
    public void inject(final Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.fr_community_cl_explore_layout, "field 'layoutExplore'");
        target.layoutExplore = finder.castView(view, R.id.fr_community_cl_explore_layout, "field 'layoutExplore'");
        view = finder.findRequiredView(source, R.id.fr_community_abl_appbar, "field 'layoutAppBar'");
        target.layoutAppBar = finder.castView(view, R.id.fr_community_abl_appbar, "field 'layoutAppBar'");
        view = finder.findRequiredView(source, R.id.fr_community_tb_toolbar, "field 'toolbar'");
        target.toolbar = finder.castView(view, R.id.fr_community_tb_toolbar, "field 'toolbar'");
        view = finder.findRequiredView(source, R.id.fr_community_fab_find_user, "field 'fab' and method 'onFabClick'");
        target.fab = finder.castView(view, R.id.fr_community_fab_find_user, "field 'fab'");
        // The listener is debounced, so taps in quick succession call onFabClick once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View clicked) {
                        target.onFabClick();
                    }
                });
    }

    @Override
    public void reset(T target) {
        target.layoutExplore = null;
        target.layoutAppBar = null;
        target.toolbar = null;
        target.fab = null;
    }
}
