/*
 * Tunnel that hosts the explore panel: it centers the panel on its projected point, never
 * animates, and refuses activation while the panel's alpha is below 0.8.
 */
package me.round.panview.tour;

import android.view.View;

class OverlayTunnel extends Tunnel<ExploreLayout, AnimatedPanTarget> {
	final ExploreTunnelManager manager;

	public OverlayTunnel(ExploreTunnelManager manager, PanItem<ExploreLayout> host, AnimatedPanTarget model) {
		super(host, model);
		this.manager = manager;
	}

	@Override
	public void setPosition(float x, float y) {
		View view = getView();

		// Uses the point as the view's center, unlike the base class which uses it as the top-left
		// corner, and then refreshes the hit rectangle.
		view.setX(x - view.getWidth() / 2);
		view.setY(y - view.getHeight() / 2);

		view.getGlobalVisibleRect(getVisibleRect());
	}

	@Override
	protected boolean onTap(View tappedView, AnimatedPanTarget model) {
		model.attachEngine(manager.panView.getEngine());
		return true;
	}

	@Override
	protected boolean isLoading(View view) {
		return false;
	}

	@Override
	protected boolean canAnimate() {
		return false;
	}

	@Override
	public void setActive(boolean active) {
		//disable colliding Explore panel if it's displayed partly
		if(getView().getAlpha() < 0.8f){
			active = false;
		}
		// setYawLocked runs only on a real change of active state.
		if (isActive() != active) {
			getModel().setYawLocked(active);
		}
		super.setActive(active);
	}


}
