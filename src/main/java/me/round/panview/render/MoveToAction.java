/*
 * One-shot orientation listener: at the tracker's first new reading it animates the camera to the
 * stored pitch and yaw over the duration if a panorama is loaded, then unregisters itself either
 * way.
 */
package me.round.panview.render;

class MoveToAction implements OrientationTrackerListener {

	final ViewEngine engine;
	final float pitch;
	final float yaw;
	final long duration;

	MoveToAction(ViewEngine engine, float pitch, float yaw, long duration) {
		this.engine = engine;
		this.pitch = pitch;
		this.yaw = yaw;
		this.duration = duration;
	}

	@Override
	public void onOrientationChanged(OrientationTracker tracker) {
		if (tracker.hasNewReading()) {
			if (engine.getPanorama() != null) {
				engine.animateOrientation(pitch, yaw, duration);
			}
			tracker.removeListener(this);
		}
	}

}
