/*
 * Binds and clears the userPic and userName fields of a VhUserListItem. inject looks up each
 * required view by id and casts it to its field's type, and reset sets both fields back to null.
 */
package me.round.app.view;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

public class VhUserListItem$$ViewInjector<T extends me.round.app.view.VhUserListItem> implements Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755611, "field 'userPic'");
    target.userPic = finder.castView(view, 2131755611, "field 'userPic'");
    view = finder.findRequiredView(source, 2131755612, "field 'userName'");
    target.userName = finder.castView(view, 2131755612, "field 'userName'");
  }

  @Override public void reset(T target) {
    target.userPic = null;
    target.userName = null;
  }
}
