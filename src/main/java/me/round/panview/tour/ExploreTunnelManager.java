/*
 * Manages one overlay tunnel carrying the explore panel and decides which of the panel's three
 * entries lies under the screen center. buildTunnels creates the panel, wraps it in an
 * OverlayTunnel and rotates it for the display orientation. activate fades the panel in only near
 * a 90 degree field of view. pickTunnel lets the base class position and hit-test the overlay,
 * then chains selectIfCentered over the entries and fades their labels by where the center falls
 * along the panel.
 */
package me.round.panview.tour;

import android.graphics.Rect;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.round.panview.NavigationMode;
import me.round.panview.geometry.AngleUtils;
import me.round.panview.render.PanoramaView;
import me.round.panview.util.ScreenProjector;

public class ExploreTunnelManager extends TunnelManager<Tunnel<ExploreLayout, AnimatedPanTarget>> {

    /**
     * Assigned in buildTunnels, which runs from the base constructor before this class's field
     * initializers; having no initializer keeps that assignment from being overwritten.
     */
    private ExploreLayout exploreLayout;
    private Rect displayRect = new Rect();
    private Rect exploreRect = new Rect();

    public ExploreTunnelManager(PanoramaView panView) {
        super(panView);
    }

    @Override
    protected void deactivate(Tunnel<ExploreLayout, AnimatedPanTarget> panTunnel) {
        super.deactivate(panTunnel);
        panTunnel.getModel().update();
    }

    @Override
    public Tunnel pickTunnel(ScreenProjector projector, Tunnel prevActive) {
        // A previous navigation tunnel is passed up as null because it is not in the base list;
        // otherwise the base could return it when nothing is hit, or call setActive(false) on it
        // when the overlay is hit.
        Tunnel tunnel = super.pickTunnel(projector,
                prevActive == exploreLayout.exploreTunnel ||
                        prevActive == exploreLayout.profileTunnel ||
                        prevActive == exploreLayout.navigateTunnel ? null : prevActive);

        if (panView == null || tunnel == null || tunnel.getView() != exploreLayout) {
            return tunnel;
        }
        if (displayRect.isEmpty()) {
            panView.getGlobalVisibleRect(displayRect);
        }
        // Each call returns its own tunnel when centered and otherwise the one passed in, so
        // precedence is navigate, explore, profile, then the overlay; each call also sets its
        // tunnel's active state.
        Tunnel profileTunnel = selectIfCentered(exploreLayout.profileTunnel, tunnel);
        Tunnel exploreTunnel = selectIfCentered(exploreLayout.exploreTunnel, profileTunnel);
        tunnel = selectIfCentered(exploreLayout.navigateTunnel, exploreTunnel);

        float fade = 0;
        int index = 0;
        if (exploreLayout.getView().getAlpha() > 0.6f) {

            exploreLayout.getGlobalVisibleRect(exploreRect);

            // Shrinks the panel rectangle by a tenth of its size on every side, so the three
            // segments span its inner 80 percent.
            exploreRect.inset(exploreRect.width() / 10, exploreRect.height() / 10);

            float percx;
            // Position runs along the panel's longer axis, as the fraction of the inset rectangle
            // that lies before the display center.
            if (exploreRect.width() > exploreRect.height()) {
                percx = (float) ((displayRect.left + displayRect.width() / 2) - exploreRect.left) / exploreRect.width();
            } else {
                percx = (float) ((displayRect.top + displayRect.height() / 2) - exploreRect.top) / exploreRect.height();
            }
            float third = 1f / exploreLayout.tunnels.size();
            float percThird = percx % third;
            float second = third / 2;

            index = (int) (percx / third);
            // Fade rises linearly from 0 at a segment's start to 1 at its middle and back to 0 at
            // its end; for percx 0.25, third is 0.333, index 0, percThird 0.25 and second 0.167,
            // so fade = (0.167 - 0.083) / 0.167 = 0.5.
            fade = percThird < second ? percThird / second : (second - (percThird - second)) / second;
        }
        for (int i = 0; i < exploreLayout.tunnels.size(); i++) {
            TextView label = exploreLayout.tunnels.get(i).getLabel();

            // A label whose tunnel is past 20 percent progress stays fully shown regardless of
            // position.
            if (exploreLayout.tunnels.get(i).getProgress() > 0.2f) {
                label.setAlpha(1f);
            } else if (i == index) {
                label.setAlpha(fade);
            } else {
                label.setAlpha(0);
            }

        }
        return tunnel;
    }

    private Tunnel selectIfCentered(Tunnel tunnel, Tunnel upstream) {
        int midx = displayRect.left + displayRect.width() / 2;
        int midy = displayRect.top + displayRect.height() / 2;

        boolean hit = false;
        // Only a nearly opaque panel and a visible entry can be hit; otherwise hit stays false and
        // the entry is deactivated.
        if (exploreLayout.getView().getAlpha() > 0.95f && tunnel.getView().getVisibility() == View.VISIBLE) {
            tunnel.getView().getGlobalVisibleRect(exploreRect);
            hit = exploreRect.contains(midx, midy);
        }
        tunnel.setActive(hit);
        return hit ? tunnel : upstream;
    }

    @Override
    protected List<Tunnel<ExploreLayout, AnimatedPanTarget>> buildTunnels() {
        List<Tunnel<ExploreLayout, AnimatedPanTarget>> tunnels = new ArrayList<>();

        exploreLayout = new ExploreLayout(panView.getContext());
        exploreLayout.setDisplayView(panView);

        addTunnelViews();


        tunnels.add(new OverlayTunnel(this, exploreLayout, new EngineTunnel(this, panView.getEngine())));

        // ROTATION_0 gives 270 degrees and ROTATION_180 gives 90; any other rotation, or a missing
        // tracker, leaves 0, and the panel is rotated by the negative of this value.
        int driverRotation = 0;
        if(panView.getEngine().getOrientationTracker() != null) {
            if (panView.getEngine().getOrientationTracker().getDisplayRotation() == Surface.ROTATION_0) {
                driverRotation = 270;
            } else if (panView.getEngine().getOrientationTracker().getDisplayRotation() == Surface.ROTATION_180) {
                driverRotation = 90;
            }
        }
        exploreLayout.setRotation(-driverRotation);

        updateNavigation();

        return tunnels;
    }


    @Override
    protected void activate(Tunnel<ExploreLayout, AnimatedPanTarget> activeTunnel) {
        super.activate(activeTunnel);
        float angle = (float) -panView.getEngine().getProjectionCamera().getPitch();
        activeTunnel.getModel().update();

        float alpha;
        float threshold = 5;
        // Alpha depends first on the field of view's distance from 90 degrees: beyond 10 it is 0,
        // between 5 and 10 it falls linearly (97 gives fade 7 and alpha 0.6), and within 5 it is
        // the negated pitch passed through AngleUtils.clamp with -50 and 10.
        float fade = Math.abs(panView.getFieldOfViewAngle() - 90);
        if (fade > threshold) {
            if(fade > 2 * threshold){
                alpha = 0;
            }else{
                alpha = (2 * threshold - fade) / threshold;
            }
        } else {
            alpha = AngleUtils.clamp(angle, -50, 10);
        }
        int visibility = alpha <= 0 ? View.INVISIBLE : View.VISIBLE;
        activeTunnel.getView().setVisibility(visibility);
        activeTunnel.getView().setAlpha(alpha);
    }


    public void addTunnelViews() {
        exploreLayout.updateProfile();
        updateNavigation();
    }


    private void setNavigationVisible(ViewGroup layout, NavigationMode mode) {
        int visibility = View.GONE;
        if (panView.getEngine().getPanoramaNavigator().getSpaceNavigator().hasNavigationMode(mode)) {
            visibility = View.VISIBLE;
        }
        layout.setVisibility(visibility);
        // Children get the same visibility because selectIfCentered tests a view's own visibility,
        // which a gone parent does not change.
        for (int i = 0; i < layout.getChildCount(); i++) {
            layout.getChildAt(i).setVisibility(visibility);
        }
    }

    private void updateNavigation() {
        setNavigationVisible(exploreLayout.navigateContainer, NavigationMode.SPACE);
        setNavigationVisible(exploreLayout.profileContainer, NavigationMode.PROFILE);
        setNavigationVisible(exploreLayout.exploreContainer, NavigationMode.EXPLORE);
    }

}
