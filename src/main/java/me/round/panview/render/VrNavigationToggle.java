/*
 * Runnable posted by setVrNavigationVisible: it sets controller mode 1 when VR navigation shows
 * and 0 when hidden, then restarts the controller.
 */
package me.round.panview.render;

class VrNavigationToggle implements Runnable {

	final PanoramaView view;
	final boolean visible;

	VrNavigationToggle(PanoramaView view, boolean visible) {
		this.view = view;
		this.visible = visible;

	}

	@Override
	public void run() {
		view.panoramaController.setMode(visible ? 1 : 0);
		view.panoramaController.restart();
	}
}
