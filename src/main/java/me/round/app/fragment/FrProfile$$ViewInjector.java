/*
 * Binds the views of the profile fragment's layout to its fields by id and hooks the edit/follow
 * button's clicks to the fragment, then clears those fields again. inject looks up each id in the
 * source, casts the view to the field's type and stores it; reset nulls the fields that inject
 * filled, so it belongs after inject, once the views are no longer used.
 */
package me.round.app.fragment;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;
import butterknife.internal.DebouncingOnClickListener;

import me.round.app.R;
import me.round.app.view.ExtImageView;
import me.round.app.view.ExtToolbar;

public class FrProfile$$ViewInjector<T extends FrProfile> implements Injector<T> {
  /**
   * Every lookup goes through findRequiredView, so an id missing from the layout stops injection
   * with the quoted description in the error, and fields assigned before that point stay set.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    target.coordinatorLayout = finder.castView(view, R.id.coordinatorLayout, "field 'coordinatorLayout'");
    view = finder.findRequiredView(source, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
    target.collapsingToolbarLayout = finder.castView(view, R.id.collapsingToolbarLayout, "field 'collapsingToolbarLayout'");
    view = finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tvProTag, "field 'tvProTag'");
    target.tvProTag = finder.castView(view, R.id.tvProTag, "field 'tvProTag'");
    view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
    target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
    view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
    target.pager = finder.castView(view, R.id.pager, "field 'pager'");
    // The description names both the field and the method because this single view feeds the
    // button field and the click handler.
    view = finder.findRequiredView(source, R.id.btnEditFollow, "field 'btnEditFollow' and method 'onProfileEditClick'");
    target.btnEditFollow = finder.castView(view, R.id.btnEditFollow, "field 'btnEditFollow'");
    // DebouncingOnClickListener ignores clicks that come too soon after a previous one, so a fast
    // double tap does not toggle following twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View v
      ) {
        target.onProfileEditClick();
      }
    });
    view = finder.findRequiredView(source, R.id.ivCover, "field 'ivCover'");
    target.ivCover = finder.castView(view, R.id.ivCover, "field 'ivCover'");
    view = finder.findRequiredView(source, R.id.ivAvatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.ivAvatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'");
    target.tablayout = finder.castView(view, R.id.tablayout, "field 'tablayout'");
  }

  /**
   * Only fields are cleared; the click listener set in inject stays on the view itself.
   */
  @Override public void reset(T target) {
    target.coordinatorLayout = null;
    target.collapsingToolbarLayout = null;
    target.tvTitle = null;
    target.tvProTag = null;
    target.toolbar = null;
    target.pager = null;
    target.btnEditFollow = null;
    target.ivCover = null;
    target.ivAvatar = null;
    target.tablayout = null;
  }
}
