/*
 * Binds the four sign-in buttons of a PgAuthType. For each, the required view is found in source
 * by its numeric id and given a DebouncingOnClickListener that calls the matching target method:
 * signInTwitter, signInFacebook, onSignIn or onSignUp. reset does nothing.
 */
package me.round.app.dialog.profile;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PgAuthType$$ViewInjector<T extends PgAuthType> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755554, "method 'signInTwitter'");
    // The debouncing listener drops further clicks until the next frame, so a quick double tap
    // triggers the sign-in only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.signInTwitter();
      }
    });
    view = finder.findRequiredView(source, 2131755553, "method 'signInFacebook'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.signInFacebook();
      }
    });
    view = finder.findRequiredView(source, 2131755549, "method 'onSignIn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSignIn();
      }
    });
    view = finder.findRequiredView(source, 2131755548, "method 'onSignUp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSignUp();
      }
    });
  }

  @Override public void reset(T target) {
  }
}
