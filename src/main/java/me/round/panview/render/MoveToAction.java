package me.round.panview.render;

/**
 * One-shot listener: waits for the first fresh orientation reading, then animates to the target
 * and unregisters itself.
 */
class MoveToAction implements OrientationTrackerListener {

	final ViewEngine engine;
	final float yaw;
	final float pitch;
	final long duration;

	MoveToAction(ViewEngine engine, float yaw, float pitch, long duration) {
		this.engine = engine;
		this.yaw = yaw;
		this.pitch = pitch;
		this.duration = duration;
	}

	@Override
	public void onOrientationChanged(OrientationTracker tracker) {
		if (tracker.hasNewReading()) {
			if (engine.getPanorama() != null) {
				engine.animateOrientation(yaw, pitch, duration);
			}
			// Removed even without a panorama, so the move is dropped rather than retried on later
			// readings.
			tracker.removeListener(this);
		}
	}

}
