package me.round.panview.model;

/**
 * Anything placed on the panorama sphere: lat is degrees below the horizon, lon is the heading in
 * degrees.
 */
public interface Located {

    /**
     * Positive lat is below the horizon, e.g. 30 means 30 degrees down.
     */
    double getLat();

    double getLon();

}
