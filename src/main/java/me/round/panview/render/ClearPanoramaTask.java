/*
 * Runnable posted when the view detaches; it unloads the controller's panorama and then clears it,
 * skipping a missing controller.
 */
package me.round.panview.render;

class ClearPanoramaTask implements Runnable {

	final PanoramaView view;

	ClearPanoramaTask(PanoramaView view) {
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
