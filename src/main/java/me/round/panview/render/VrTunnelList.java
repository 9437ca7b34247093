/*
 * Tunnel list for VR navigation holding two tunnels, the tour carousel and the back control, which
 * it also stores on the panorama view. Each pick places both at the projection of the horizon
 * point at the navigator's compass yaw, shifted by the view's rotation-dependent offsets, before
 * the base class picks. isHittable returns false for both.
 */
package me.round.panview.render;

import android.view.Surface;

import java.util.ArrayList;
import java.util.List;

import me.round.panview.Drawables;
import me.round.panview.tour.ExploreData;
import me.round.panview.tour.PortalCarousel;
import me.round.panview.tour.Tunnel;
import me.round.panview.tour.TunnelManager;
import me.round.panview.util.ScreenProjector;
import me.round.panview.views.ExploreView;

class VrTunnelList extends TunnelManager<Tunnel> {

	final PanoramaView view;

	VrTunnelList(PanoramaView view, PanoramaView panoramaView) {
		super(panoramaView);
		this.view = view;
	}

	/**
	 * Also dismisses the carousel, which buildTunnels has already set on the view.
	 */
	@Override
	public void hideAll() {
		super.hideAll();
		view.fcTourList.dismiss();
	}

	@Override
	protected List<Tunnel> buildTunnels() {
		List<Tunnel> tunnels = new ArrayList<>();
		// Also publishes both items on the panorama view for layout and the frame loop.
		// Runs inside the super constructor, before view is set, so it goes through panView.
		panView.fcTourList = PortalCarousel.create(panView);
		panView.fcBackTunnel = new FcBackTunnel(this,
				new ExploreView(panView, Drawables.ic_vr_back_white, Drawables.ic_vr_back_blue),
				new ExploreData());
		tunnels.add(panView.fcTourList);
		tunnels.add(panView.fcBackTunnel);
		return tunnels;
	}

	@Override
	protected boolean isHittable(Tunnel tunnel) {
		return tunnel != view.fcBackTunnel && tunnel != view.fcTourList;
	}

	@Override
	public Tunnel pickTunnel(ScreenProjector projector, Tunnel activeTunnel) {
		// Both items are moved only when the point projects on screen; otherwise they keep their
		// previous placement.
		if (projector.projectToScreen(getTouchPoint(),
				0,
				view.engine.getPanoramaNavigator().getCompassYaw())) {
			float x = getTouchPoint().x * view.getWidth();
			float y = (1 - getTouchPoint().y) * view.getHeight();

			view.fcTourList.setPosition(
					view.fcTourListOffset.x + x,
					view.fcTourListOffset.y + y);
			view.fcTourList.show();
			view.fcTourList.updateHolders();

			view.fcBackTunnel.setPosition(x + view.fcTourListOffsetExtra.x, y + view.fcTourListOffsetExtra.y);
			view.fcBackTunnel.show();
		}

		return super.pickTunnel(projector, activeTunnel);
	}

	@Override
	protected void onActiveChanged(boolean isActive) {
		super.onActiveChanged(isActive);
		if (isActive && view.fcTourList != null && view.fcBackTunnel != null) {
			// This pitch value is a pixel distance. On a 1000 px tall view it is 400, so in
			// ROTATION_0 the back control sits 400 px left of the point, in ROTATION_180 400 px
			// right, and otherwise 400 px below.
			int pitch = (int) (view.getHeight() / 2.5f);

			// Without an orientation tracker the offsets keep their previous values.
			if (view.engine.getOrientationTracker() != null) {
				if (view.engine.getOrientationTracker().getDisplayRotation() == Surface.ROTATION_0) {
					view.fcTourListOffset.set(-0, 0);
					view.fcTourListOffsetExtra.set(-pitch, 0);

				} else if (view.engine.getOrientationTracker().getDisplayRotation() == Surface.ROTATION_180) {
					view.fcTourListOffset.set(0, 0);
					view.fcTourListOffsetExtra.set(pitch, 0);
				} else {
					view.fcTourListOffset.set(0, 0);
					view.fcTourListOffsetExtra.set(0, pitch);
				}
			}


			int heading = view.engine.getPanoramaNavigator().getYawSide();
			view.fcTourList.getView().setRotation(-heading);
			view.fcBackTunnel.getView().setRotation(-heading);

			view.fcTourList.updatePan(-1, -1);

		}
	}

}
