/*
 * Runnable that hands a model to the view's panorama controller; setPanorama posts it through
 * runOnUi.
 */
package me.round.panview.render;

import me.round.panview.model.PanoramaModel;

class LoadPanoramaTask implements Runnable {

	final PanoramaModel model;
	final PanoramaView view;

	LoadPanoramaTask(PanoramaView view, PanoramaModel model) {
		this.view = view;
		this.model = model;
	}

	@Override
	public void run() {
		view.panoramaController.loadPanorama(model);
	}
}
