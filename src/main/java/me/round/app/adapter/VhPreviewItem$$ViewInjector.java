/*
 * Wires a VhPreviewItem's fields to the views of whichever card layout it was inflated from, and
 * clears them again on reset. inject looks up each id in turn through the ButterKnife finder and
 * casts it to the field's type. For four of those views it attaches a debounced handler that calls
 * onCardClick on the holder. reset nulls each of the fifteen fields that inject sets.
 */
package me.round.app.adapter;

import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import me.round.app.R;
import me.round.app.view.ExtImageView;

/**
 * Fills the card holder's view fields from the card layouts' preview ids. Background and title
 * are required; the other views are optional and stay null when a layout lacks them. The
 * background, the single-item container and both collection images lead to onCardClick.
 */
public class VhPreviewItem$$ViewInjector<T extends VhPreviewItem> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, using the given field description, when the layout lacks the id;
    // the optional lookups below pass null instead and return null for a missing view.
    view = finder.findRequiredView(source, R.id.preview_ivBackground, "field 'ivBackground'");
    target.ivBackground = (ExtImageView) finder.castView(view, R.id.preview_ivBackground, "field 'ivBackground'");
    // The background is always present, so every card can be clicked through it.
    setCardClick(view, target);
    view = finder.findRequiredView(source, R.id.preview_tvTitle, "field 'tvTitle'");
    target.tvTitle = (TextView) finder.castView(view, R.id.preview_tvTitle, "field 'tvTitle'");
    // castView passes a null view through, so on a layout without this id the field is simply null
    // and the holder has to check it before use.
    view = finder.findOptionalView(source, R.id.preview_tvSubtitle, null);
    target.tvSubtitle = (TextView) finder.castView(view, R.id.preview_tvSubtitle, "field 'tvSubtitle'");
    view = finder.findOptionalView(source, R.id.preview_tvDescription, null);
    target.tvDescription = (TextView) finder.castView(view, R.id.preview_tvDescription, "field 'tvDescription'");
    view = finder.findOptionalView(source, R.id.preview_tvAuthor, null);
    target.tvAuthor = (TextView) finder.castView(view, R.id.preview_tvAuthor, "field 'tvAuthor'");
    view = finder.findOptionalView(source, R.id.preview_tvCreated, null);
    // The field name differs from its id: tvCreateTime is bound from preview_tvCreated.
    target.tvCreateTime = (TextView) finder.castView(view, R.id.preview_tvCreated, "field 'tvCreateTime'");
    view = finder.findOptionalView(source, R.id.preview_tvPanoCount, null);
    target.tvPanoCount = (TextView) finder.castView(view, R.id.preview_tvPanoCount, "field 'tvPanoCount'");
    view = finder.findOptionalView(source, R.id.previewIvAvatar, null);
    target.ivAvatar = (ImageView) finder.castView(view, R.id.previewIvAvatar, "field 'ivAvatar'");
    view = finder.findOptionalView(source, R.id.preview_tvCollectionTitle, null);
    target.tvCollectionTitle = (TextView) finder.castView(view, R.id.preview_tvCollectionTitle, "field 'tvCollectionTitle'");
    view = finder.findOptionalView(source, R.id.preview_tvCollectionSubtitle, null);
    target.tvCollectionSubtitle = (TextView) finder.castView(view, R.id.preview_tvCollectionSubtitle, "field 'tvCollectionSubtitle'");
    view = finder.findOptionalView(source, R.id.preview_layoutCollection, null);
    // Kept as a plain View with no cast and no click handler, unlike the single-item container
    // below.
    target.collectionLayout = view;
    view = finder.findOptionalView(source, R.id.preview_layoutSingleItem, null);
    target.singleItemLayout = view;
    // Here view is the single-item container, which may be null; setCardClick skips it then.
    setCardClick(view, target);
    view = finder.findOptionalView(source, R.id.preview_ivCollectionFront, null);
    target.ivCollectionFront = (ExtImageView) finder.castView(view, R.id.preview_ivCollectionFront, "field 'ivCollectionFront'");
    // Both collection images lead to the same onCardClick as the background, so a tap anywhere on
    // a collection card opens it.
    setCardClick(view, target);
    view = finder.findOptionalView(source, R.id.preview_ivCollectionBack, null);
    target.ivCollectionBack = (ExtImageView) finder.castView(view, R.id.preview_ivCollectionBack, "field 'ivCollectionBack'");
    setCardClick(view, target);
    view = finder.findOptionalView(source, R.id.preview_item_swTrigger, null);
    // The switch gets no handler here; whatever reacts to it is set up by the holder itself.
    target.swTrigger = (SwitchCompat) finder.castView(view, R.id.preview_item_swTrigger, "field 'swTrigger'");
  }

  /**
   * A ButterKnife DebouncingOnClickListener ignores further clicks until the main thread
   * re-enables them, so a quick double tap calls onCardClick only once.
   */
  private static void setCardClick(View view, final VhPreviewItem target) {
    // Optional views may be missing; only views found get the handler.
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
   * Nulls the same fifteen fields that inject sets, so the holder keeps no views after reset; a
   * field added to inject needs its null here as well.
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
    target.swTrigger = null;
  }
}
