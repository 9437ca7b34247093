package me.round.panview.render;

/**
 * Interface that will be invoked when new orientation is computed by an {@link OrientationTracker} instance.
 *
 */
public interface OrientationListener {

    /**
     * Invokes when new orientation is computed.
     *
     * @param orientationTracker The orientation tracker that computed the new orientation.
     */
    void onOrientationChanged(OrientationTracker orientationTracker);
}
