/*
 * Finds the required location list and location text views in the source by id, stores them in
 * rvLocations and tvLocation, and reset sets both back to null.
 */
package me.round.app.dialog.profile;

import android.view.View;

import butterknife.ButterKnife;

public class PgLocations$$ViewInjector<T extends PgLocations> implements ButterKnife.Injector<T>{
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755578, "field 'rvLocations'");
    target.rvLocations = finder.castView(view, 2131755578, "field 'rvLocations'");
    view = finder.findRequiredView(source, 2131755577, "field 'tvLocation'");
    target.tvLocation = finder.castView(view, 2131755577, "field 'tvLocation'");
  }

  @Override public void reset(T target) {
    target.rvLocations = null;
    target.tvLocation = null;
  }
}
