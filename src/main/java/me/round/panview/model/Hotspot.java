package me.round.panview.model;

/**
 * A point of interest shown as a hotspot button over the panorama.
 */
public interface Hotspot extends PointOfInterest {
}
