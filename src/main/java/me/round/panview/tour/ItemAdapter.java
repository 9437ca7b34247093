/*
 * RecyclerView adapter for collection items with one header and one footer slot around them; it
 * inflates PortalViewHolder views from the item layout and shares one decoded loading placeholder
 * bitmap.
 */
package me.round.panview.tour;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.pnikosis.materialishprogress.ProgressWheel;

import java.util.ArrayList;
import java.util.List;

import me.round.panview.Drawables;
import me.round.panview.LayoutResources;
import me.round.panview.model.CollectionItem;
import me.round.panview.render.PanoramaView;

public class ItemAdapter extends RecyclerView.Adapter<me.round.panview.tour.PortalViewHolder> {

	public final List<CollectionItem> items = new ArrayList<>();
	private final PanoramaView host;
	private final PanoramaNavigator navigator;
	private final Bitmap placeholder;
	private int layoutId;
	/**
	 * When true, the footer slot shows its loading state.
	 */
	boolean loading;


	public ItemAdapter(PanoramaView host, PanoramaNavigator navigator) {
		placeholder = BitmapFactory.decodeResource(host.getResources(), Drawables.ic_vr_loading_cover);
		layoutId = LayoutResources.vr_view_adt_item;
		this.host = host;
		this.navigator = navigator;
		registerAdapterDataObserver(new AdapterObserver(this));
	}


	@Override
	public void onBindViewHolder(me.round.panview.tour.PortalViewHolder holder, int i) {
		bindHolder(holder, i);
	}

	@Override
	public me.round.panview.tour.PortalViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
		return createHolder(viewGroup, i);
	}

	public me.round.panview.tour.PortalViewHolder createHolder(ViewGroup viewGroup, int i) {
		return new me.round.panview.tour.PortalViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(layoutId, viewGroup, false), navigator, this);
	}

	public void bindHolder(me.round.panview.tour.PortalViewHolder viewHolder, int i) {
		// Position 0 is the header and items.size() + 1 is the footer; with 3 items, positions 1
		// to 3 bind items 0 to 2, position 0 gets setLoading(false) and position 4 gets
		// setLoading(loading).
		if (i != 0 && i <= items.size()) {
			viewHolder.bind(items.get(i - 1));
		} else {
			viewHolder.setLoading(i > items.size() && loading);
		}
	}


	/**
	 * Adapter might present extra header and footer views
	 */
	@Override
	public int getItemCount() {
		// The two extra slots are why bindHolder shifts positions by one; an empty list still
		// reports 2.
		return items.size() + 2;
	}

	public void setCardWheel(ProgressWheel progressWheel) {
		host.setCardItemWheel(progressWheel);
	}

	public Bitmap getPlaceholder() {
		return placeholder;
	}
}
