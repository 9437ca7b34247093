/*
 * Frame loop for the overlay. Each run repositions overlay views for the current camera, picks the
 * active tunnel, then re-posts itself to the view's queue while unpaused and still the view's
 * motionRunner. In VR navigation it hides the portal, favorite and explore overlays and lets the
 * VR list pick. Otherwise it updates portals, the loading wheel, hotspot buttons, the favorite and
 * explore tunnels in that order, each picker receiving the previous choice in currentTunnel so
 * later ones can override it.
 */
package me.round.panview.render;

import android.graphics.PointF;
import android.view.View;

import me.round.panview.model.PointOfInterest;
import me.round.panview.tour.Tunnel;
import me.round.panview.util.ScreenProjector;
import me.round.panview.views.FavoriteView;
import me.round.panview.views.PortalView;

class TunnelUpdater implements Runnable {

	final PanoramaView view;
	private boolean paused;
	Tunnel currentTunnel;
	private final ScreenProjector projector;

	TunnelUpdater(PanoramaView view, ScreenProjector projector) {
		// Starts paused so the first resume posts the first run.
		this.paused = true;
		this.view = view;
		this.projector = projector;
	}

	@Override
	public void run() {
		view.invalidate();
		PointF pointF = new PointF();
		int screenWidth = view.getWidth();
		int screenHeight = view.getHeight();
		if (view.engine.getPanoramaNavigator() != null && view.engine.getPanoramaNavigator().isActive()) {
			if (view.portalTunnelList != null) {
				view.portalTunnelList.hideAll();
			}
			if (view.favoriteTunnel != null) {
				view.favoriteTunnel.getView().setVisibility(View.GONE);
			}
			if (view.fcTunnel != null) {
				view.fcTunnel.hideAll();
			}
			if (view.vrTunnelList != null) {
				currentTunnel = view.vrTunnelList.pickTunnel(view.projector, currentTunnel);
			}
		} else {
			if (view.portalTunnelList != null) {
				currentTunnel = view.portalTunnelList.pickTunnel(projector, currentTunnel);
			}
			Tunnel loadingTunnel = view.loadingTunnel;
			if (loadingTunnel != null && loadingTunnel.getView().getVisibility() == View.VISIBLE) {
				view.loadingWheel.setVisibility(loadingTunnel.getView().getVisibility());
				if (loadingTunnel.getView() instanceof PortalView) {
					PortalView portalView = (PortalView) loadingTunnel.getView();
					portalView.attachWheel(view.loadingWheel);
					view.loadingWheel.setRotation(loadingTunnel.getView().getRotation());
				}
			}

			for (int i = 0; i < view.hotspotButtons.size(); i++) {
				View hotspotButton = view.hotspotButtons.get(i);
				PointOfInterest hotspot = (PointOfInterest) hotspotButton.getTag();
				// The projected y is flipped with 1 - y before scaling to pixels. Example: (0.5,
				// 0.25) on a 1000x800 view with a 40x40 button gives x 480 and y 580.
				if (projector.projectToScreen(pointF, hotspot.getLat(), hotspot.getLon())) {
					hotspotButton.setX(pointF.x * screenWidth - hotspotButton.getWidth() / 2);
					hotspotButton.setY((1 - pointF.y) * screenHeight - hotspotButton.getHeight() / 2);

					hotspotButton.setVisibility(View.VISIBLE);
				} else {
					hotspotButton.setVisibility(View.INVISIBLE);
				}
			}

			// A centered wheel with no loading tunnel stays centered until textures are ready;
			// then the selection is cleared, which hides it.
			if (view.loadingWheel != null
					&& view.loadingWheel.getVisibility() == View.VISIBLE
					&& view.loadingTunnel == null) {
				view.loadingWheel.setX((screenWidth - view.loadingWheel.getWidth()) / 2);
				view.loadingWheel.setY((screenHeight - view.loadingWheel.getHeight()) / 2);
				if (view.panoramaController.areTexturesReady()) {
					view.setPortalSelection(false, -1);
				}
			}
			if (view.favoriteTunnel != null) {
				FavoriteView favorite = view.favoriteTunnel.getView();
				if (projector.projectToScreen(pointF, -85, 0)) {
					favorite.setX(pointF.x * screenWidth - favorite.getWidth() / 2);
					favorite.setY((1 - pointF.y) * screenHeight - favorite.getHeight() / 2);
					// The favorite, placed at latitude -85, becomes the current tunnel only while
					// camera pitch exceeds 76.
					boolean active = view.engine.getProjectionCamera().getPitch() > 76;
					view.favoriteTunnel.setActive(active);
					if (active) {
						currentTunnel = view.favoriteTunnel;
					}
					favorite.setVisibility(View.VISIBLE);
				} else {
					favorite.setVisibility(View.INVISIBLE);
				}
			}


			if (view.fcTunnel != null) {
				currentTunnel = view.fcTunnel.pickTunnel(projector, currentTunnel);
			}
		}

		// The identity check stops an updater the view has replaced. After 1000 ms without
		// orientation changes the loop pauses and ResumeTask restarts it 1500 ms later; if the
		// view is still idle, that restart runs one frame and pauses again.
		if (!paused && view.motionRunner == this) {
			if (System.currentTimeMillis() - view.lastFrameTime > 1000) {
				pause();
				view.engine.getHandler().postDelayed(new ResumeTask(this), 1500);
			} else {
				view.post(this);
			}
		}
	}

	public void pause() {
		paused = true;
	}

	public void resume() {
		if (paused) {
			paused = false;
			view.post(this);
		}
	}

}
