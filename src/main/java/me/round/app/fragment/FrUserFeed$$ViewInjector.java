/*
 * Binds FrUserFeed's toolbar field from the source view, failing when the view is absent, and
 * clears the field on reset.
 */
package me.round.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class FrUserFeed$$ViewInjector<T extends me.round.app.fragment.FrUserFeed> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755510, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131755510, "field 'toolbar'");
  }

  @Override public void reset(T target) {
    target.toolbar = null;
  }
}
