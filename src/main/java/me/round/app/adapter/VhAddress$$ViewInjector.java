/*
 * Binds VhAddress's title text view by id from the row, and clears it on reset; a missing id makes
 * inject fail.
 */
package me.round.app.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class VhAddress$$ViewInjector<T extends VhAddress> implements Injector<T> {
  @Override public void inject(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755233, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131755233, "field 'tvTitle'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
  }
}
