package me.round.panview.model;

/**
 * A located item with an id, reported back to the listener when it is clicked.
 */
public interface PointOfInterest extends Located {

    /**
     * The id reported on click; the position in degrees comes from Located.
     */
    int getId();

}
