package me.round.panview.model;

/**
 * A portal that links two panoramas of the same space.
 */
public interface PanoramaLink extends PortalModel {
}
