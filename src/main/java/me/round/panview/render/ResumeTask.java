/*
 * Posted by the frame loop after an idle pause; it restarts the loop unless the engine is paused.
 */
package me.round.panview.render;

class ResumeTask implements Runnable {

	final TunnelUpdater updater;

	ResumeTask(TunnelUpdater updater) {
		this.updater = updater;
	}

	@Override
	public void run() {
		if (!updater.view.engine.isPaused()) {
			updater.view.motionRunner.resume();
		}
	}
}
