/*
 * Click handler for FrExplore's floating action button. ButterKnife's debouncing base class
 * filters out rapid repeat clicks and forwards the rest to onFabClick.
 */
package me.round.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FrExplore$$ViewInjector$1 extends DebouncingOnClickListener {
  final FrExplore$$ViewInjector viewInjector;
  final FrExplore target;

  FrExplore$$ViewInjector$1(FrExplore$$ViewInjector viewInjector, FrExplore target) {
    this.viewInjector = viewInjector;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onFabClick();
  }
}
