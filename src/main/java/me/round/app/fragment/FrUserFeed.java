/*
 * Fragment that shows the user feed layout with its own toolbar, titled with the profile feed
 * string during init.
 */
package me.round.app.fragment;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import me.round.app.R;
import me.round.app.view.ExtToolbar;

public class FrUserFeed extends BaseFragment {
    @InjectView(R.id.toolbar)
    ExtToolbar toolbar;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_user_feed;
    }

    @Override
    protected Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * getToolbar returns null until injection, which runs after the base init and before the title
     * is set.
     */
    @Override
    protected void init(View view) {
        super.init(view);
        ButterKnife.inject(this, view);
        toolbar.setTitle(R.string.profile_feed_title);
    }
}
