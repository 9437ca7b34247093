/*
 * Binds the required title view of a LayoutCheckBox to its tvTitle field and forwards debounced
 * clicks on it to onClick. The description strings name the field and method for the error raised
 * when the view is missing.
 */
package me.round.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class LayoutCheckBox$$ViewInjector<T extends LayoutCheckBox> implements Injector<T> {
  @Override public void inject(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755614, "field 'tvTitle' and method 'onClick'");
    target.tvTitle = finder.castView(view, 2131755614, "field 'tvTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clicked
        ) {
          target.onClick();
        }
      });
  }

  @Override public void reset(T target) {
    // Clears the bound field so the target no longer holds the view.
    target.tvTitle = null;
  }
}
