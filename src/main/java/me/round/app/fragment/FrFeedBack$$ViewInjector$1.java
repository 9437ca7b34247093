/*
 * Forwards clicks on FrFeedBack's send button to onSendClick. It uses ButterKnife's debouncing
 * listener, so rapid repeat taps are filtered out.
 */
package me.round.app.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FrFeedBack$$ViewInjector$1 extends DebouncingOnClickListener {
  final FrFeedBack$$ViewInjector viewInjector;
  final FrFeedBack target;

  FrFeedBack$$ViewInjector$1(FrFeedBack$$ViewInjector viewInjector, FrFeedBack target) {
    this.viewInjector = viewInjector;
    this.target = target;
  }

  @Override public void doClick(View view) {
    target.onSendClick();
  }
}
