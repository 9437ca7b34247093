/*
 * Common contract for tour, collection and panorama cards: title, optional subtitle, preview URL,
 * and a Style telling them apart.
 */
package me.round.app.model;

import android.support.annotation.Nullable;

import me.round.panview.model.CollectionItem;

public interface PreviewCard extends IdentityList.Searchable, CollectionItem {
    @Override
    String getPreviewPicUrl();

    @Override
    @Nullable
    String getSubtitle();

    @Override
    String getTitle();

    Style getStyle();

    enum Style {TOUR, COLLECTION, PANORAMA}
}
