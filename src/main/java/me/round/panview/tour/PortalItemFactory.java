/*
 * Builds one PortalItem per portal in the engine's current panorama, each backed by a new
 * PortalView. Each view is set to the portal width, clicks through the host view and listens to
 * the camera. Removal drops that camera listener, so a view stays subscribed only while its tunnel
 * exists. With no panorama or no portal list the result is empty.
 */
package me.round.panview.tour;

import java.util.ArrayList;
import java.util.List;

import me.round.panview.model.PanoramaModel;
import me.round.panview.model.PortalModel;
import me.round.panview.render.PanoramaView;
import me.round.panview.views.PortalView;

public class PortalItemFactory extends TunnelManager<Tunnel<PortalView, PortalModel>> {

    public PortalItemFactory(PanoramaView panView) {
        super(panView);
    }

    @Override
    protected void onTunnelRemoved(Tunnel<PortalView, PortalModel> tunnel) {
        super.onTunnelRemoved(tunnel);
        // Pairs with the addListener in buildTunnels.
        panView.getEngine().getProjectionCamera().removeListener(tunnel.getView());
    }

    @Override
    protected List<Tunnel<PortalView, PortalModel>> buildTunnels() {
        final List<Tunnel<PortalView, PortalModel>> tunnels = new ArrayList<>();
        final PanoramaModel pano = panView.getEngine().getPanorama();

        if (pano != null && pano.getPortalList() != null) {
            final int tunnelWidth = panView.getPortalWidthPx();

            for (PortalModel model : pano.getPortalList()) {
                final PortalView view = new PortalView(panView, model);
                view.setMinimumWidth(tunnelWidth);
                // Clicks go to the host PanoramaView.
                view.setOnClickListener(panView);
                panView.getEngine().getProjectionCamera().addListener(view);
                tunnels.add(new PortalItem(this, view, model));
            }
        }

        return tunnels;
    }
}
