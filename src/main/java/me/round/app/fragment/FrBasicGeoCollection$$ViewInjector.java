/*
 * Binds the views of an FrBasicGeoCollection layout to its fields and attaches four click
 * handlers. inject runs when the fragment calls ButterKnife.inject on its inflated view, and reset
 * clears the same fields again.
 */
package me.round.app.fragment;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class FrBasicGeoCollection$$ViewInjector<T extends me.round.app.fragment.FrBasicGeoCollection> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is absent, and the quoted text
    // names the field in that failure's message.
    view = finder.findRequiredView(source, 2131755454, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131755454, "field 'viewPager'");
    view = finder.findRequiredView(source, 2131755453, "field 'layoutCardPager'");
    target.layoutCardPager = view;
    view = finder.findRequiredView(source, 2131755456, "field 'tvPosition'");
    target.tvPosition = finder.castView(view, 2131755456, "field 'tvPosition'");
    view = finder.findRequiredView(source, 2131755457, "field 'btnNext' and method 'onNextClick'");
    target.btnNext = finder.castView(view, 2131755457, "field 'btnNext'");
    // DebouncingOnClickListener drops a click that arrives while an earlier bound click is still
    // pending, so a quick double tap calls onNextClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onNextClick();
        }
      });
    view = finder.findRequiredView(source, 2131755455, "field 'btnPrev' and method 'onPrevClick'");
    target.btnPrev = finder.castView(view, 2131755455, "field 'btnPrev'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onPrevClick();
        }
      });
    view = finder.findRequiredView(source, 2131755459, "field 'btnFab' and method 'onFabClick'");
    target.btnFab = finder.castView(view, 2131755459, "field 'btnFab'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onFabClick();
        }
      });
    view = finder.findRequiredView(source, 2131755460, "field 'layoutProgress'");
    target.layoutProgress = view;
    // The close button is looked up only to attach onCardPagerClose, and no field keeps it, so
    // reset has nothing to clear for it.
    view = finder.findRequiredView(source, 2131755458, "method 'onCardPagerClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCardPagerClose();
        }
      });
  }

  /**
   * Nulls each field that inject assigned, so the fragment keeps no view references; the click
   * listeners stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.viewPager = null;
    target.layoutCardPager = null;
    target.tvPosition = null;
    target.btnNext = null;
    target.btnPrev = null;
    target.btnFab = null;
    target.layoutProgress = null;
  }
}
