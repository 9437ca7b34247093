/*
 * Finds the required name and description inputs in the source by id and stores them in etName and
 * etDesc; reset sets both back to null.
 */
package me.round.app.dialog.profile;

import android.view.View;

import butterknife.ButterKnife;

public class PgNameDesc$$ViewInjector<T extends PgNameDesc> implements ButterKnife.Injector<T>{
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755581, "field 'etName'");
    target.etName = finder.castView(view, 2131755581, "field 'etName'");
    view = finder.findRequiredView(source, 2131755582, "field 'etDesc'");
    target.etDesc = finder.castView(view, 2131755582, "field 'etDesc'");
  }

  @Override public void reset(T target) {
    target.etName = null;
    target.etDesc = null;
  }
}
