/*
 * Binds FrExplore's view fields to views looked up in a source by resource id, and wires the
 * floating action button to onFabClick; reset clears those fields. inject needs the layout to
 * exist already. Each required lookup throws an exception naming the field when its id is absent.
 */
package me.round.app.fragment;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import me.round.app.R;

public class FrExplore$$ViewInjector<T extends FrExplore> implements ButterKnife.Injector<T> {
  @Override @SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
  public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the view is missing and castView checks its type, so a
    // mismatched layout fails here rather than at first use.
    view = finder.castView((View) finder.findRequiredView(source, R.id.layoutViewPager, "field 'viewPager'"), R.id.layoutViewPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.layoutTablayout, "field 'tablayout'"), R.id.layoutTablayout, "field 'tablayout'");
    target.tablayout = (TabLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.layoutTabToolbar, "field 'tabToolbar'"), R.id.layoutTabToolbar, "field 'tabToolbar'");
    target.tabToolbar = (Toolbar) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.layoutMapToolbar, "field 'mapToolbar'"), R.id.layoutMapToolbar, "field 'mapToolbar'");
    target.mapToolbar = (Toolbar) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.layoutAppBar, "field 'layoutAppBar'"), R.id.layoutAppBar, "field 'layoutAppBar'");
    target.layoutAppBar = (AppBarLayout) view;
    // The only optional binding: a layout without this id leaves layoutCollapsingToolbar null, so
    // FrExplore code has to tolerate null.
    view = finder.castView((View) finder.findOptionalView(source, R.id.layoutCollapsingToolbar, null), R.id.layoutCollapsingToolbar, "field 'layoutCollapsingToolbar'");
    target.layoutCollapsingToolbar = (CollapsingToolbarLayout) view;
    view = finder.castView((View) finder.findRequiredView(source, R.id.layoutExplore, "field 'layoutExplore'"), R.id.layoutExplore, "field 'layoutExplore'");
    target.layoutExplore = (CoordinatorLayout) view;
    // Assigned as a plain View, so no type check is made.
    view = finder.findRequiredView(source, R.id.layoutMap, "field 'layoutMap'");
    target.layoutMap = view;
    view = finder.findRequiredView(source, R.id.fab, "method 'onFabClick'");
    // The listener holds target, which keeps the fragment reachable from the button; reset does
    // not remove it.
    view.setOnClickListener(new FrExplore$$ViewInjector$1(this, target));
  }

  /**
   * Drops the view references so the fragment holds no views after its own view is gone; the FAB
   * listener stays set.
   */
  @Override public void reset(T target) {
    target.viewPager = null;
    target.tablayout = null;
    target.tabToolbar = null;
    target.mapToolbar = null;
    target.layoutAppBar = null;
    target.layoutCollapsingToolbar = null;
    target.layoutExplore = null;
    target.layoutMap = null;
  }
}
