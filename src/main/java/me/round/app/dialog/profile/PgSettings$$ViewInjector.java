/*
 * Binds the required recycler view of a PgSettings by id, failing if the source lacks it, and sets
 * the field back to null in reset.
 */
package me.round.app.dialog.profile;

import android.view.View;

import butterknife.ButterKnife;

public class PgSettings$$ViewInjector<T extends PgSettings> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755589, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131755589, "field 'recyclerView'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
  }
}
