/*
 * Builds the explore panel shown over the panorama, with three navigation entries (space tour,
 * explore and author profile). Each entry's view and label is wrapped in a NavigationTunnel and
 * kept in the tunnels list, which ExploreTunnelManager scans to find the entry under the center
 * and to fade the labels. As a PanItem the panel returns itself as its view and ignores progress
 * and completion. updateProfile reads the author name and avatar from the display view's current
 * space, so setDisplayView must come first.
 */
package me.round.panview.tour;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import me.round.panview.Drawables;
import me.round.panview.Ids;
import me.round.panview.LayoutResources;
import me.round.panview.NavigationMode;
import me.round.panview.model.SpaceModel;
import me.round.panview.render.PanoramaView;
import me.round.panview.views.ExploreView;
import me.round.panview.views.UrlPicView;

public class ExploreLayout extends LinearLayout implements PanItem<ExploreLayout> {

	/**
	 * The order navigate, explore, profile is fixed in initViews and matches the segment index
	 * that ExploreTunnelManager derives from the center position along the panel.
	 */
	List<NavigationTunnel> tunnels = new ArrayList<>(3);
	NavigationTunnel navigateTunnel;
	ViewGroup navigateContainer;
	NavigationTunnel exploreTunnel;
	ViewGroup exploreContainer;
	NavigationTunnel profileTunnel;
	ViewGroup profileContainer;
	PanoramaView displayView;
	private ExploreView tourView;
	private ExploreView exploreView;
	private UrlPicView profileView;
	private TextView navigateLabel;
	private TextView exploreLabel;
	private TextView profileLabel;

	public ExploreLayout(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		// Passing true makes the inflated views children of this LinearLayout, so the findViewById
		// lookups below can find them.
		LayoutInflater.from(getContext()).inflate(LayoutResources.vr_view_explore, this, true);


		navigateContainer = (ViewGroup) findViewById(Ids.vr_view_layout_navigate);
		exploreContainer = (ViewGroup) findViewById(Ids.vr_view_layout_explore);
		profileContainer = (ViewGroup) findViewById(Ids.vr_view_layout_profile);
		tourView = (ExploreView) findViewById(Ids.vr_view_evTour);
		exploreView = (ExploreView) findViewById(Ids.vr_view_evExplore);
		profileView = (UrlPicView) findViewById(Ids.vr_view_evProfile);
		navigateLabel = (TextView) findViewById(Ids.vr_view_tvNavigate);
		exploreLabel = (TextView) findViewById(Ids.vr_view_tvExplore);
		profileLabel = (TextView) findViewById(Ids.vr_view_tvProfile);

		tourView.setIcons(Drawables.ic_vr_explore_tour_white, Drawables.ic_vr_explore_tour_blue);
		exploreView.setIcons(Drawables.ic_vr_explore_white, Drawables.ic_vr_explore_blue);

		// Each NavigationTunnel constructor becomes its view's click listener only if that view
		// has none yet.
		navigateTunnel = new NavigationTunnel(this, tourView, navigateLabel, NavigationMode.SPACE);
		exploreTunnel = new NavigationTunnel(this, exploreView, exploreLabel, NavigationMode.EXPLORE);
		profileTunnel = new NavigationTunnel(this, profileView, profileLabel, NavigationMode.PROFILE);

		tunnels.add(navigateTunnel);
		tunnels.add(exploreTunnel);
		tunnels.add(profileTunnel);

		profileView.setPlaceHolder(BitmapFactory.decodeResource(getResources(), Drawables.ic_vr_loading_cover));
	}


	@Override
	public ExploreLayout getView() {
		return this;
	}

	@Override
	public void setProgress(float value) {

	}

	@Override
	public void complete() {

	}

	/**
	 * Returning false makes any Tunnel hosting this panel skip its scale animation.
	 */
	@Override
	public boolean canAnimate() {
		return false;
	}

	public void setDisplayView(PanoramaView displayView) {
		this.displayView = displayView;
	}

	void updateProfile() {
		// Does nothing while no display view is set or the navigator has no current space.
		if (displayView != null) {
			SpaceModel space = displayView.getEngine().getPanoramaNavigator().getSpaceNavigator().getSpace();
			if (space != null) {
				profileView.setPicUrl(space.getSpaceAuthorAvatarUrl());
				profileLabel.setText(space.getSpaceAuthor());
			}
		}
	}
}
