/*
 * Looks up tvTitle and ivIcon by id, casts them, fails if either is missing, and reset nulls both.
 */
package me.round.app.adapter;

import butterknife.ButterKnife;

import me.round.app.R;

public class VhUserSettingsItem$$ViewInjector<T extends VhUserSettingsItem> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, T target, Object source) {
    target.tvTitle = finder.castView(finder.findRequiredView(source, R.id.tvTitle, "field 'tvTitle'"), R.id.tvTitle, "field 'tvTitle'");
    target.ivIcon = finder.castView(finder.findRequiredView(source, R.id.ivIcon, "field 'ivIcon'"), R.id.ivIcon, "field 'ivIcon'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.ivIcon = null;
  }
}
