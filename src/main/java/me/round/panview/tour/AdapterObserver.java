/*
 * Data observer that ItemAdapter registers on itself; it keeps that adapter and leaves change
 * handling to the base class.
 */
package me.round.panview.tour;

import android.support.v7.widget.RecyclerView;

class AdapterObserver extends RecyclerView.AdapterDataObserver {
	final ItemAdapter adapter;

	AdapterObserver(ItemAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onChanged() {
		super.onChanged();
	}
}
