/*
 * Binds the three view fields of a ProgressBarExt from a source view and clears them again. inject
 * looks each view up by id, requires it to be present, and casts it to the field's type. reset
 * sets all three fields back to null.
 */
package me.round.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class ProgressBarExt$$ViewInjector<T extends me.round.app.view.ProgressBarExt> implements Injector<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids stops injection
   * with an error naming the field.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755616, "field 'btnApply'");
    target.btnApply = finder.castView(view, 2131755616, "field 'btnApply'");
    view = finder.findRequiredView(source, 2131755617, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, 2131755617, "field 'progressWheel'");
    view = finder.findRequiredView(source, 2131755618, "field 'ivIcon'");
    target.ivIcon = finder.castView(view, 2131755618, "field 'ivIcon'");
  }

  @Override public void reset(T target) {
    target.btnApply = null;
    target.progressWheel = null;
    target.ivIcon = null;
  }
}
