/*
 * Fills the seven view fields of a VhCommunityItem from a source by fixed ids, and nulls them in
 * reset. Six views are cast to their field types. layoutUser is stored as the plain View that was
 * found, matching its declared type. Every lookup is required, so a layout missing any of these
 * ids fails during injection rather than later in bind.
 */
package me.round.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class VhCommunityItem$$ViewInjector<T extends me.round.app.adapter.VhCommunityItem> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131755247, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, 2131755247, "field 'ivAvatar'");
    view = finder.findRequiredView(source, 2131755248, "field 'tvFavCount'");
    target.tvFavCount = finder.castView(view, 2131755248, "field 'tvFavCount'");
    view = finder.findRequiredView(source, 2131755250, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, 2131755250, "field 'tvUsername'");
    view = finder.findRequiredView(source, 2131755252, "field 'tvDescription'");
    target.tvDescription = finder.castView(view, 2131755252, "field 'tvDescription'");
    view = finder.findRequiredView(source, 2131755249, "field 'tvProTag'");
    target.tvProTag = finder.castView(view, 2131755249, "field 'tvProTag'");
    view = finder.findRequiredView(source, 2131755251, "field 'rvTourList'");
    target.rvTourList = finder.castView(view, 2131755251, "field 'rvTourList'");
    view = finder.findRequiredView(source, 2131755246, "field 'layoutUser'");
    target.layoutUser = view;
  }

  /**
   * reset clears all seven fields, including layoutUser, so the holder drops its references to the
   * old view tree.
   */
  @Override public void reset(T target) {
    target.ivAvatar = null;
    target.tvFavCount = null;
    target.tvUsername = null;
    target.tvDescription = null;
    target.tvProTag = null;
    target.rvTourList = null;
    target.layoutUser = null;
  }
}
