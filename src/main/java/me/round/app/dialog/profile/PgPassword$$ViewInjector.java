/*
 * Binds a PgPassword's views from a source by id and sets them back to null in reset. The password
 * field and its show button are required, so findRequiredView fails when either is missing; the
 * confirm field, its button and the restore view are optional and may stay null.
 */
package me.round.app.dialog.profile;

import android.view.View;

import butterknife.ButterKnife;

public class PgPassword$$ViewInjector<T extends PgPassword> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755584, "field 'etPassword'");
    target.etPassword = finder.castView(view, 2131755584, "field 'etPassword'");
    view = finder.findOptionalView(source, 2131755586, null);
    target.etPasswordConfirm = finder.castView(view, 2131755586, "field 'etPasswordConfirm'");
    view = finder.findRequiredView(source, 2131755585, "field 'btnShowPassword'");
    target.btnShowPassword = finder.castView(view, 2131755585, "field 'btnShowPassword'");
    view = finder.findOptionalView(source, 2131755587, null);
    target.btnShowPasswordConfirm = finder.castView(view, 2131755587, "field 'btnShowPasswordConfirm'");
    view = finder.findOptionalView(source, 2131755588, null);
    // The restore view is optional, so without this check a layout lacking it would throw on
    // setOnClickListener.
    if (view != null) {
      view.setOnClickListener(new PgPassword$$ViewInjector$1(this, target));
    }
  }

  @Override public void reset(T target) {
    target.etPassword = null;
    target.etPasswordConfirm = null;
    target.btnShowPassword = null;
    target.btnShowPasswordConfirm = null;
  }
}
