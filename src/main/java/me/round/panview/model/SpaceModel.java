package me.round.panview.model;

/**
 * A space (a tour) made of panoramas, with its author.
 */
public interface SpaceModel extends CollectionItem {

    /**
     * Only a count; the panoramas themselves are not listed here.
     */
    int getPanoramaCount();

    String getSpaceAuthor();

    String getSpaceAuthorAvatarUrl();

}
