/*
 * Binds the activity's vrView field to the required view that is found by resource id in the given
 * source and cast to VrView; reset sets the field back to null.
 */
package me.round.app.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import me.round.app.view.VrView;

public class AcViewerVR$$ViewInjector<T extends me.round.app.activity.AcViewerVR> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755232, "field 'vrView'");
    target.vrView = finder.<VrView>castView(view, 2131755232, "field 'vrView'");
  }

  @Override public void reset(T target) {
    target.vrView = null;
  }
}
