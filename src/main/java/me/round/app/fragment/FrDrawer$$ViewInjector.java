/*
 * Binds the FrDrawer views from a source view. Each field is found by id with findRequiredView,
 * cast to its declared type and assigned. A debounced click listener on the avatar calls
 * onAvatarClick, and reset clears all four fields.
 */
package me.round.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class FrDrawer$$ViewInjector<T extends me.round.app.fragment.FrDrawer> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755423, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, 2131755423, "field 'recyclerView'");
    view = finder.findRequiredView(source, 2131755420, "field 'ivBackground'");
    target.ivBackground = finder.castView(view, 2131755420, "field 'ivBackground'");
    view = finder.findRequiredView(source, 2131755421, "field 'ivAvatar' and method 'onAvatarClick'");
    target.ivAvatar = finder.castView(view, 2131755421, "field 'ivAvatar'");
    // The listener has to be attached before view is reassigned for tvProTag, or it would land on
    // the wrong view.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAvatarClick();
        }
      });
    view = finder.findRequiredView(source, 2131755422, "field 'tvProTag'");
    target.tvProTag = finder.castView(view, 2131755422, "field 'tvProTag'");
  }

  @Override public void reset(T target) {
    target.recyclerView = null;
    target.ivBackground = null;
    target.ivAvatar = null;
    target.tvProTag = null;
  }
}
