package me.round.panview.render;

/**
 * An {@link OrientationListener} registered with an {@link OrientationTracker} for one pending
 * action.
 */
interface OrientationTrackerListener extends OrientationListener {
}
