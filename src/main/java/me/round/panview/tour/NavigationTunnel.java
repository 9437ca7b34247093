/*
 * Tunnel for one entry of the explore panel. When tapped, or held under the center until its
 * progress fills, it switches the space navigator to its navigation mode and activates the
 * panorama navigator.
 */
package me.round.panview.tour;

import android.view.View;
import android.widget.TextView;

import me.round.panview.NavigationMode;

public class NavigationTunnel<T extends PanItem<V>, V extends View> extends Tunnel<V, NavigationTarget> {

    private final NavigationMode mode;
    final ExploreLayout layout;
    private TextView label;

    public NavigationTunnel(ExploreLayout layout, PanItem<V> host, TextView label, NavigationMode mode) {
        super(host, new NavigationTarget());
        this.layout = layout;
        this.label = label;
        this.mode = mode;
    }

    @Override
    protected boolean onTap(View tappedView, NavigationTarget model) {
        layout.displayView.getEngine().getPanoramaNavigator().getSpaceNavigator().setNavigationMode(mode);
        layout.displayView.getEngine().getPanoramaNavigator().setActive(true);
        // Progress resets after switching, and returning true makes Tunnel.run call the host's
        // complete.
        setProgress(0);
        return true;
    }


    @Override
    protected boolean isLoading(View view) {
        // The view counts as loading while the display view's loading tunnel holds it.
        Tunnel tunnel = layout.displayView.getLoadingTunnel();
        return tunnel != null && tunnel.getView() == view;
    }


    public TextView getLabel() {
        return label;
    }

}
