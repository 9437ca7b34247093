/*
 * Binds the six widget fields of a VhCommentListItem to views looked up by fixed ids, and clears
 * them again. inject fetches each view as required, casts it to the field's type and stores it.
 * reset sets the same six fields back to null.
 */
package me.round.app.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class VhCommentListItem$$ViewInjector<T extends me.round.app.adapter.VhCommentListItem> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string only labels the field in the error raised when no view has this id.
    // The same id is passed again to castView, which casts the view to the assigned field's type.
    view = finder.findRequiredView(source, 2131755321, "field 'ivUser'");
    target.ivUser = finder.castView(view, 2131755321, "field 'ivUser'");
    view = finder.findRequiredView(source, 2131755322, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, 2131755322, "field 'tvUserName'");
    view = finder.findRequiredView(source, 2131755324, "field 'tvComment'");
    target.tvComment = finder.castView(view, 2131755324, "field 'tvComment'");
    view = finder.findRequiredView(source, 2131755325, "field 'tvCommentTime'");
    target.tvCommentTime = finder.castView(view, 2131755325, "field 'tvCommentTime'");
    view = finder.findRequiredView(source, 2131755326, "field 'btnCommentDelete'");
    target.btnCommentDelete = finder.castView(view, 2131755326, "field 'btnCommentDelete'");
    view = finder.findRequiredView(source, 2131755327, "field 'progressWheel'");
    target.progressWheel = finder.castView(view, 2131755327, "field 'progressWheel'");
  }

  @Override public void reset(T target) {
    target.ivUser = null;
    target.tvUserName = null;
    target.tvComment = null;
    target.tvCommentTime = null;
    target.btnCommentDelete = null;
    target.progressWheel = null;
  }
}
