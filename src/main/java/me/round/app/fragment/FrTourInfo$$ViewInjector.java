/*
 * Binds FrTourInfo's list view and continue button from a source view. Clicks on the button are
 * sent to onContinue through a debouncing listener, and reset clears both fields.
 */
package me.round.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class FrTourInfo$$ViewInjector<T extends me.round.app.fragment.FrTourInfo> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the view is absent. The description string names the field in
    // that error.
    view = finder.findRequiredView(source, 2131755506, "field 'listView'");
    target.listView = finder.castView(view, 2131755506, "field 'listView'");
    view = finder.findRequiredView(source, 2131755507, "field 'btnContinue' and method 'onContinue'");
    target.btnContinue = finder.castView(view, 2131755507, "field 'btnContinue'");
    // The debouncing listener keeps rapid repeated taps from calling onContinue several times.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clicked
        ) {
          target.onContinue();
        }
      });
  }

  /**
   * Drops the view references so the fragment holds no views once its layout is gone.
   */
  @Override public void reset(T target) {
    target.listView = null;
    target.btnContinue = null;
  }
}
