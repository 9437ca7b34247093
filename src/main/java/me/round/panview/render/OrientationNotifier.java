/*
 * Throttles orientation reports to the engine's panorama listener. update stores the latest angles
 * and posts this runnable 150 ms later unless one is already pending; run clears the flag and
 * reports whichever angles are current by then.
 */
package me.round.panview.render;

import me.round.panview.PanoramaListener;

class OrientationNotifier implements Runnable {

	final ViewEngine engine;

	private volatile boolean pending;
	private float lastPitch;
	private float lastYaw;
	private float lastRoll;

	OrientationNotifier(ViewEngine engine) {
		this.lastPitch = 0;
		this.lastYaw = 0;
		this.lastRoll = 0;
		this.engine = engine;
	}

	@Override
	public void run() {
		pending = false;
		PanoramaListener panoramaListener = engine.getPanoramaListener();
		if (panoramaListener != null) {
			panoramaListener.onOrientationChanged(lastPitch, lastYaw, lastRoll);
		}
	}

	/**
	 * Update the current orientation and schedule a notification to the listener
	 */
	public synchronized void update(float pitch, float yaw, float roll) {
		this.lastPitch = pitch;
		this.lastYaw = yaw;
		this.lastRoll = roll;
		// Example: updates at 0, 60 and 120 ms post only once, and at about 150 ms the listener
		// gets the 120 ms angles; the next update after that posts again.
		if (!pending) {
			pending = true;
			engine.handler.postDelayed(this, 150);
		}
	}
}
