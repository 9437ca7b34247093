/*
 * Click listener that forwards each debounced click to the target's onRestoreClick, keeping the
 * injector and target it was built with.
 */
package me.round.app.dialog.profile;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PgPassword$$ViewInjector$1 extends DebouncingOnClickListener {
  final PgPassword$$ViewInjector injector;
  final PgPassword target;

  PgPassword$$ViewInjector$1(PgPassword$$ViewInjector injector, PgPassword target) {
    this.injector = injector;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onRestoreClick();
  }
}
