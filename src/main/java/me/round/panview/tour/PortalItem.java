/*
 * Places one portal view in the panorama, anchored at its bottom centre, and turns taps into a
 * tunnel-click event carrying the portal's panorama id. The item reports loading when its view
 * belongs to the host's current loading tunnel.
 */
package me.round.panview.tour;

import android.view.View;

import me.round.panview.model.PortalModel;
import me.round.panview.views.PortalView;

class PortalItem extends Tunnel<PortalView, PortalModel> {

    final PortalItemFactory factory;

    public PortalItem(PortalItemFactory factory, PanItem view, PortalModel model) {
        super(view, model);
        this.factory = factory;
    }

    @Override
    public void setPosition(float x, float y) {
        final View view = getView().getView();
        view.setX(x - view.getWidth() / 2);
        view.setY(y - view.getHeight());
        // Keeps the tunnel's visible rect in step with the new position.
        view.getGlobalVisibleRect(getVisibleRect());
    }

    @Override
    protected boolean onTap(View view, PortalModel model) {
        // Taps are refused while the camera animates; returning false reports the tap as
        // unhandled.
        if (!factory.panView.getEngine().getProjectionCamera().isAnimating()) {
            factory.panView.getPanListener().onTunnelClicked(getModel().getPanoramaId());
            return true;
        }

        return false;
    }

    @Override
    protected boolean isLoading(View view) {
        final Tunnel tunnel = factory.panView.getLoadingTunnel();
        return tunnel != null && tunnel.getView() == view;
    }
}
