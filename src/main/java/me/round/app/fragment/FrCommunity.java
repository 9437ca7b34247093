/*
 * Community tab fragment: it inflates its layout, binds its views, titles the toolbar and opens
 * the user search activity when the floating button is pressed. init binds the views after
 * super.init and only then sets the title, because the toolbar field is null until injection.
 */
package me.round.app.fragment;

import android.content.Intent;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import me.round.app.R;
import me.round.app.activity.AcCommunitySearch;
import me.round.app.view.ExtToolbar;

public class FrCommunity
    extends BaseFragment
{
    @InjectView(R.id.fr_community_cl_explore_layout)
    CoordinatorLayout layoutExplore;

    @InjectView(R.id.fr_community_abl_appbar)
    AppBarLayout layoutAppBar;

    @InjectView(R.id.fr_community_tb_toolbar)
    ExtToolbar toolbar;

    @InjectView(R.id.fr_community_fab_find_user)
    FloatingActionButton fab;

    @Override
    protected void init(View view) {
        super.init(view);

        ButterKnife.inject(this, view);

        toolbar.setTitle(R.string.community_title);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fr_community;
    }

    @Override
    protected Toolbar getToolbar() {
        return toolbar;
    }

    @OnClick(R.id.fr_community_fab_find_user)
    void onFabClick() {
        // The Context comes from rootView, so this depends on the fragment's view existing when
        // the button is clicked.
        startActivity(new Intent(rootView.getContext(), AcCommunitySearch.class));
    }
}
