/*
 * Owns the tunnels that a subclass builds and adds their views to the panorama view. On each
 * pickTunnel call it projects every tunnel's model onto the screen, shows or hides the tunnel, and
 * activates the first visible one under the center of the panorama view. Subclasses supply
 * buildTunnels and may adjust activate, deactivate and the hit rules; reload rebuilds the whole
 * set.
 */
package me.round.panview.tour;

import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import me.round.panview.model.Located;
import me.round.panview.render.PanoramaView;
import me.round.panview.util.ScreenProjector;

public abstract class TunnelManager<T extends Tunnel> {

	private List<T> tunnels = new ArrayList<>();
	private Rect containerRect = new Rect();
	private PointF touchPoint = new PointF();
	public PanoramaView panView;
	private boolean initialized;

	public TunnelManager(PanoramaView panView) {
		this.panView = panView;
		// buildTunnels runs here, before any subclass constructor body or field initializer has
		// run; only panView is already set.
		addTunnelViews();
	}

	private void addTunnelViews() {
		List<T> tunnels = buildTunnels();
		if (tunnels != null) {
			for (T tunnel : tunnels) {
				// New views start invisible until pickTunnel shows them.
				tunnel.getView().setVisibility(View.INVISIBLE);
				this.tunnels.add(tunnel);
				panView.addView(tunnel.getView());
			}
		}

	}


	public void layoutTunnels(boolean changed, int left, int top, int right, int bottom) {
		for (T tunnel : tunnels) {
			View view = tunnel.getView();
			// Unspecified specs let each view take its own size; placement comes later through
			// setX and setY.
			view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			tunnel.getView().layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		}
	}

	protected boolean isHittable(T tunnel) {
		return true;
	}

	protected void onActiveChanged(boolean active) {

	}

	public Tunnel pickTunnel(ScreenProjector projector, Tunnel prevActive) {

		Tunnel activeTunnel = prevActive;
		View pickedView = null;
		if (!initialized) {
			initialized = true;
			// onActiveChanged(true) fires on the first pick and again after each hideAll.
			onActiveChanged(initialized);
		}
		int w = panView.getWidth();
		int h = panView.getHeight();

		for (int i = 0; i < tunnels.size(); i++) {
			Tunnel tunnel = tunnels.get(i);
			Located item = tunnel.getModel();

			//projectToScreen coordinates of item
			if (isHittable((T) tunnel) && projector.projectToScreen(touchPoint, item.getLat(), item.getLon())) {
				// Projected coordinates are treated as fractions of the view size, with y flipped
				// because it counts upward.
				tunnel.setPosition(touchPoint.x * w, (1 - touchPoint.y) * h);
				activate((T) tunnel);
				tunnel.show();
			} else {
				deactivate((T) tunnel);
			}
			// Center hit testing is skipped while a loading tunnel exists or the engine config is
			// disabled.
			if (tunnel.getView().getVisibility() == View.VISIBLE && panView.getEngine().getConfig().isEnabled()) {
				if (panView.getLoadingTunnel() == null) {
					if (containerRect.width() == 0 || containerRect.height() == 0){
						panView.getGlobalVisibleRect(containerRect);
					}

					int midx = containerRect.left + containerRect.width() / 2;
					int midy = containerRect.top + containerRect.height() / 2;

					boolean hit = tunnel.containsPoint(midx, midy);
					if (hit) {
						tunnel.onPointerHit(tunnel.getView(), midx, midy);
					}
					// only the first tunnel under the center becomes active
					boolean active = pickedView == null && hit;
					if (active) {
						pickedView = tunnel.getView();
						activeTunnel = tunnel;
						if (prevActive != null && tunnel.getView() != prevActive.getView()) {
							prevActive.setActive(false);
						}
					}
					tunnel.setActive(active);
				}
			}

		}

		// Returns prevActive when no tunnel is hit.
		return activeTunnel;
	}

	protected void deactivate(T viewTunnel) {
		viewTunnel.hide();
	}


	protected void activate(T viewTunnel) {
	}

	public void reload() {
		clearTunnels();
		addTunnelViews();
	}


	protected void clearTunnels() {
		for (T tunnel : tunnels) {
			panView.removeView(tunnel.getView());
			onTunnelRemoved(tunnel);
		}
		tunnels.clear();
		// Cleared so the container rectangle is read again after rebuilding.
		containerRect.setEmpty();
	}

	protected void onTunnelRemoved(T tunnel) {

	}

	protected abstract List<T> buildTunnels();

	public List<T> getTunnels() {
		return tunnels;
	}

	public void hideAll() {
		for (T tunnel : tunnels) {
			tunnel.getView().setVisibility(View.GONE);
		}
		initialized = false;
	}

	public PointF getTouchPoint() {
		return touchPoint;
	}
}
