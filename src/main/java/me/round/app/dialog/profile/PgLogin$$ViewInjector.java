/*
 * Finds the required login input in the source by id and stores it in etLogin; reset sets it back
 * to null.
 */
package me.round.app.dialog.profile;

import android.view.View;

import butterknife.ButterKnife;

public class PgLogin$$ViewInjector<T extends PgLogin> implements ButterKnife.Injector<T>{
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755579, "field 'etLogin'");
    target.etLogin = finder.castView(view, 2131755579, "field 'etLogin'");
  }

  @Override public void reset(T target) {
    target.etLogin = null;
  }
}
