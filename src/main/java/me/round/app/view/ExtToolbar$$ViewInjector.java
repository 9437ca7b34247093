/*
 * Attaches a debounced click listener to the optional view with this id in an ExtToolbar,
 * forwarding each click to the toolbar's onBackClick; if the layout has no such view, nothing is
 * attached.
 */
package me.round.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class ExtToolbar$$ViewInjector<T extends ExtToolbar> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findOptionalView(source, 2131755181, null);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(
            View clicked
          ) {
            target.onBackClick();
          }
        });
    }
  }

  /**
   * Nothing to undo here, because inject assigns no field of the target.
   */
  @Override public void reset(T target) {
  }
}
