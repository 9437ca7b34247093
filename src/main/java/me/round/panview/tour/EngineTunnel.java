/*
 * Model for the explore overlay: an AnimatedPanTarget built on the engine that keeps its manager,
 * and whose empty attachEngine leaves the OverlayTunnel tap without effect here.
 */
package me.round.panview.tour;

import me.round.panview.PanoramaEngine;

class EngineTunnel extends AnimatedPanTarget {
	final ExploreTunnelManager manager;

	EngineTunnel(ExploreTunnelManager manager, PanoramaEngine engine) {
		super(engine);
		this.manager = manager;
	}

	@Override
	public void attachEngine(PanoramaEngine engine) {

	}
}
