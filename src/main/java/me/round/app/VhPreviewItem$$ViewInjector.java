/*
 * Binds the views of an inflated preview-card layout into a VhPreviewItem's fields and wires their
 * click handlers. Two views are required and the rest are optional, so one holder class can serve
 * layouts that contain only some of the ids. reset clears every field that inject filled.
 */
package me.round.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.round.app.view.ExtImageView;

public class VhPreviewItem$$ViewInjector<T extends VhPreviewItem> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The background image and the title are looked up as required views, so inflating a layout
    // without either id fails here, with the quoted field name in the error.
    view = finder.findRequiredView(source, R.id.preview_ivBackground, "field 'ivBackground'");
    target.ivBackground = (ExtImageView) finder.castView(view, R.id.preview_ivBackground, "field 'ivBackground'");
    // No null check is needed here because a required lookup has already failed if the view was
    // absent. The debouncing listener stops a burst of taps from opening the card more than once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onCardClick();
        }
      });
    view = finder.findRequiredView(source, R.id.preview_tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.preview_tvTitle, "field 'tvTitle'");
    // Optional lookups pass no description. A missing id leaves the view null, so the field ends
    // up null, which matches the @Nullable fields on the holder.
    view = finder.findOptionalView(source, R.id.preview_tvSubtitle, null);
    target.tvSubtitle = (TextView) finder.castView(view, R.id.preview_tvSubtitle, "field 'tvSubtitle'");
    view = finder.findOptionalView(source, R.id.preview_tvDescription, null);
    target.tvDescription = (TextView) finder.castView(view, R.id.preview_tvDescription, "field 'tvDescription'");
    view = finder.findOptionalView(source, R.id.preview_tvAuthor, null);
    target.tvAuthor = (TextView) finder.castView(view, R.id.preview_tvAuthor, "field 'tvAuthor'");
    view = finder.findOptionalView(source, R.id.preview_tvCreated, null);
    target.tvCreateTime = (TextView) finder.castView(view, R.id.preview_tvCreated, "field 'tvCreateTime'");
    view = finder.findOptionalView(source, R.id.preview_tvPanoCount, null);
    target.tvPanoCount = (TextView) finder.castView(view, R.id.preview_tvPanoCount, "field 'tvPanoCount'");
    view = finder.findOptionalView(source, R.id.previewIvAvatar, null);
    target.ivAvatar = (ImageView) finder.castView(view, R.id.previewIvAvatar, "field 'ivAvatar'");
    // The avatar gets a click handler only if the layout has one. Otherwise setOnClickListener
    // would be called on null.
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onAvatarClick();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.preview_tvCollectionTitle, null);
    target.tvCollectionTitle = (TextView) finder.castView(view, R.id.preview_tvCollectionTitle, "field 'tvCollectionTitle'");
    view = finder.findOptionalView(source, R.id.preview_tvCollectionSubtitle, null);
    target.tvCollectionSubtitle = (TextView) finder.castView(view, R.id.preview_tvCollectionSubtitle, "field 'tvCollectionSubtitle'");
    // This lookup has no cast because the field is typed as a plain View, so any container type
    // works.
    view = finder.findOptionalView(source, R.id.preview_layoutCollection, null);
    target.collectionLayout = view;
    // The single-item container and both collection images all route to onCardClick, the same as
    // the background. Any of these views opens the card.
    view = finder.findOptionalView(source, R.id.preview_layoutSingleItem, null);
    target.singleItemLayout = view;
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onCardClick();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.preview_ivCollectionFront, null);
    target.ivCollectionFront = (ExtImageView) finder.castView(view, R.id.preview_ivCollectionFront, "field 'ivCollectionFront'");
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onCardClick();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.preview_ivCollectionBack, null);
    target.ivCollectionBack = (ExtImageView) finder.castView(view, R.id.preview_ivCollectionBack, "field 'ivCollectionBack'");
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.onCardClick();
          }
        });
    }
  }

  /**
   * Nulls all fourteen view fields so the holder drops its view references. Listeners that inject
   * attached stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.ivBackground = null;
    target.tvTitle = null;
    target.tvSubtitle = null;
    target.tvDescription = null;
    target.tvAuthor = null;
    target.tvCreateTime = null;
    target.tvPanoCount = null;
    target.ivAvatar = null;
    target.tvCollectionTitle = null;
    target.tvCollectionSubtitle = null;
    target.collectionLayout = null;
    target.singleItemLayout = null;
    target.ivCollectionFront = null;
    target.ivCollectionBack = null;
  }
}
