package me.round.panview.model;

/**
 * An entry of a collection shown as a card: a title, a subtitle and a preview picture.
 */
public interface CollectionItem {

    /**
     * SpaceModel and PanoramaModel take their id from here; PointOfInterest declares its own.
     */
    int getId();

    String getTitle();

    String getSubtitle();

    String getPreviewPicUrl();

}
