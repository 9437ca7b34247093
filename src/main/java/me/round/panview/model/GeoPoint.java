package me.round.panview.model;

/**
 * A hotspot given by its position on the panorama sphere.
 */
public interface GeoPoint extends Hotspot {
}
