/*
 * Binds HdrTourInfo's view fields from its layout. inject finds each required view by id, casts it
 * to the field's type and stores it. It also routes clicks on the user area through a debouncing
 * listener to onUserClick. findRequiredView fails when an id is missing, and the quoted string
 * names the field in that error. reset clears the same fields.
 */
package me.round.app.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

public class HdrTourInfo$$ViewInjector<T extends HdrTourInfo> implements Injector<T> {
  /**
   * source is where the ids are looked up; HdrTourInfo passes its inflated root view.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755256, "field 'ivPreview'");
    target.ivPreview = finder.castView(view, 2131755256, "field 'ivPreview'");
    view = finder.findRequiredView(source, 2131755257, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, 2131755257, "field 'tvTitle'");
    view = finder.findRequiredView(source, 2131755260, "field 'layoutBody'");
    target.layoutBody = finder.castView(view, 2131755260, "field 'layoutBody'");
    view = finder.findRequiredView(source, 2131755262, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, 2131755262, "field 'ivAvatar'");
    view = finder.findRequiredView(source, 2131755263, "field 'tvProfile'");
    target.tvProfile = finder.castView(view, 2131755263, "field 'tvProfile'");
    view = finder.findRequiredView(source, 2131755264, "field 'tvPostTime'");
    target.tvPostTime = finder.castView(view, 2131755264, "field 'tvPostTime'");
    view = finder.findRequiredView(source, 2131755265, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, 2131755265, "field 'tvDescription'");
    view = finder.findRequiredView(source, 2131755266, "field 'tvPanoCount'");
    target.tvPanoCount = finder.castView(view, 2131755266, "field 'tvPanoCount'");
    view = finder.findRequiredView(source, 2131755258, "field 'tvViews'");
    target.tvViews = finder.castView(view, 2131755258, "field 'tvViews'");
    view = finder.findRequiredView(source, 2131755259, "field 'tvFaves'");
    target.tvFaves = finder.castView(view, 2131755259, "field 'tvFaves'");
    // This view is not kept in a field; it only receives the click listener.
    view = finder.findRequiredView(source, 2131755261, "method 'onUserClick'");
    // The debouncing listener lets only the first of rapid repeated clicks through, so a quick
    // double tap opens the profile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onUserClick();
      }
    });
  }

  /**
   * Clears every injected field but leaves the click listener on the view.
   */
  @Override public void reset(T target) {
    target.ivPreview = null;
    target.tvTitle = null;
    target.layoutBody = null;
    target.ivAvatar = null;
    target.tvProfile = null;
    target.tvPostTime = null;
    target.tvDescription = null;
    target.tvPanoCount = null;
    target.tvViews = null;
    target.tvFaves = null;
  }
}
