/*
 * VR back control that centers its view on the given point and records its on-screen rectangle. A
 * tap turns the engine's panorama navigator off, and it counts as loading while it is the panorama
 * view's loading tunnel.
 */
package me.round.panview.render;

import android.view.View;

import me.round.panview.tour.ExploreData;
import me.round.panview.tour.PanItem;
import me.round.panview.tour.Tunnel;
import me.round.panview.views.ExploreView;

class FcBackTunnel extends Tunnel<ExploreView, ExploreData> {

	final VrTunnelList owner;

	FcBackTunnel(VrTunnelList owner, PanItem view, ExploreData item) {
		super(view, item);
		this.owner = owner;
	}

	@Override
	public void setPosition(float x, float y) {
		// x and y mark the center; for example, a 60 px wide view at x 300 lands at 270.
		View view = getView();
		view.setX(x - view.getWidth() / 2);
		view.setY(y - view.getHeight() / 2);
		view.getGlobalVisibleRect(getVisibleRect());
	}

	@Override
	protected boolean onTap(View view, ExploreData model) {
		owner.view.engine.getPanoramaNavigator().setActive(false);
		return true;
	}

	@Override
	public void hide() {

	}

	@Override
	protected boolean isLoading(View view) {
		Tunnel loadingTunnel = owner.panView.loadingTunnel;
		return loadingTunnel != null && loadingTunnel.getView() == view;
	}

}
