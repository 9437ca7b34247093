/*
 * Binds the profile dialog's views to a DlgProfileBase target. inject looks up each required view
 * in the source by id, casts it into the matching field of the target and wires debounced click
 * listeners that forward to onBack, onNext and onCloseClick. reset sets every bound field back to
 * null so the target no longer holds the views once they are torn down.
 */
package me.round.app.dialog.profile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

/**
 * The type parameter lets this binder fill in any subclass of DlgProfileBase, since all the bound
 * fields and handlers live in the base class.
 */
public class DlgProfileBase$$ViewInjector<T extends DlgProfileBase> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The one local view is reused for every lookup. The string argument only describes the
    // binding for the error raised when a required view is missing, so it must name the field it
    // fills.
    view = finder.findRequiredView(source, 2131755374, "field 'layoutTitleText'");
    target.layoutTitleText = finder.castView(view, 2131755374, "field 'layoutTitleText'");
    view = finder.findRequiredView(source, 2131755378, "field 'tvInputHint'");
    target.tvInputHint = finder.castView(view, 2131755378, "field 'tvInputHint'");
    view = finder.findRequiredView(source, 2131755377, "field 'layoutTitleInput'");
    target.layoutTitleInput = finder.castView(view, 2131755377, "field 'layoutTitleInput'");
    view = finder.findRequiredView(source, 2131755373, "field 'layoutTitle'");
    target.layoutTitle = finder.castView(view, 2131755373, "field 'layoutTitle'");
    view = finder.findRequiredView(source, 2131755383, "field 'layoutNavigation'");
    target.layoutNavigation = finder.castView(view, 2131755383, "field 'layoutNavigation'");
    view = finder.findRequiredView(source, 2131755382, "field 'layoutContainer'");
    target.layoutContainer = finder.castView(view, 2131755382, "field 'layoutContainer'");
    view = finder.findRequiredView(source, 2131755381, "field 'layoutBody'");
    target.layoutBody = finder.castView(view, 2131755381, "field 'layoutBody'");
    // Views with a click handler have a description that names both the field and the handler
    // method, so a failed lookup reports both bindings.
    view = finder.findRequiredView(source, 2131755385, "field 'progressBarBack' and method 'onBack'");
    target.progressBarBack = finder.castView(view, 2131755385, "field 'progressBarBack'");
    // A DebouncingOnClickListener collapses rapid repeat taps into one call, so a double tap does
    // not step the target twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBack();
      }
    });
    view = finder.findRequiredView(source, 2131755387, "field 'progressBarNext' and method 'onNext'");
    target.progressBarNext = finder.castView(view, 2131755387, "field 'progressBarNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onNext();
      }
    });
    view = finder.findRequiredView(source, 2131755384, "field 'layoutProgressBar'");
    // layoutProgressBar is declared as a plain View, so the found view is assigned directly with
    // no cast.
    target.layoutProgressBar = view;
    view = finder.findRequiredView(source, 2131755389, "field 'progressBarClose' and method 'onCloseClick'");
    target.progressBarClose = finder.castView(view, 2131755389, "field 'progressBarClose'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onCloseClick();
      }
    });
    view = finder.findRequiredView(source, 2131755380, "field 'pwInput'");
    target.pwInput = finder.castView(view, 2131755380, "field 'pwInput'");
    view = finder.findRequiredView(source, 2131755386, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, 2131755386, "field 'ivAvatar'");
    view = finder.findRequiredView(source, 2131755375, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131755375, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131755376, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, 2131755376, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, 2131755379, "field 'etInput'");
    target.etInput = finder.castView(view, 2131755379, "field 'etInput'");
  }

  /**
   * Clears exactly the fields inject fills, including the three that carry click listeners; the
   * listeners themselves stay on the views.
   */
  @Override public void reset(T target) {
    target.layoutTitleText = null;
    target.tvInputHint = null;
    target.layoutTitleInput = null;
    target.layoutTitle = null;
    target.layoutNavigation = null;
    target.layoutContainer = null;
    target.layoutBody = null;
    target.progressBarBack = null;
    target.progressBarNext = null;
    target.layoutProgressBar = null;
    target.progressBarClose = null;
    target.pwInput = null;
    target.ivAvatar = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.etInput = null;
  }
}
