/*
 * Runnable posted from onPause; it unloads the controller's panorama and clears it, doing nothing
 * without a controller.
 */
package me.round.panview.render;

class ResetPanoramaTask implements Runnable {

	final PanoramaView view;

	ResetPanoramaTask(PanoramaView view) {
		this.view = view;
	}

	@Override
	public void run() {
		if (view.panoramaController != null) {
			view.panoramaController.loadPanorama(null);
			view.panoramaController.clear();
		}
	}
}
