/*
 * Binds the nine view fields of a VhOfflineTour to views found by fixed ids, and clears them in
 * reset. It also wires the card view to the holder's onCardClick, so click handling is in place as
 * soon as inject returns. layoutRoot is kept as a plain View, and the other fields are cast to
 * their types.
 */
package me.round.app.adapter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class VhOfflineTour$$ViewInjector<T extends me.round.app.adapter.VhOfflineTour> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755267, "field 'layoutRoot'");
    target.layoutRoot = view;
    view = finder.findRequiredView(source, 2131755268, "field 'layoutSingleItem' and method 'onCardClick'");
    target.layoutSingleItem = finder.castView(view, 2131755268, "field 'layoutSingleItem'");
    // The listener goes on the raw view found for the card and calls target.onCardClick.
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCardClick();
        }
      });
    view = finder.findRequiredView(source, 2131755270, "field 'ivBackground'");
    target.ivBackground = finder.castView(view, 2131755270, "field 'ivBackground'");
    view = finder.findRequiredView(source, 2131755274, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131755274, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131755275, "field 'tvSubtitle'");
    target.tvSubtitle = finder.castView(view, 2131755275, "field 'tvSubtitle'");
    view = finder.findRequiredView(source, 2131755277, "field 'swTrigger'");
    target.swTrigger = finder.castView(view, 2131755277, "field 'swTrigger'");
    view = finder.findRequiredView(source, 2131755271, "field 'tvStatus'");
    target.tvStatus = finder.castView(view, 2131755271, "field 'tvStatus'");
    view = finder.findRequiredView(source, 2131755272, "field 'pwProgress'");
    target.pwProgress = finder.castView(view, 2131755272, "field 'pwProgress'");
    view = finder.findRequiredView(source, 2131755273, "field 'tvSize'");
    target.tvSize = finder.castView(view, 2131755273, "field 'tvSize'");
  }

  /**
   * reset only nulls the fields and leaves the click listener on the card view.
   */
  @Override public void reset(T target) {
    target.layoutRoot = null;
    target.layoutSingleItem = null;
    target.ivBackground = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.swTrigger = null;
    target.tvStatus = null;
    target.pwProgress = null;
    target.tvSize = null;
  }
}
