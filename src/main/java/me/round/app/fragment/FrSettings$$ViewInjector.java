/*
 * Connects a FrSettings to its layout. inject looks up and casts the log-out button, the toolbar
 * and seven checkboxes by id, and wires the button to onLogOutClick through a debounced listener.
 * reset nulls all nine fields.
 */
package me.round.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class FrSettings$$ViewInjector<T extends me.round.app.fragment.FrSettings> implements ButterKnife.Injector<T> {
  /**
   * A missing view makes findRequiredView fail with the quoted field description. target is final
   * because the listener captures it.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // The log-out button is both a field and a click trigger, so the listener is set on the same
    // looked-up view.
    view = finder.findRequiredView(source, 2131755505, "field 'btnLogOut' and method 'onLogOutClick'");
    target.btnLogOut = finder.castView(view, 2131755505, "field 'btnLogOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onLogOutClick();
      }
    });
    view = finder.findRequiredView(source, 2131755496, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131755496, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131755498, "field 'cbEmailNotifications'");
    target.cbEmailNotifications = finder.castView(view, 2131755498, "field 'cbEmailNotifications'");
    view = finder.findRequiredView(source, 2131755499, "field 'cbPushNotifications'");
    target.cbPushNotifications = finder.castView(view, 2131755499, "field 'cbPushNotifications'");
    view = finder.findRequiredView(source, 2131755500, "field 'cbNewSpaces'");
    target.cbNewSpaces = finder.castView(view, 2131755500, "field 'cbNewSpaces'");
    view = finder.findRequiredView(source, 2131755501, "field 'cbNewLikes'");
    target.cbNewLikes = finder.castView(view, 2131755501, "field 'cbNewLikes'");
    view = finder.findRequiredView(source, 2131755502, "field 'cbNewComments'");
    target.cbNewComments = finder.castView(view, 2131755502, "field 'cbNewComments'");
    view = finder.findRequiredView(source, 2131755503, "field 'cbNewFollowers'");
    target.cbNewFollowers = finder.castView(view, 2131755503, "field 'cbNewFollowers'");
    view = finder.findRequiredView(source, 2131755504, "field 'cbFeatureUpdates'");
    target.cbFeatureUpdates = finder.castView(view, 2131755504, "field 'cbFeatureUpdates'");
  }

  /**
   * Only the fields are cleared; the listener stays on the button.
   */
  @Override public void reset(T target) {
    target.btnLogOut = null;
    target.toolbar = null;
    target.cbEmailNotifications = null;
    target.cbPushNotifications = null;
    target.cbNewSpaces = null;
    target.cbNewLikes = null;
    target.cbNewComments = null;
    target.cbNewFollowers = null;
    target.cbFeatureUpdates = null;
  }
}
