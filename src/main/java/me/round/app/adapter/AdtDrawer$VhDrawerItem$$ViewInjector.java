/*
 * Binds the three views of an AdtDrawer.VhDrawerItem through ButterKnife: inject looks each one up
 * by id in the source and casts it where the field type needs that, and reset clears the same
 * fields.
 */
package me.round.app.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class AdtDrawer$VhDrawerItem$$ViewInjector<T extends AdtDrawer.VhDrawerItem> implements Injector<T> {
    @Override public void inject(Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131755254, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, 2131755254, "field 'tvTitle'");
        // divider is a plain View, so the found view is assigned without a cast.
        target.divider = finder.findRequiredView(source, 2131755255, "field 'divider'");
        view = finder.findRequiredView(source, 2131755253, "field 'ivIcon'");
        target.ivIcon = finder.castView(view, 2131755253, "field 'ivIcon'");
    }

    @Override public void reset(T target) {
        target.tvTitle = null;
        target.divider = null;
        target.ivIcon = null;
    }
}
