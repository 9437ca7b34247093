package me.round.app.adapter;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import me.round.app.R;

/**
 * Binds the category chip's icon (required) and title (optional: the simple horizontal layout has
 * none). VhTourCategory sets the click handlers itself.
 */
public class VhTourCategory$$ViewInjector<T extends VhTourCategory> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // The horizontal layout has no title, so tvTitle stays null there and users of it must check.
    view = finder.findOptionalView(source, R.id.adt_tour_category_list_item_tvTitle, null);
    target.tvTitle = (TextView) finder.castView(view, R.id.adt_tour_category_list_item_tvTitle, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.adt_tour_category_list_item_ivIcon, "field 'btnIcon'");
    target.btnIcon = (ImageButton) finder.castView(view, R.id.adt_tour_category_list_item_ivIcon, "field 'btnIcon'");
  }

  /**
   * Clears both references. The icon's click handlers belong to the holder and are not touched
   * here.
   */
  @Override public void reset(T target) {
    target.tvTitle = null;
    target.btnIcon = null;
  }
}
