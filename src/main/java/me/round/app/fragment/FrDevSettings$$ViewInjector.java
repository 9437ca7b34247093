/*
 * Binds the FrDevSettings views from a source view. Each field is found by id with
 * findRequiredView, cast to its declared type with castView, and assigned to the target. The fab
 * view also gets a debounced click listener that calls onFabClick. reset clears every bound field.
 * The quoted descriptions name the field and method in the finder's failure messages when a view
 * is missing or has the wrong type.
 */
package me.round.app.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class FrDevSettings$$ViewInjector<T extends me.round.app.fragment.FrDevSettings> implements ButterKnife.Injector<T> {
  @Override public void inject(Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755419, "field 'fab' and method 'onFabClick'");
    target.fab = finder.castView(view, 2131755419, "field 'fab'");
    // The listener has to be attached here, while view still holds the fab. The next lookup
    // reassigns view, and attaching after that would put the listener on the toolbar.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onFabClick();
        }
      });
    view = finder.findRequiredView(source, 2131755412, "field 'toolbar'");
    target.toolbar = finder.castView(view, 2131755412, "field 'toolbar'");
    view = finder.findRequiredView(source, 2131755413, "field 'tvEndpointProduction'");
    target.tvEndpointProduction = finder.castView(view, 2131755413, "field 'tvEndpointProduction'");
    view = finder.findRequiredView(source, 2131755414, "field 'tvEndpointPreproduction'");
    target.tvEndpointPreproduction = finder.castView(view, 2131755414, "field 'tvEndpointPreproduction'");
    view = finder.findRequiredView(source, 2131755415, "field 'tvEndpointTest'");
    target.tvEndpointTest = finder.castView(view, 2131755415, "field 'tvEndpointTest'");
    view = finder.findRequiredView(source, 2131755416, "field 'tvEndpointCustom'");
    target.tvEndpointCustom = finder.castView(view, 2131755416, "field 'tvEndpointCustom'");
    view = finder.findRequiredView(source, 2131755417, "field 'etEndpoint'");
    target.etEndpoint = finder.castView(view, 2131755417, "field 'etEndpoint'");
    view = finder.findRequiredView(source, 2131755418, "field 'etStaticEndpoint'");
    target.etStaticEndpoint = finder.castView(view, 2131755418, "field 'etStaticEndpoint'");
  }

  /**
   * This sets to null the same eight fields that inject assigns, so the fragment keeps no view
   * references after it is reset.
   */
  @Override public void reset(T target) {
    target.fab = null;
    target.toolbar = null;
    target.tvEndpointProduction = null;
    target.tvEndpointPreproduction = null;
    target.tvEndpointTest = null;
    target.tvEndpointCustom = null;
    target.etEndpoint = null;
    target.etStaticEndpoint = null;
  }
}
