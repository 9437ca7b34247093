/*
 * Connects a FrProfileAbout to its layout. inject looks up each view by id in the source, casts it
 * to the field's type and stores it on the target. Where a method is named, it also attaches a
 * debounced click listener that calls that method. reset later nulls the stored view fields.
 */
package me.round.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

public class FrProfileAbout$$ViewInjector<T extends me.round.app.fragment.FrProfileAbout> implements ButterKnife.Injector<T> {
  /**
   * ButterKnife's findRequiredView fails when a view is absent, and the quoted description names
   * the field or method in that failure. target is final because the anonymous listeners capture
   * it.
   */
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755484, "field 'scrollView'");
    target.scrollView = finder.castView(view, 2131755484, "field 'scrollView'");
    view = finder.findRequiredView(source, 2131755486, "field 'viewsCount'");
    target.viewsCount = finder.castView(view, 2131755486, "field 'viewsCount'");
    view = finder.findRequiredView(source, 2131755487, "field 'favCount'");
    target.favCount = finder.castView(view, 2131755487, "field 'favCount'");
    view = finder.findRequiredView(source, 2131755493, "field 'ivMap'");
    target.ivMap = finder.castView(view, 2131755493, "field 'ivMap'");
    view = finder.findRequiredView(source, 2131755492, "field 'layoutMap'");
    target.layoutMap = finder.castView(view, 2131755492, "field 'layoutMap'");
    view = finder.findRequiredView(source, 2131755488, "field 'place'");
    target.place = finder.castView(view, 2131755488, "field 'place'");
    // One view serves as both the www field and the onWebsiteClick trigger, so the listener goes
    // on the view just looked up, after the cast.
    view = finder.findRequiredView(source, 2131755490, "field 'www' and method 'onWebsiteClick'");
    target.www = finder.castView(view, 2131755490, "field 'www'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onWebsiteClick();
      }
    });
    // Same pattern as www: the twitter field gets the view, and a tap on it runs onTwitterClick.
    view = finder.findRequiredView(source, 2131755491, "field 'twitter' and method 'onTwitterClick'");
    target.twitter = finder.castView(view, 2131755491, "field 'twitter'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onTwitterClick();
      }
    });
    view = finder.findRequiredView(source, 2131755489, "field 'description'");
    target.description = finder.castView(view, 2131755489, "field 'description'");
    view = finder.findRequiredView(source, 2131755485, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, 2131755485, "field 'tvUserName'");
    // This view is looked up only to attach the onMapBtnClick listener; no field keeps it.
    view = finder.findRequiredView(source, 2131755494, "method 'onMapBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.onMapBtnClick();
      }
    });
  }

  /**
   * Clears the ten view fields so the target no longer references its views. The click listeners
   * stay attached to the views themselves.
   */
  @Override public void reset(T target) {
    target.scrollView = null;
    target.viewsCount = null;
    target.favCount = null;
    target.ivMap = null;
    target.layoutMap = null;
    target.place = null;
    target.www = null;
    target.twitter = null;
    target.description = null;
    target.tvUserName = null;
  }
}
