/*
 * Tunnel for the favorite marker. A tap flips the engine favorite's marked state and reports the
 * tap as handled only when a favorite exists. The tunnel counts as loading while its view is the
 * frame loop's current tunnel, which TunnelUpdater sets while camera pitch is above 76.
 */
package me.round.panview.render;

import android.view.View;

import me.round.panview.model.Hotspot;
import me.round.panview.tour.PanItem;
import me.round.panview.tour.Tunnel;
import me.round.panview.views.FavoriteView;

class FavoriteTunnel extends Tunnel<FavoriteView, Hotspot> {

	final PanoramaView panorama;

	FavoriteTunnel(PanoramaView panorama, PanItem view, Hotspot item) {
		super(view, item);
		this.panorama = panorama;
	}

	@Override
	protected boolean onTap(View view, Hotspot model) {
		if (panorama.engine.getFavorite() != null) {
			panorama.engine.getFavorite().markFavorite(!panorama.engine.getFavorite().isFavorite());
			return true;
		}
		return false;
	}

	@Override
	protected boolean isLoading(View view) {
		Tunnel currentTunnel = panorama.motionRunner.currentTunnel;
		return currentTunnel != null && currentTunnel.getView() == view;
	}
}
